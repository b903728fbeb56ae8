/*
 * Fills a fixed 101 by 80 pixel layer with a single color chosen by mode: 0 paints RGB (0, 230,
 * 230) and 1 paints black.
 */
package unnamed;

import com.siemens.mp.color_game.Layer;

import javax.microedition.lcdui.Graphics;

public class BackgroundLayer extends Layer
{
    public int mode = -1;
    
    public BackgroundLayer(int mode)
    {
	  super(101, 80);
	  
	  this.mode = mode;
    }
    
    public void paint(Graphics g)
    {
	  if(mode == 0)  
	    g.setColor(0, 230, 230);
	  
	  if(mode == 1)  
	    g.setColor(0, 0, 0);
	  
	  // Any other mode, including the default -1, fills with whatever color the Graphics already
	  // holds.
	  g.fillRect(0, 0, getWidth(), getHeight());
    	
    	 
    }
    
}
