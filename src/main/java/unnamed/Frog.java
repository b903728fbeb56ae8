/*
 * Frog enemy that patrols with frames 0 and 1 until getRestDelay returns 3, then hops along a
 * parabola while alternating frames 2 and 3. onStateChanged with state 3 must run before the hop,
 * because it records baseY and resets jumpTicks, which update uses to place each step. Each hop
 * step also moves the frog 2 pixels right.
 */
package unnamed;

import javax.microedition.lcdui.Image;

//Enemy class
public class Frog extends Enemy 
{
    private int animFrame = 2;
    private int baseY;
    private int jumpTicks = 0;
    private int gravity = 4;
    private int jumpX;
    private int jumpY;

    public Frog(Image img, TileMap level, int col, int row)
    {
    	//8, 8 Bound Dim
        super(img, level, 8, 8, col, row);        
        
    	startX = col;
    	direction = 1;
    }
    
    public void onStateChanged(int state)
    {
    	super.onStateChanged(state);
    	// State 3 starts a jump: the current y becomes the base of the arc and the ticks restart.
    	if(state == 3)
    	{
    		baseY = getY();
    		jumpY = baseY;     		
    		jumpTicks = 0;
    	} 
    }
    
    public void update()
    {
    	if(getRestDelay() == 3)
    	{
    		setFrame(animFrame);
    		jumpX = getX() + 2;    	       	   		
    		// gravity / 2 is 2, so the height above baseY is 12t - 2t²: t = 3 gives 36 - 18 = 18
    		// pixels, and t = 6 gives 0, back at baseY; later ticks go below it.
    		jumpY = baseY - (12 * jumpTicks - gravity / 2 * jumpTicks * jumpTicks);    		
    		
    		jumpTicks++;
    		
    		setPosition(jumpX, jumpY);
    		animFrame++;
    		if(animFrame > 3)
    			animFrame = 2;
    	}
    	else
    	{
    		if(getRestDelay() == 1)
    			setFrame(0);
    		
    		if(getRestDelay() == 2)
    			setFrame(1);
    		
    		patrol();
    	}
    }
}
