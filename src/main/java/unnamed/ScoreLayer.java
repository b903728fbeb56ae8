/*
 * A 20 by 2 strip of 5 by 7 pixel tiles. The constructor places fixed label tiles in row 0, and
 * setScoreDisplay writes digit tiles beside them at the given index.
 */
package unnamed;

import com.siemens.mp.color_game.TiledLayer;

import javax.microedition.lcdui.Image;

public class ScoreLayer extends TiledLayer
{
	public ScoreLayer(Image img)
	{
		//Image, 20 x 2 cells, 5 x 7 tiles
		super(20, 2, img, 5, 7);
		
		setCell(0, 0, 11);
		setCell(1, 0, 12);
		setCell(2, 0, 13);
		setCell(3, 0, 1);
		setCell(6, 0, 14);
		setCell(7, 0, 15);
		setCell(8, 0, 13);
		setCell(15, 0, 16);
		setCell(16, 0, 13);
	}
	
	//Updates the tiles of the number
	public void setScoreDisplay(int scoreValue, int index)
	{
		// Splits the value into thousands, hundreds, tens and ones; 1234 gives 1, 2, 3, 4. Each
		// tile is digit + 1 because tile 0 is empty in a TiledLayer.
		int[] number = new int[4];
		number[0] = scoreValue / 1000;
		number[1] = (scoreValue - number[0] * 1000) / 100;
		number[2] = (scoreValue - (number[0] * 1000 + number[1] * 100)) / 10;
		number[3] = scoreValue - (number[0] * 1000 + number[1] * 100 + number[2] * 10);
		
		// Index 3 writes only the ones digit, at column 4. Indexes 9 and 17 write the last three
		// digits at columns 9 to 11 or 17 to 19, so 1234 at index 9 writes tiles 3, 4, 5. Other
		// indexes change nothing.
		if(index == 3)
			setCell(4, 0, number[3] + 1);
		
		if(index == 9)
			for(int i = 1; i < 4; i++)
				setCell(8 + i, 0, number[i] + 1);
		
		if(index == 17)
			for(int i = 1; i < 4; i++)
				setCell(16 + i, 0, number[i] + 1);
	}
}
