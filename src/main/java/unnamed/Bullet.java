package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The snake's shot: flies straight along its direction and hurts on touch.
 */
public class Bullet extends Enemy {

    public int speed = 2;

    public Bullet(Image image, TileMap map, int column, int row) {
        super(image, map, 4, 4, column, row);
        stompable = false;
    }

    public void update() {
        move(direction * speed, 0);
    }
}
