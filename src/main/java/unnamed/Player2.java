package unnamed;

import com.siemens.mp.color_game.Sprite;

import javax.microedition.lcdui.Image;

//Player class
public class Player2 extends Sprite
{
    public int direction = 1;
    public int leftFootX;
    public int rightFootX;
    public int leftCell;
    public int rightCell;
    public int clampY;
    public int anchorX;
    public int posY;
    public int feetOffset;
    public int jumpStartY;
    public int jumpFrames;
    public int deathKind;
    
    /**
     * Static, so every Player2 shares it; it is raised while boosting and reset to 6 on landing.
     */
    public static int jumpVelocity = 6;
    
    public int stepSize;
    public int idleFrameOffset = 12;
    public int rightColumnTop;
    public int leftColumnTop;
    public int middleColumnTop;
    public int headOffset;
    public int hitOffsetY = 4;
    public boolean walking = false;
    public boolean riding = false;
    public boolean horizontallyBlocked;
    public boolean falling = false;
    public boolean boosting = false;
    public boolean landed = false;
    public boolean ducking = false;
    public boolean canMove = true;
    public boolean enteringPipe = false;
    
    public TileMap level;
    public GameScreen game;
    
    public int speed;
    public int lives = 2;    
    public int score = 0;   
    public int deathTicks = 0;
    
    public int deathCount = 0;
    public int timer = 100;
    public boolean big = false;
    public boolean blinking = false;
    public int blinkTicks = 30;
    public int walkFrame = 0;
    public int shiftOffset = 0;
    public int previousY = -1, snapY = -1;
    public boolean descending = false;
    public boolean straightDrop = false;
    
    public Player2(Image img, TileMap level, int col, GameScreen game)
    {
    	super(img, 14, 16);
    	
    	this.game = game;
    	this.feetOffset = 8;
    	stepSize = 2;
    	speed = 3;
    	this.level = level;
    	// Starts standing on column col's top row, e.g. col 3 with top row 6 gives (24, 40),
    	// because feetOffset is 8.
    	setPosition(col * 8, level.getColumnTop(col, 0) * 8 - feetOffset);
    	anchorX = getX();
    	posY = getY();
    	jumpStartY = posY;
    }
    
    /*----SYSTEM----*/
    
    //Sets the lives.
    
    public void setLives(int lives)
    {
    	this.lives = lives;
    }  
    
    //Returns the lives.
    
    public int getLives()
    {
    	return lives;
    }
    
    //Returns the score.
    
    public int getScore()
    {
    	return score;
    }
    
    //Adds value to score.
    
    public void addScore(int value)
    {
    	score += value;
    }
    
    /*---BOOLEANS---*/
    
    //Sets the direction.
    
    public void setDirection(int dir)
    {
    	direction = dir;
    }
    
    //Returns true while the player walks.
    
    public boolean isWalking()
    {
    	return walking;
    }
        
    //Sets riding.
    
    public void setRiding(boolean ride)
    {
    	this.riding = ride;
    }
    
    //Returns true while riding the moving platform.
    
    public boolean isRiding()
    {
    	return riding;
    }
    
    //Shift down.
    
    public void moveDown()
    {    	
    	posY += 16;
    	setPosition(anchorX, posY);
    }
    
    //Sets boosting.
    
    public void setBoosting(boolean boost)
    {
    	this.boosting = boost;
    }
    
    //Returns true if the player is falling.
    
    public boolean isFalling()
    {
    	return this.falling;
    }
        
    //Sets falling.
    
    public void setFalling(boolean fall)
    {
    	// landed is only set here, when falling turns true while walking, and nothing in
    	// this class clears it.
    	this.falling = fall;
    	if (walking)
    	{
    		if (this.falling)
    			landed = true;
    	}
    }
    
    //Sets walking.
    
    public void setWalking(boolean walk)
    {
    	this.walking = walk;
    }
    
    //Returns true if can move.
    
