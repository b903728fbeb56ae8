package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Stays where it stands and, whenever its bullet is off screen, fires it toward the player.
 */
public class Snake extends Enemy {

    public Player2 player;
    public Bullet bullet;

    public Snake(Image image, TileMap map, int column, int row, Player2 player, Bullet bullet) {
        super(image, map, 8, 8, column, row);
        this.player = player;
        this.bullet = bullet;
    }

    public void update() {
        if (active && !bullet.isOnScreen()) {
            bullet.direction = player.getX() < getX() ? -1 : 1;
            bullet.setPosition(getX() + 2, getY() + 2);
        }
    }
}
