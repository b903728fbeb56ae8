package unnamed;

import javax.microedition.lcdui.Image;

/**
 * What a block holds: hidden until the block is bumped, then taken on touch. Its frame is its
 * type less one: 1 grow, 2 extra life, 3 deadly.
 */
public class Goodie extends Enemy {

    public Goodie(Image image, TileMap map, int column, int row) {
        super(image, map, 8, 8, column, row);
    }

    public void setType(int type) {
        super.setType(type);
        setFrame(type - 1);
    }
}