    public boolean canMove()
    {
    	return canMove;
    }
    
    /*----GAMEPLAY----*/
    
    //Kills player.
    
    public void die(int kind)
    {    	
    	// Kind 0 makes updateDeath play an arc; any other value drops 8 pixels per call. Each call
    	// costs one life.
    	deathKind = kind;
    	lives--;
       	jumpStartY = posY;
       	canMove = false;
    }
    
    //Empties a bumped block.
    
    private void bumpBlock(int x, int y)
    {
    	// Turns the cell into the used block, tile 18, and shows the goodie it held.
    	level.setCell(x, y, 18);
    	game.revealGoodie(x, level.data.getGoodieType(x, y));
    }
    
    //Returns true if the player is big.
    
    public boolean isBig()
    {
    	return big; 
    }
    
    //Makes the player big or small.
    
    public void setBig(boolean big)
    {
    	// The hit offset follows the new state: 0 when big, 4 when small. Also starts the 30-call
    	// blink in animate.
    	if (big)
    		setHitOffset(0);
    	else
    		setHitOffset(4);
    	
    	blinking = true;
    	this.big = big;
    	ducking = false;
    }
    
    //Sets hitOffsetY.
    
    public void setHitOffset(int offset)
    {
    	hitOffsetY = offset;
    	// Keeps hitOffsetY plus idleFrameOffset at 16, the frame height; e.g. offset 4 gives 12.
    	idleFrameOffset = 16 - hitOffsetY;
    }   
    
    //Returns true if she collides with the enemy.
    
    public boolean collidesWith(Enemy a)
    {
    	// The player counts as 12 pixels wide, and only the band from hitOffsetY down to 16 is hit
    	// vertically, so the top hitOffsetY rows never collide.
    	if(a.getX() >= getX() && getX() + 12 > a.getX() || a.getX() <= getX() && a.getX() + a.getFrameWidth() > getX())
    		if(a.getY() >= getY() + hitOffsetY && a.getY() < getY() + 16 || a.getY() <= getY() + hitOffsetY && a.getY() + a.getFrameHeight() > getY() + hitOffsetY)
    			return true;
    	return false;
    }
    
    //Plays the death: an arc, or a straight drop.
    
    public boolean updateDeath()
    {
    	canMove = false;
    	if (deathKind == 0)
    	{   
    		setFrame(20);
        	anchorX = getX() + 3 * direction;
        	// y = start - (12t - t²): peaks 36 pixels up at t = 6 and is back at the start height
        	// at t = 12, while x drifts 3 pixels per call.
        	posY = jumpStartY - (12 * deathTicks - 1 * deathTicks * deathTicks);
        
            deathTicks++;    		
    	}   	
    	else
    	{
    		posY += 8;
    	}
    	
    	setPosition(anchorX, posY);
    	// Returns false once below the 80-pixel layer height, so the caller can end the death
    	// sequence.
    	if(posY > 80)
    	{
    		return false;
    	}
    	else
    		return true;
    }
    
    //Render the animations.
    
    public void animate()
    {
    	// While blinking, shiftOffset flips between 0 and 10 on each call for 30 calls, switching
    	// between the two frame sets.
    	if(blinking)
    	{
    		if(shiftOffset == 10)
    			shiftOffset = 0;
    		else
    			shiftOffset = 10;
    		
	    	--blinkTicks;
	    	
	    	if(blinkTicks == 0)
	    	{
	    		blinkTicks = 30;
	    		blinking = false;
	    	}
    	}
    	else
    	{
    		if(big)
    			shiftOffset = 10;
    		else
    			shiftOffset = 0;
    	}
    	
    	int frameOffset = 0;
    	
    	// Frames 0 to 4 face right and 5 to 9 face left, with +10 selecting the second set;
    	// riding always uses the right-facing set.
    	if(direction == 1)
    		frameOffset = 0 + shiftOffset;
    	else
    		frameOffset = 5 + shiftOffset;
    	
    	if(riding)
    		frameOffset = 0 + shiftOffset;
    	
    	if(walking)
    	{
    		setFrame(frameOffset + walkFrame);
    		walkFrame++;
    		
    		// After the first frame, walkFrame cycles 1, 2, 3.
    		if(walkFrame > 3)
    			walkFrame = 1;
    	}
    	if(falling)
    	{
    		setFrame(frameOffset + 4);
    	}
    	if(!walking && !falling)
    	{
    		setFrame(frameOffset);
    	}
    	
    	// Ducking overrides every other frame choice made above.
    	if(ducking)
    	{
    		if(direction == 1)
    			setFrame(21);
    		else
    			setFrame(22);
    	}
    }
    
