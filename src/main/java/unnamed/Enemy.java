/*
 * Base sprite for map-bound enemies and pickups. It places itself from a tile column and row, and
 * each `patrol` call steps it sideways, turning at obstacles and dropping where there is no
 * ground. A stomp bounces the player and takes it out of play. `GameScreen` reads `type`: values 1
 * to 9 act as pickups, 10 keeps the sprite in the layer list permanently, and others are collided
 * with as enemies.
 */
package unnamed;

import com.siemens.mp.color_game.Sprite;

import javax.microedition.lcdui.Image;

public class Enemy extends Sprite {

    public TileMap map;
    public int scale = 1;
    public int type = 0;
    public int column = 0;
    public boolean moving = true;
    public int direction = -1;
    public int cellAhead;
    public int cellBelow;
    public int startX;
    public int startY;
    public boolean deadly = true;
    public int power = 1;
    public int health = 1;
    public boolean stompable = true;
    public int frameWidth;
    public int frameHeight;
    public boolean inLayer;
    public boolean active = true;
    public boolean dying;
    public int frame;

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public Enemy(Image image, TileMap map, int frameWidth, int frameHeight, int column, int row) {
        super(image, frameWidth, frameHeight);
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.map = map;
        this.column = column;
        // Aligns the frame's bottom with the bottom of the given row and shifts it right by the
        // extra width. For example, a 16x16 frame at column 5, row 7 gets x = 40 + 8 = 48 and y =
        // 56 - 8 = 48, so its bottom edge lands at 64, the bottom of row 7.
        setPosition(column * 8 + (this.frameWidth - 8), row * 8 - (this.frameHeight - 8));
        startX = getX();
        startY = getY();
    }

    /**
     * Samples the cell ahead at foot level into cellAhead and the cell under the sprite into
     * cellBelow; x at or below 0 leaves both values unchanged.
     */
    public void updateCells(int x, int y) {
        if (x > 0) {
            // Below y 60 both cells read 0. `patrol` then finds no obstacle and no ground, so the
            // sprite keeps walking and sinking 4 pixels a step.
            if (y > 60) {
                cellAhead = 0;
                cellBelow = 0;
            } else {
                if (direction == 1) {
                    // Screen x is turned into a map column by removing the map's scroll offset.
                    // The row is the one holding the frame's bottom 8 pixels. Facing right, the
                    // cell ahead is one column past the left edge, and the cell below is sampled 4
                    // pixels in and one row lower.
                    cellAhead = map.getCell((x - map.getX()) / 8 + 1, (y + (frameHeight - 8)) / 8);
                    cellBelow = map.getCell((x - map.getX() + 4) / 8, (y + (frameHeight - 8)) / 8 + 1);
                } else {
                    cellAhead = map.getCell((x - map.getX()) / 8, (y + (frameHeight - 8)) / 8);
                    cellBelow = map.getCell((x - map.getX() + 4) / 8, (y + (frameHeight - 8)) / 8 + 1);
                }
            }
        }
    }

    public void patrol() {

        if (moving) {
            // Check if there's an obstacle ahead
            updateCells(getX(), getY());
            // Any cell value outside 0 to 10 counts as a wall. Above 10 under the feet counts as
            // ground, so a walking sprite stays level there and otherwise descends 4 pixels per
            // step.
            if (cellAhead < 0 || cellAhead > 10) {

                // Reverse direction
                direction *= -1;
                move(direction, 0);

            } else if (cellBelow > 10) {
                move(direction, 0);
            } else {
                move(direction, 4);
            }
        }
    }

    public void update() {
    }

    // A stomp bounces the player and puts the enemy out of play: it no longer hurts or bounces.
    public void onStomped(Player2 player) {
        bouncePlayer(player, 4);
        deadly = false;
        stompable = false;
        deactivate();
    }

    public void deactivate() {
        active = false;
    }

    public void bouncePlayer(Player2 player, int lift) {

        // Only a sprite that is still stompable and moving bounces the player. `onStomped`
        // therefore has to call this before it clears `stompable`, or no bounce happens.
        if (stompable) {
            if (this.isMoving()) {
                
                player.setFalling(true);
                player.jumpFrames = 0;
                // The new jump is measured from `lift` pixels above the player's current position.
                player.jumpStartY = player.posY - lift;
                Player2.jumpVelocity = 3;
                player.straightDrop = false;
            }
        }
    }

    public boolean isMoving() {
        return moving;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColumn() {
        return column;
    }

    public boolean isOnScreen() {
        // The visible field is taken as roughly 101 by 80 pixels, with a margin of one frame width
        // to the left and 10 pixels above.
        if (this.getX() >= -frameWidth - 1 && this.getX() < 101 + 1 && this.getY() < 79 + 1 && this.getY() > -10) {
            return true;
        }
        return false;
    }

}
