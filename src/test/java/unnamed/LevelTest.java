/*
 * Checks LevelData and TileMap directly, then plays each level in the emulator to check its
 * opening state and the deadly block. The map-only tests need no game thread and build their
 * TileMap on a blank image 23 tiles wide. The played tests use the shared MIDlet, and each ends
 * its game before the next one starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LevelTest extends GameHelper {

    @Test
    public void theMapAnswersForItsCellsAndColumns() {
        LevelData data = new LevelData();
        TileMap map = new TileMap(Image.createImage(8 * 23, 8), data.getColumns(1));
        map.load(data, 1);
        // Reads outside the map give -1. Column 64 is one past level 1's 64 columns.
        assertEquals(-1, map.getCell(-1, 8));
        assertEquals(-1, map.getCell(64, 8));
        // Writes outside the map are dropped, so cell (0, 8) keeps its loaded 11, which is 'b'
        // read in base 36.
        map.setCell(-1, 8, 23);
        map.setCell(0, 10, 23);
        assertEquals(11, map.getCell(0, 8));

        // Column 2 is empty down to row 7 and has ground at row 8, so its top is row 7.
        assertEquals(7, map.getColumnTop(2, 0));
        assertEquals(6, map.getColumnTop(6, 0));
        // Column 7 has a block ('d', 13) at row 5, which gives row 4. Searching from row 6 passes
        // the block and stops at the ground, which gives row 7.
        assertEquals(4, map.getColumnTop(7, 0));
        assertEquals(7, map.getColumnTop(7, 6));
        // Column 20 is a gap with no solid cell, so the bottom row 9 is returned.
        assertEquals(9, map.getColumnTop(20, 0));
        // A column outside the map counts as solid in every row, so its top is always fromRow - 1.
        assertEquals(4, map.getColumnTop(-1, 5));

        // Column 2 is solid in rows 9 and 8, column 6 also in row 7 ('e'), and gap column 20 in
        // none.
        assertEquals(2, map.getColumnHeight(2));
        assertEquals(3, map.getColumnHeight(6));
        assertEquals(0, map.getColumnHeight(20));
    }

    @Test
    public void eachLevelHasGroundAtTheStartAndAnExitInReach() {
        LevelData data = new LevelData();
        for (int level = 1; level <= 3; level++) {
            // All levels have the same width, so a map sized for level 1 can load any of them.
            assertEquals(data.getColumns(1), data.getColumns(level));
            assertEquals(0, data.getTile(level, 2, 7));
            assertTrue(data.getTile(level, 2, 8) > 10);
            // The exit pipe's top is 'j' with 'k' (tile 20) beside it. Both of its columns must
            // fall within the 12 columns that begin 18 from the map's end.
            int exit = data.tiles[level - 1][6].indexOf('j');
            assertEquals(20, data.getTile(level, exit + 1, 6));
            assertTrue(exit >= data.getColumns(level) - 18 && exit + 2 < data.getColumns(level) - 18 + 12);
        }
    }

    @Test
    public void blocksHoldTheGoodiesOfTheLoadedLevel() {
        LevelData data = new LevelData();
        TileMap map = new TileMap(Image.createImage(8 * 23, 8), data.getColumns(2));
        map.load(data, 2);
        assertEquals(3, data.getGoodieType(39, 5));
        assertEquals(1, data.getGoodieType(10, 5));
        assertEquals(0, data.getGoodieType(12, 5));
        // getGoodieType reads the level of the last load, so after reloading level 1 cell (39, 5)
        // reports 0 instead of level 2's deadly 3.
        map.load(data, 1);
        assertEquals(1, data.getGoodieType(7, 5));
        assertEquals(0, data.getGoodieType(39, 5));
    }

    @Test
    public void eachLevelOpensWithItsBannerBackgroundAndScores() throws Exception {
        // With the colour background on, every level's background is a BackgroundLayer whose mode
        // comes from LevelData: 1 only on level 2.
        midlet.colorBackground = true;
        for (int level = 1; level <= 3; level++) {
            play(level);
            assertEquals(level - 1, game.banner.getFrame());
            assertEquals(level == 2 ? 1 : 0, ((BackgroundLayer) game.background).mode);
            assertEquals(game.background, game.layers.getLayerAt(game.layers.getSize() - 1));
            frames(3);
            // Each HUD digit is stored as its tile number plus one. The expected digits are 2 at
            // cell 4, 0 at cell 11, and 1 and 7 at cells 17 and 18.
            assertEquals(2 + 1, game.hud.getCell(4, 0));
            assertEquals(0 + 1, game.hud.getCell(11, 0));
            assertEquals(1 + 1, game.hud.getCell(17, 0));
            assertEquals(7 + 1, game.hud.getCell(18, 0));
            endGame();
        }
        midlet.colorBackground = false;
        play(1);
        assertFalse(game.background instanceof BackgroundLayer);
    }

    @Test
    public void theDeadlyBlockKillsThePlayer() throws Exception {
        play(2);
        // Scrolling 200 pixels brings column 39 (x 312) to screen x 112. The player stands 2
        // pixels inside it, under level 2's deadly block at row 5.
        game.scrollLayers(-200);
        put(39 * 8 - 200 + 2, 48);
        press(Canvas.UP);
        waitFor(new Check() {
            public boolean done() {
                return !game.player.canMove();
            }
        });
        // The bumped block becomes tile 18, as any used block does in these tests, and the player
        // is left with one life.
        assertEquals(18, game.map.getCell(39, 5));
        assertEquals(1, game.player.getLives());
    }
}
