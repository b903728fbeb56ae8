/*
 * Ghost enemy that, while active, patrols, reverses at columns that pass the getColumnTop test,
 * and picks frames 0 and 1 or 2 and 3 by direction. Once inactive, it flickers between frames 4
 * and 5 for 25 updates, then sets dying and holds frame 5.
 */
package unnamed;

import javax.microedition.lcdui.Image;

//Enemy class
public class Ghost extends Enemy
{
    public int frameBase = 2;
    public int lifeTimer = 25;
    
    public Ghost(Image img, TileMap level, int col, int row)
    {
        super(img, level, 8, 12, col, row);
    }
    
    public void update()
    {    	
    	if(active)
    	{    
    		setFrame(frame + frameBase);
    		patrol();    		
    		
    		if(direction == 1)
    		{	
				// Probes the column under its right edge (x + 8) when heading right and its left
				// edge when heading left; subtracting map.getX() turns screen x into a map column.
				if((map.getColumnTop((getX() + 8 - map.getX()) / 8, getY() / 8) - 1) * 8 > getY())
					direction = -1;
				// frameBase follows the direction from before any flip made on the line above.
				frameBase = 0;	
    		}
    		else
    		{
    			if((map.getColumnTop((getX() - map.getX()) / 8, getY() / 8) - 1) * 8 > getY())
    				direction = 1;	
    			frameBase = 2;
    		}
    		
    		frame++;
    		
    		if(frame > 1)
    		{
    			frame = 0;
    		}
    	}
    	else
    	{
    		// lifeTimer starts at 25; when it reaches 0 it is clamped there, so dying is set again
    		// on every later update.
    		lifeTimer--;
    		if(lifeTimer <= 0)
    		{
    			dying = true;
    			lifeTimer = 0;
    			setFrame(5);
    		}
    		else
    		{
    			if(getFrame() == 4)
    				setFrame(5);
    			else
    				setFrame(4);
    		}    		
    	}
    }
    
    public void deactivate()
    {
    	active = false;
    	dying = false;
    	setFrame(4);
    }
}
