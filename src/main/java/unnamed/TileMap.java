package unnamed;

import com.siemens.mp.color_game.TiledLayer;

import javax.microedition.lcdui.Image;

/**
 * One level's tiles: 8 by 8 cells, 10 rows. Tiles above 10 are solid, 10 is a coin.
 */
public class TileMap extends TiledLayer {

    public static final int ROWS = 10;

    public LevelData data;
    public int columns;

    public TileMap(Image tiles, int columns) {
        super(columns, ROWS, tiles, 8, 8);
        this.columns = columns;
    }

    public void load(LevelData levelData, int levelNum) {
        data = levelData;
        data.level = levelNum;
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < columns; column++) {
                setCell(column, row, levelData.getTile(levelNum, column, row));
            }
        }
    }

    private boolean inside(int column, int row) {
        return column >= 0 && column < columns && row >= 0 && row < ROWS;
    }

    // A cell outside the map reads -1.
    public int getCell(int column, int row) {
        return inside(column, row) ? super.getCell(column, row) : -1;
    }

    // A cell outside the map is left alone.
    public void setCell(int column, int row, int tile) {
        if (inside(column, row)) {
            super.setCell(column, row, tile);
        }
    }

    private boolean isSolid(int column, int row) {
        return !inside(column, 0) || getCell(column, row) > 10;
    }

    /**
     * The row just above the first solid cell at or below fromRow, or the bottom row where the
     * column has none; a column outside the map is solid all the way.
     */
    public int getColumnTop(int column, int fromRow) {
        for (int row = Math.max(fromRow, 0); row < ROWS; row++) {
            if (isSolid(column, row)) {
                return row - 1;
            }
        }
        return ROWS - 1;
    }

    // How many solid cells stand from the bottom row up.
    public int getColumnHeight(int column) {
        int height = 0;
        while (height < ROWS && isSolid(column, ROWS - 1 - height)) {
            height++;
        }
        return height;
    }
}
