/*
 * Sprite that slides one pixel per `update` along x (axis 0) or y (axis 1), reversing after a set
 * number of steps. Each step it copies its direction to a riding player and writes its footprint
 * into the tile map as value 23. `Enemy.patrol` treats values above 10 as ground, so enemies can
 * walk on it. `GameScreen` attaches and detaches the rider.
 */
package unnamed;

import com.siemens.mp.color_game.Sprite;

import javax.microedition.lcdui.Image;

public class MovingPlatform extends Sprite {

    public TileMap map;
    public int startX;
    public int startY;
    public int column;
    public int row;
    public int range;
    public int steps = 0;
    public int axis;
    public Player2 rider = null; 
    public int direction = 1;

    public MovingPlatform(Image image, TileMap map,int column, int row, int range, int axis) {
        super(image);
        this.column = column;
        // Placed in map pixels from tile coordinates; horizontal scrolling later moves it with the
        // other layers.
        this.startX = column*8;
        this.row = row;
        this.startY = row*8;
        this.map = map;
        this.range = range;
        this.axis = axis;
        setPosition(startX, startY);
    }
    
     public void update(){
        if(axis==0){
            move(direction,0);
        }
        if(axis==1){
            move(0,direction);
        }
        
        steps++;

        // `steps` counts moves since the last turn. With `range` 16 the platform moves 17 pixels,
        // then turns back.
        if(steps>range){
            direction = -1 * direction;
            steps = 0;
        }
        if (rider!=null && rider.isRiding()) {
        rider.direction = direction;
        }
        
         // Clear the cells left and right of the platform and mark the cells it covers
         map.setCell((this.getX()-map.getX())/8-1, this.getY()/8, 0);
         map.setCell((this.getX()-map.getX())/8, this.getY()/8, 23);
         map.setCell((this.getX()-map.getX())/8+1, this.getY()/8, 23);
         map.setCell((this.getX()-map.getX())/8+2, this.getY()/8, 23);
         map.setCell((this.getX()-map.getX())/8+3, this.getY()/8, 0);
         // Moving up and down, the trailing cells are the three above or below, so both rows are
         // cleared too.
         if (axis == 1) {
             for (int i = 0; i < 3; i++) {
                 map.setCell((this.getX()-map.getX())/8+i, this.getY()/8-1, 0);
                 map.setCell((this.getX()-map.getX())/8+i, this.getY()/8+1, 0);
             }
         }
     }

    public void setRider(Player2 rider){
        this.rider = rider;
    }
    
}