    //One frame: moves, then animates; while sinking into the exit pipe the game moves it.
    
    public void update()
    {
    	if (!enteringPipe)
    		updatePhysics(stepSize);
    	animate();
    }
    
    //Starts the walk cycle again.
    
    public void resetAnimation()
    {
    	walkFrame = 0;
    }
    
    //Returns true once the player goes down the exit pipe.
    
    public boolean isEnteringPipe()
    {
    	return enteringPipe;
    }
    
    //A big player stands up from a duck.
    
    public void standUp()
    {
    	if (big)
    	{
    		setHitOffset(0);
    		ducking = false;
    	}
    }
    
    //Checks for any special tiles around player.
    
    public void checkTileEffects()
    {
    	// The tile under the feet: the column comes from x relative to the level scroll, the row
    	// from 9 pixels below the feet.
    	int col = (anchorX - level.getX()) / 8;
      	int row = (posY + feetOffset + 9) / 8;
      	int tile = level.getCell(col, row);
      	
      	// Tiles 19 and 20 top the exit pipe and take the player down it; 19 shifts it 1 pixel right
      	// and 20 shifts it 6 pixels left.
      	if (tile == 19)
      	{
      		anchorX += 1;
        	enteringPipe = true;
      	}
      	
      	// Looked up again because the shift from tile 19 may have moved the player into another
      	// column.
      	col = (anchorX - level.getX()) / 8;
      	row = (posY + feetOffset + 9) / 8;
      	tile = level.getCell(col, row);
      	
      	if (tile == 20)
      	{
      		anchorX -= 6;
    		enteringPipe = true;	
      	}
      	
      	// A big player not going down the pipe ducks and uses hit offset 4.
      	if (!enteringPipe)
      	{
      		if (big)
      		{
      			ducking = true;
      			setHitOffset(4);
      		}
      	}
      	setPosition(anchorX, posY);      	
    }
    
    //Moves horizontally.
    
    private void moveHorizontally(int toMove)
    {
    	// Stays true unless the column in the facing direction is clear.
    	horizontallyBlocked = true;
    	
        if (big)
    	{
          	headOffset = 0;
    	}
    	else
    	{
    		headOffset = feetOffset;
    	}
    	
      	// Column tops are rows, so ×8 gives pixels. The probes sit at x+12 (front facing right), x
      	// (front facing left) and x+6 (under the middle).
      	rightColumnTop = level.getColumnTop((anchorX + 12 - level.getX()) / 8, (posY + headOffset) / 8) * 8;
      	leftColumnTop = level.getColumnTop((anchorX - level.getX()) / 8, (posY + headOffset) / 8) * 8;
      	middleColumnTop = level.getColumnTop((anchorX + 6 - level.getX()) / 8, (posY + headOffset) / 8) * 8;
      	
        if (direction == 1)
      	{   		
    		// Moves only if the front column's top is at or below foot level; with speed 3 and
    		// step 2 that is 6 pixels, and toMove 0 gives no step.
    		if (rightColumnTop >= posY + feetOffset)
    		{
    			anchorX = getX() + speed * direction * toMove;
    			horizontallyBlocked = false;
    			
    			if (!falling)
    			{
    				// If the middle column drops below the feet, walking off the edge starts a
    				// straight fall.
    				if (middleColumnTop > posY + feetOffset)
    				{
    					falling = true;
    					straightDrop = true;
    				}
    			}
    		}
    	
      		// Blocked while standing still, so the player is nudged 1 pixel away from the wall.
      		if (rightColumnTop < posY + feetOffset && toMove == 0)
      			anchorX -= 1;
      	}
      	else
      	{   		  		
    		if (leftColumnTop >= posY + feetOffset)
    		{
    			anchorX = getX() + speed * direction * toMove;
    			horizontallyBlocked = false;
    			
    			if (!falling)
   				{
   					if (middleColumnTop > posY + feetOffset)
   					{
    					falling = true;
                        straightDrop = true;
                    }
    			}
      		}
      		
      		if (leftColumnTop < posY + feetOffset && toMove == 0)
    			anchorX += 1;        			
    	}
    }
    
