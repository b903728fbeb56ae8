/*
 * Moving-platform enemy that bobs up and down and cannot be stomped; its getRestDelay always
 * returns restDelay, which starts at 10. While rising, it moves up 2 pixels per update until
 * bobOffset reaches 8 and counts bobTimer up to 24. It then sinks 2 pixels per update until
 * bobOffset reaches -1, while bobTimer counts down from 40 to 0.
 */
package unnamed;

import javax.microedition.lcdui.Image;

//Enemy class
public class Platform extends Enemy
{            
	public int bobTimer = 0;
	public boolean rising;
	public Player2 player;
	public int bobOffset = 0;
	public int restDelay = 10;

	public int getRestDelay()
	{
		return restDelay;
	}
    
    public Platform(Image img, TileMap level, int col, Player2 player, int row)
    {
        super(img, level, 8, 16, col, row);
        this.player = player;
        
        stompable = false;
        
        // Offset 4 pixels right of and 16 pixels below the enemy's cell position.
        setPosition((col * 8 + 4), getY() + 16);
        setFrame(frame);
        rising = true;
    }
    
    public void update()
    {
    	if(rising)
    	{
    		// The first rise starts from offset 0 (8 steps, 16 pixels). The sink goes down to -1
    		// (9 steps, 18 pixels), so later cycles move 18 pixels each way.
    		if(bobOffset < 8)
    		{
	    		move(0, -2); 
	    		bobOffset++;
    		}
    		bobTimer++;
    		
    		if(bobTimer == 24)
    		{   
    			rising = false;
    			bobTimer = 40;
    		}
    	}
    	else
    	{
    		if(bobOffset > -1)
    		{
    			move(0, 2);
	    		bobOffset--;
    		}
    		bobTimer--;
    		
    		if(bobTimer == 0)
    		{
    			rising = true;
    			bobTimer = 0;
    		}
    	}
    	
    	// frame runs 0, 1, 2 and wraps on the third update, so the image swaps between frames 0
    	// and 1 every three updates.
    	frame++;
		
		if(frame > 2)
		{
			frame = 0;
			if(getFrame() == 0)
				setFrame(1);
			else
				setFrame(0);
		}
    }
}
