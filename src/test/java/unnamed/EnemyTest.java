/*
 * Plays level 1 in the running emulator and checks each enemy kind. Each test places an enemy and
 * the player at chosen screen pixels, then polls while the game thread plays out the stomp, the
 * ledge turn, the plant's or bullet's kill, or the extra-life block. The tests take game.enemies
 * in this order: 0 walker, 1 shell enemy, 2 pipe plant, 3 bullet, 4 snake. A death is recognised
 * when the player can no longer move and has one life left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class EnemyTest extends GameHelper {

    /**
     * Drops the player onto the enemy, moved to stand on the ground at x 24, and waits for the
     * stomp.
     */
    private Enemy dropOnto(int index) throws Exception {
        play(1);
        final Enemy enemy = game.enemies[index];
        // Row 8 is the first solid row of level 1, so its top is at y 64 (8 × 8); subtracting the
        // frame height stands the enemy on the ground at column 3.
        enemy.setPosition(24, 64 - enemy.getFrameHeight());
        // Twenty pixels above the enemy's top, so the player lands on it from above rather than
        // meeting it from the side.
        put(24, 64 - enemy.getFrameHeight() - 20);
        waitFor(new Check() {
            public boolean done() {
                return !enemy.active;
            }
        });
        return enemy;
    }

    private void waitForDeath() throws Exception {
        waitFor(new Check() {
            public boolean done() {
                return !game.player.canMove();
            }
        });
        // A game starts with two lives, so one death leaves 1.
        assertEquals(1, game.player.getLives());
    }

    @Test
    public void theWalkerWalksAndIsFlattenedByAStomp() throws Exception {
        final Enemy bat = dropOnto(0);
        // After the stomp the walker is expected to show frame 2 and no longer to be deadly.
        assertEquals(2, bat.getFrame());
        assertFalse(bat.deadly);
        assertTrue(game.player.isFalling());
        int x = bat.getX();
        // Over 800 ms the player should bounce and land back at y 48, the standing height on row
        // 8, while the flattened walker's x stays where it was.
        frames(8);
        assertTrue(game.player.canMove());
        assertEquals(48, game.player.getY());
        assertEquals(x, bat.getX());
    }

    @Test
    public void theShellEnemyFlashesAfterAStompThenLeaves() throws Exception {
        final Enemy ghost = dropOnto(1);
        assertTrue(ghost.getFrame() >= 4);
        waitFor(new Check() {
            public boolean done() {
                return ghost.dying && !ghost.inLayer;
            }
        });
        assertTrue(game.player.canMove());
    }

    @Test
    public void theShellEnemyTurnsBackAtALedge() throws Exception {
        play(1);
        final Enemy ghost = game.enemies[1];
        // Column 20 opens the first gap of level 1, at x 160. The enemy starts 10 pixels to its
        // left, and it must keep y 52 and stay left of x 154, so it turns back rather than
        // falling.
        ghost.setPosition(20 * 8 - 10, 52);
        frames(10);
        assertEquals(52, ghost.getY());
        assertTrue(ghost.getX() < 20 * 8 - 6);
    }

    @Test
    public void thePipePlantRisesCannotBeStompedAndKills() throws Exception {
        play(1);
        final Enemy plant = game.enemies[2];
        final int low = plant.getY();
        plant.setPosition(60, low);
        waitFor(new Check() {
            public boolean done() {
                // The plant counts as risen once it is 16 pixels (two cells) above its starting y.
                return plant.getY() == low - 16;
            }
        });
        // The player is dropped 12 pixels above the risen plant. The plant cannot be stomped, so
        // the player dies and the plant stays active.
        put(60, plant.getY() - 12);
        waitForDeath();
        assertTrue(plant.active);
    }

    @Test
    public void theSnakeFiresAtThePlayer() throws Exception {
        play(1);
        final Enemy snake = game.enemies[4];
        final Enemy bullet = game.enemies[3];
        // The snake is placed right of the player's start, so Snake.update aims the bullet left.
        // It sets the bullet at x 92, y 58 (56 + 2), and each bullet update moves it 2 pixels.
        snake.setPosition(90, 56);
        waitFor(new Check() {
            public boolean done() {
                return bullet.isOnScreen() && bullet.getX() < 88;
            }
        });
        assertEquals(58, bullet.getY());
        waitForDeath();
    }

    @Test
    public void theExtraLifeGoodieAddsALife() throws Exception {
        play(1);
        // Column 10, row 5 holds level 1's extra-life block (type 2). From x 82 on the ground, UP
        // jumps the player into it from below.
        put(82, 48);
        press(Canvas.UP);
        frames(6);
        // The player is then stood higher over the same column to touch the revealed goodie.
        // Taking it brings lives from 2 to 3.
        put(80, 24);
        waitFor(new Check() {
            public boolean done() {
                return game.lives == 3;
            }
        });
    }
}
