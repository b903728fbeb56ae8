package unnamed;

import javax.microedition.lcdui.Image;

//Enemy class
public class Bat extends Actor
{    
    public Bat(Image img, Level level, int col, int row)
    {
        super(img, level, 8, 8, col, row);
    }
    
    /**
     * Active bats alternate frames 0 and 1; frame 2, set by deactivate, shows the inactive state.
     */
    public void animate()
    {
    	if(active)
    	{
    		setFrame(frame);
    		checkPlayerCollision();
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