    //Updates the position.
    
    public void updatePhysics(int stepSize)
    {
    	//Set the offset for the colliders.
    	
    	if (direction == 1)
    	{
    		// Foot probe offsets inside the 14-pixel frame; the left probe moves from 4 to 3 when
    		// facing left.
    		leftFootX = 4;
    		rightFootX = 9;
    	}
    	else
    	{
    		leftFootX = 3;
    		rightFootX = 9;
    	}
    	
    	//Check conditions for falling off the level.
    	
    	if (posY > 57)
    	{
    		// Below 57 pixels the player has left the bottom and dies with a straight drop.
    		falling = false;
    		walking = false;
    		die(1);
    	}
    	
    	//Collect the coin(s).
    	
    	if (posY > 0)
    	{   		
        	// Coin tile 10 is probed at x+1 and x+9 on the head row; only one coin is taken per
        	// call, the left one first.
        	if ((level.getCell((anchorX + 1 - level.getX()) / 8, (posY) / 8) == 10) || (level.getCell((anchorX + 9 - level.getX()) / 8, (posY) / 8) == 10))
        	{
        		if (level.getCell((anchorX + 1 - level.getX()) / 8, (posY) / 8) == 10)
        			level.setCell((anchorX + 1 - level.getX()) / 8, (posY) / 8, 0);
        		else
        			level.setCell((anchorX + 9 - level.getX()) / 8, (posY) / 8, 0);
        	
				++score;
        	}       		
    	}
    	
    	//Set player standing/riding.
    	
    	if (!walking)
    	{
    		// Tile 23, the moving platform, about 20 pixels below the top is ridden at speed 1.
    		if (level.getCell((anchorX + 5 - level.getX()) / 8, (posY + 20) / 8) == 23)
    		{
    			riding = true;
    			speed = 1;
    		}
    		else
    		{
    			riding = false;
    			speed = 3;
    		}
    	}
    	else
    	{
    		speed = 3;
    		riding = false;
    	}
    	
    	//Check for horizontal swingings. 
    	
    	if (!walking && !riding)
    		moveHorizontally(0);
    	else
    		moveHorizontally(stepSize);
	  	
      	if (falling)
      	{
      		
      		if (!straightDrop)
      		{
        		// previousY keeps the last y so the direction of travel can be told.
        		previousY = posY;
        		// y = start - (vt - t²): with v = 6 the peak is 9 pixels up at t = 3, and boosting
        		// can raise v to 12 for a 36-pixel peak.
        		posY = jumpStartY - (jumpVelocity * jumpFrames - 1 * jumpFrames * jumpFrames);
       
            	jumpFrames++;
      		
      		   	// Landing is only checked while descending.
      		   	if (posY > previousY)
      		   		descending = true;
      		   	else
      		   		descending = false;
      		}
      		else
      		{
      			// A straight drop falls 8 pixels per call instead of following the arc.
      			descending = true;
      			posY += 8;      				
      		}
      		
      		// Tile probes only run while y is positive.
      		if (posY > 0)
      		{
      			if (descending)
      			{
      				// Probes 2 pixels below the feet under each foot.
      				leftCell = level.getColumnTop((anchorX + leftFootX - level.getX()) / 8, (posY + feetOffset + 2) / 8) * 8;
      				rightCell = level.getColumnTop((anchorX + rightFootX - level.getX()) / 8, (posY + feetOffset + 2) / 8) * 8;
      		  			    		
      				// Landing happens when either foot's column top is above the foot line; the
      				// feet are snapped onto it.
      				if (leftCell < posY + feetOffset || rightCell < posY + feetOffset)
      				{
    	     			falling = false;
    	     			if (leftCell < posY + feetOffset)
    	     			{
    	     				// clampY is the surface of a column of height h, (9 - h) × 8; e.g. h =
    	     				// 3 gives 48, so a y at or past 48 is pulled to 40.
    	     				clampY = (9 - level.getColumnHeight((anchorX + leftFootX - level.getX()) / 8)) * 8;
    	     				posY = leftCell - feetOffset;
    	     				if(posY >= clampY)
    	     				posY = clampY - feetOffset;
    	     			}
    	     			
    	     			if (rightCell < posY + feetOffset)
    	     			{
    	     				posY = rightCell - feetOffset;
    	     				clampY = (9 - level.getColumnHeight((anchorX + rightFootX - level.getX()) / 8)) * 8;
    	     				if(posY >= clampY)
    	     				posY = clampY - feetOffset;
    	     			}
      				}
      				
      				// Landed, so the arc restarts from here with velocity 6.
      				if (!falling)
      				{
      					jumpFrames = 0;
                		jumpStartY = posY;
                		jumpVelocity = 6;
                		straightDrop = false;
      				}
      			}
      			else
      			{
      				// Holding boost while rising adds 1 to the velocity per call, capped at 12.
      				if(boosting)
      				{
      					jumpVelocity++;
      					if(jumpVelocity > 12)
      						jumpVelocity = 12;
      				}
      				
      				// Rising: checks the row just above the head under each foot.
      				leftCell = level.getCell((anchorX + leftFootX - level.getX()) / 8, (posY - 1) / 8);   		  			    		
      				rightCell = level.getCell((anchorX + rightFootX - level.getX()) / 8, (posY - 1) / 8);
                
      				// Tiles 11 to 22 stop the rise: the player drops back and, for this frame
      				// only, is drawn at that row plus 5 (plus 8 when big).
      				if ((leftCell > 10 && leftCell < 23) || (rightCell > 10 && rightCell < 23))
      				{
      					straightDrop = true;
      					jumpFrames = 0;
      					
      					if(!big)
                    		snapY = (((posY - 1) / 8) * 8) + 5;
                    	else
                    		snapY = (((posY - 1) / 8) * 8) + 8;
                    	
      					jumpStartY = posY;   					
      				
      					// Tile 13 is replaced through bumpBlock, with the left foot taking
      					// precedence.
      					if (leftCell == 13)
      						bumpBlock((anchorX + leftFootX - level.getX()) / 8, (posY - 1) / 8);
      					else if (rightCell == 13)
      						bumpBlock((anchorX + rightFootX - level.getX()) / 8, (posY - 1) / 8);
      				}
      			}
      		}
      	}
      	
        // Keeps x at least 1 pixel from the left edge.
        if (anchorX < 1)
    		anchorX = 1;
       
    	//Check conditions for startfalling after jumping off the level.
    	
    	if (posY > 54 && canMove)
    	{
    		// Checked again after this call's vertical move, with the stricter limit of 54, unless
    		// the first check has already killed the player.
    		falling = false;
    		walking = false;
    		die(1);
    	}
    	
        // snapY only changes where the sprite is drawn while posY keeps the arc position; snapY is
        // cleared on every call.
        if(snapY > -1)
        	setPosition(anchorX, snapY);
        else
        	setPosition(anchorX, posY);
        
        snapY = -1;
    }
}
