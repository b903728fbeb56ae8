/*
 * Bat enemy that, while active, patrols and alternates frames 0 and 1 on each update; deactivate
 * stops it and leaves it showing frame 2.
 */
package unnamed;

import javax.microedition.lcdui.Image;

//Enemy class
public class Bat extends Enemy
{    
    public Bat(Image img, TileMap level, int col, int row)
    {
        super(img, level, 8, 8, col, row);
    }
    
    public void update()
    {
    	if(active)
    	{
    		// The frame is shown before it is advanced, so successive updates show 0, 1, 0, 1.
    		setFrame(frame);
    		patrol();
    		frame++;
    		
    		if(frame > 1)
    		{
    			frame = 0;
    		}
    	}
    }
    
    public void deactivate()
    {
    	active = false;
    	dying = false;
    	setFrame(2);
    }
}
