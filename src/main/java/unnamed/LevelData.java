package unnamed;

/**
 * The three levels: background, music, tiles and what stands in them. A tile row is a string, a
 * character a cell: '.' is tile 0, any other is its tile number in base 36 (a = 10, the coin).
 */
public class LevelData {

    // The level the map was last loaded with; TileMap.load sets it.
    public int level = 1;

    // Per level: the background image, and BackgroundLayer's mode (0 sky colour, 1 black).
    public String[][] entries = {
            { "/images/back1.png", "0" },
            { "/images/back2.png", "1" },
            { "/images/back3.png", "0" },
    };

    public String[] music = { "/audio/level1.mid", "/audio/level2.mid", "/audio/level3.mid" };

    public String[][] tiles = {
            {
                "................................................................",
                ".....1..........................................................",
                "..............................1.................................",
                "................................................................",
                "........................aaa.....................................",
                ".......d..d.....................................................",
                "....aa............e...............fg.............e....jk........",
                "......e..e....e...e...............lm............ee....lm........",
                "bbbbbbbbbbbbbbbbbbbb..........bbbbbbbbbb..bbbbbbbbbbbbbbbbbbbbbb",
                "cccccccccccccccccccc..........cccccccccc..cccccccccccccccccccccc",
            },
            {
                "................................................................",
                "........2.......................................................",
                "........................................2.......................",
                "................................................................",
                "...................aaa..........................................",
                "..........d..d.........................d........................",
                ".....aa......................efg..............e......jk.........",
                ".........e..e................elm.............ee......lm.........",
                "bbbbbbbbbbbbbbbb..........bbbbbbbb..bbbbbbbbbbbbbbbbbbbbbbbbbbbb",
                "cccccccccccccccc..........cccccccc..cccccccccccccccccccccccccccc",
            },
            {
                "................................................................",
                "...1......................3.....................................",
                "................................................................",
                ".................aaa............................................",
                "................................................................",
                "........d..d..................................e.................",
                "....aa.....................e.......fg.aa.....ee.......jk........",
                ".......e..e................e.......lm.......eee.......lm........",
                "bbbbbbbbbbbbbb..........bbbbbbb..bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb",
                "cccccccccccccc..........ccccccc..ccccccccccccccccccccccccccccccc",
            },
    };

    // Column, row and kind: 0 walker, 1 shell enemy, 2 pipe plant (the row above its pipe), 3 snake.
    public int[][][] enemySpecs = {
            { { 16, 7, 0 }, { 44, 7, 1 }, { 34, 5, 2 }, { 51, 7, 3 } },
            { { 14, 7, 0 }, { 41, 7, 1 }, { 30, 5, 2 }, { 50, 7, 3 } },
            { { 9, 7, 0 }, { 40, 7, 1 }, { 35, 5, 2 }, { 50, 7, 3 } },
    };

    // Column and row of the block, and the goodie type it holds: 1 grow, 2 extra life, 3 deadly.
    public int[][][] goodieSpecs = {
            { { 7, 5, 1 }, { 10, 5, 2 } },
            { { 10, 5, 1 }, { 13, 5, 2 }, { 39, 5, 3 } },
            { { 8, 5, 1 }, { 11, 5, 2 } },
    };

    // Column, row, range in pixels and axis (0 across, 1 up and down).
    public int[][][] platformSpecs = {
            { { 21, 8, 32, 0 } },
            { { 17, 8, 32, 0 } },
            { { 15, 8, 32, 0 } },
    };

    public String getEntry(int level, int index) {
        return entries[level - 1][index];
    }

    public String getMusicPath(int level) {
        return music[level - 1];
    }

    public int getColumns(int level) {
        return tiles[level - 1][0].length();
    }

    public int getTile(int level, int column, int row) {
        char cell = tiles[level - 1][row].charAt(column);
        return cell == '.' ? 0 : Character.digit(cell, 36);
    }

    // The goodie type hidden in the block at this cell of the loaded level; 0 where there is none.
    public int getGoodieType(int column, int row) {
        for (int index = 0; index < goodieSpecs[level - 1].length; index++) {
            if (goodieSpecs[level - 1][index][0] == column && goodieSpecs[level - 1][index][1] == row) {
                return goodieSpecs[level - 1][index][2];
            }
        }
        return 0;
    }
}
