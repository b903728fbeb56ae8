/*
 * Checks the player in the running emulator: walking and coins, scrolling, jump height, blocks and
 * goodies, ducking, pits, the clock, the moving platform, the exit pipe and pause. Each test
 * steers with put and the key helpers, then polls while the game thread plays. frames sleeps 100
 * ms for each frame counted. Heights are screen y values: the player stands on the ground at 48,
 * which is row 8's top (64) less the player's 16 pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayerTest extends GameHelper {

    @Test
    public void walksTakesCoinsAndStopsAtTheStep() throws Exception {
        play(1);
        assertEquals(48, game.player.getY());
        // Holding RIGHT walks the player from the start until the step at column 6 ('e' in row 7)
        // blocks it.
        press(Canvas.RIGHT);
        waitFor(new Check() {
            public boolean done() {
                return game.player.horizontallyBlocked;
            }
        });
        frames(3);
        // The walk takes level 1's two coins at row 6, columns 4 and 5. A taken coin's cell is
        // cleared to 0.
        assertEquals(2, game.player.getScore());
        assertEquals(0, game.map.getCell(5, 6));
        // The player's right edge in map pixels may overlap column 6, which starts at x 48, by at
        // most 3 pixels.
        assertTrue(game.player.getX() - game.map.getX() + 12 <= 6 * 8 + 3);
        press(Canvas.LEFT);
        waitFor(new Check() {
            public boolean done() {
                return game.player.getX() < 30;
            }
        });
    }

    @Test
    public void theMapScrollsPastMidScreen() throws Exception {
        play(1);
        put(30, 48);
        press(Canvas.RIGHT);
        // UP as well, so the player jumps the step. Once the map has scrolled, the player should
        // be held at no more than mid-screen less 8 (with 3 pixels of slack).
        press(Canvas.UP);
        waitFor(new Check() {
            public boolean done() {
                return game.map.getX() < -20;
            }
        });
        assertTrue(game.player.getX() <= game.getWidth() / 2 - 8 + 3);
    }

    /** Highest point of a jump from the ground, with UP held for the given frames. */
    private int jump(int held) throws Exception {
        play(1);
        put(16, 48);
        // Shared by every player and reset on landing: a game that ended mid-jump leaves it raised.
        Player2.jumpVelocity = 6;
        press(Canvas.UP);
        int top = 48;
        for (int tries = 0; tries < 100; tries++) {
            // At 20 ms a try, the key is released once held × 100 ms have passed; with held 0 it
            // is released on the first try. For 2 s the smallest posY seen is kept as the peak.
            if (tries * 20 >= held * 100) {
                release();
            }
            top = Math.min(top, game.player.posY);
            Thread.sleep(20);
        }
        assertEquals(48, game.player.posY);
        return top;
    }

    @Test
    public void aHeldJumpGoesHigher() throws Exception {
        int tap = jump(0);
        endGame();
        int held = jump(15);
        // A tap must peak between y 38 and 47. UP held for 15 frames must reach above y 20.
        assertTrue("tap " + tap, tap >= 38 && tap < 48);
        assertTrue("held " + held, held < 20);
    }

    @Test
    public void aBumpedBlockTurnsUsedAndShowsItsGoodieThatGrows() throws Exception {
        play(1);
        // At x 58 the player is under the block at column 7, which spans x 56 to 63, in row 5.
        put(58, 48);
        press(Canvas.UP);
        release();
        final Enemy goodie = goodieAt(7);
        waitFor(new Check() {
            public boolean done() {
                return goodie.isVisible();
            }
        });
        assertEquals(18, game.map.getCell(7, 5));
        // Stood 8 pixels above the revealed goodie, so the player drops onto it and takes it.
        put(goodie.getX(), goodie.getY() - 8);
        // Stood again, so that the enemy below hits the player instead of being stomped by it.
        waitFor(new Check() {
            public boolean done() {
                return game.player.isBig() && !game.player.isFalling() && !game.player.descending;
            }
        });
        assertFalse(goodie.isVisible());
        assertEquals(0, game.player.hitOffsetY);

        // A hit shrinks a big player, and the blink then keeps it alive.
        Enemy bat = game.enemies[0];
        // The walker is set 8 pixels below the player's top, overlapping the body rather than
        // lying beneath the feet.
        bat.setPosition(game.player.getX(), game.player.getY() + 8);
        waitFor(new Check() {
            public boolean done() {
                return !game.player.isBig();
            }
        });
        frames(3);
        assertTrue(game.player.canMove());
        // Once shrunk, the player reads hitOffsetY 4, the same value a ducking big player reads.
        assertEquals(4, game.player.hitOffsetY);
    }

    private Enemy goodieAt(int column) {
        for (int index = 0; index < game.enemyCount; index++) {
            // The goodie appears in its block's column, so the column alone picks it out.
            if (game.enemies[index] instanceof Goodie && game.enemies[index].getColumn() == column) {
                return game.enemies[index];
            }
        }
        throw new AssertionError("no goodie in column " + column);
    }

    @Test
    public void aBigPlayerDucksOnDownAndStandsUpOnRelease() throws Exception {
        play(1);
        game.player.setBig(true);
        press(Canvas.DOWN);
        frames(2);
        // DOWN on a big player is expected to show frame 21.
        assertEquals(21, game.player.getFrame());
        assertEquals(4, game.player.hitOffsetY);
        // release sends a FIRE release, which should end the duck begun by DOWN.
        release();
        frames(2);
        assertEquals(0, game.player.hitOffsetY);
        assertFalse(game.player.ducking);
    }

    @Test
    public void aPitCostsALifeAndTheLevelStartsAgain() throws Exception {
        play(1);
        final Player2 first = game.player;
        // x 162 lies over the gap at column 20. The fall costs a life and the level starts again,
        // which gives the game a new player.
        put(20 * 8 + 2, 48);
        waitFor(new Check() {
            public boolean done() {
                return game.player != first;
            }
        });
        assertEquals(1, game.lives);
        assertEquals(48, game.player.getY());
    }

    @Test
    public void theClockRunningOutKillsAndNoLivesLeftIsGameOver() throws Exception {
        play(1);
        game.lives = 0;
        game.player.setLives(0);
        // With no lives left and 30 on the clock, running out is expected to end the game with
        // lives at -1.
        game.timer = 30;
        waitFor(new Check() {
            public boolean done() {
                // Game over is set just before the loop stops running.
                return game.gameOver && !game.running;
            }
        });
        assertEquals(-1, game.lives);
    }

    @Test
    public void thePlayerRidesTheMovingPlatform() throws Exception {
        play(1);
        final MovingPlatform platform = game.platforms[0];
        // Scrolling 120 pixels brings the platform's column 21 (x 168) to screen x 48.
        game.scrollLayers(-120);
        // The platform marks its cells solid on its first move.
        waitFor(new Check() {
            public boolean done() {
                return platform.steps > 0;
            }
        });
        put(platform.getX() + 4, 48);
        waitFor(new Check() {
            public boolean done() {
                // The offset is taken only once the player rides and the platform heads left. Over
                // the next 5 frames it may drift by at most 2 pixels.
                return platform.rider != null && platform.direction == -1;
            }
        });
        int offset = game.player.getX() - platform.getX();
        frames(5);
        assertTrue(game.player.isRiding());
        assertEquals(48, game.player.getY());
        assertTrue(Math.abs(game.player.getX() - platform.getX() - offset) <= 2);
    }

    @Test
    public void downOnTheExitPipeStartsTheNextLevel() throws Exception {
        play(1);
        // Scrolling 368 pixels puts column 54, where the exit pipe's 'j' is, at screen x 64. y 32
        // stands the player on the pipe top at row 6 (y 48).
        game.scrollLayers(-368);
        put(54 * 8 - 368, 5 * 8 - 8);
        frames(2);
        press(Canvas.DOWN);
        assertTrue(game.player.isEnteringPipe());
        waitFor(new Check() {
            public boolean done() {
                return game.levelIndex == 1 && game.running;
            }
        });
        // The next level starts unscrolled with the player on the ground.
        assertEquals(0, game.map.getX());
        assertEquals(48, game.player.getY());
    }

    @Test
    public void zeroPausesTheGameAndZeroAgainGoesOn() throws Exception {
        play(1);
        // Key 0 pauses. Once paused, the timer must not change in the 300 ms after it is read.
        game.keyPressed(Canvas.KEY_NUM0);
        assertTrue(game.paused);
        frames(10);
        final int timer = game.timer;
        frames(3);
        assertEquals(timer, game.timer);
        // Key 0 again resumes, and the timer must then fall by more than 2.
        game.keyPressed(Canvas.KEY_NUM0);
        waitFor(new Check() {
            public boolean done() {
                return game.timer < timer - 2;
            }
        });
    }
}
