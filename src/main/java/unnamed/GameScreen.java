/*
 * Game canvas and loop. `startLevel` builds a `LayerManager` stack from level data and spawns
 * sprites into fixed arrays. The first `paint` starts a thread whose `run` loop ticks every 100
 * ms: it scrolls the map, counts down the clock, attaches the player to platforms, and resolves
 * pickups, stomps and deadly contact. It also drives the pipe exit to the next level, and death to
 * a restart or game over. Key handlers and the loop thread share `running`, `paused` and `player`,
 * and `paint` draws whichever banner those flags select.
 */
package unnamed;

import ajmario.SpriteTest;

import com.siemens.mp.color_game.GameCanvas;
import com.siemens.mp.color_game.Layer;
import com.siemens.mp.color_game.LayerManager;
import com.siemens.mp.color_game.Sprite;
import com.siemens.mp.game.Vibrator;
import com.siemens.mp.media.Manager;
import com.siemens.mp.media.MediaException;
import com.siemens.mp.media.Player;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends GameCanvas implements Runnable {

    public boolean loaded = false;
    public LevelData levelData;
    public int timer;
    public LayerManager layers;
    public TileMap map;
    public ScoreLayer hud;
    /**
     * Only the first `enemyCount` and `platformCount` slots hold sprites for the current level.
     */
    public Enemy[] enemies = new Enemy[30];
    public MovingPlatform[] platforms = new MovingPlatform[15];
    public int enemyCount;
    public int platformCount;
    public Player2 player;
    public SpriteTest midlet;
    public int levelIndex;
    /**
     * Carried across levels and restarts; once it drops below zero after a death, the game is
     * over.
     */
    public int lives = 2;
    public boolean gameOver = false;
    public Image pillImage = null;
    public Image turtleImage = null;
    public Image flowerImage = null;
    public Image goodieImage = null;
    public Image marioImage = null;
    public Image numsImage = null;
    public Image snakeImage = null;
    public Image tilesImage = null;
    public Image levelTextImage = null;
    public Player music;
    public Player deathMusic;
    public Player winMusic;
    public boolean deathMusicStarted;
    public Vibrator vibrator = new Vibrator();
    public boolean levelWon = false;
    public Layer background;
    public Sprite banner;
    public Image movingImage = null;
    public int step = 1;
    public volatile boolean running;
    public boolean playerAlive;
    public int frameCounter = 0;
    public boolean scrolling = false;
    public Thread gameThread;
    public int bannerTimer;
    public int winFrames;
    public int index;
    public boolean finishing = false;
    public boolean onPlatform = false;
    public Image bulletImage = null;
    public int frameLimit;
    public boolean paused = false;
    public Image soonImage = null;
    public boolean actionHeld = false;
    public int timerStep;
    public int score = 0;

    public GameScreen(SpriteTest midlet) {
        super(false);
        this.midlet = midlet;

    }

    /**
     * Runs its body once per screen. The images load in one try block, so if one fails, the ones
     * listed after it stay null.
     */
    public void loadAssets() {
        if (!loaded) {
            loaded = true;
            try {
                this.pillImage = Image.createImage("/images/pill.png");
                this.turtleImage = Image.createImage("/images/turtle.png");
                this.flowerImage = Image.createImage("/images/flower.png");
                this.snakeImage = Image.createImage("/images/snake.png");
                this.goodieImage = Image.createImage("/images/goodies.png");
                this.marioImage = Image.createImage("/images/mario.png");
                this.numsImage = Image.createImage("/images/nums.png");
                this.levelTextImage = Image.createImage("/images/levtxt.png");
                this.movingImage = Image.createImage("/images/moving.png");
                this.bulletImage = Image.createImage("/images/bullet.png");

            } catch (Exception e) {

            }

            if (midlet.soundEnabled) {
                try {
                    this.winMusic = Manager.createPlayer(getClass().getResourceAsStream("/audio/win.mid"), "audio/x-mid");
                    // A loop count of 1 plays the tune once.
                    winMusic.setLoopCount(1);
                } catch (IOException ex) {
                } catch (MediaException ex) {
                }
            }

            if (midlet.soundEnabled) {
                try {
                    this.deathMusic = Manager.createPlayer(getClass().getResourceAsStream("/audio/die.mid"), "audio/x-mid");
                    deathMusic.setLoopCount(1);
                } catch (IOException ex) {
                } catch (MediaException ex) {
                }
            }
        }
    }

    // Starts the given level (1-based)
    public void startLevel(int levelNum) {
        levelData = new LevelData();
        layers = new LayerManager();
        // `levelIndex` is 0-based and indexes the spec arrays, while `levelNum` is the 1-based
        // number used for resource names and level data entries.
        levelIndex = levelNum - 1;
        enemyCount = 0;
        platformCount = 0;
        // The HUD shows `timer / 10`, so 1800 displays as 180. At one unit per 100 ms frame it
        // runs out after 1800 frames.
        timer = 1800;
        timerStep = 1;
        gameOver = false;
        levelWon = false;
        winFrames = 0;
        deathMusicStarted = false;

        if (midlet.colorBackground) {
            // In colour mode, entry 1 of the level data is parsed as a number for
            // `BackgroundLayer`. Otherwise entry 0 is used as an image path.
            background = new BackgroundLayer(Integer.parseInt(levelData.getEntry(levelNum, 1)));
        } else {
            try {
                background = new Sprite(Image.createImage(levelData.getEntry(levelNum, 0)));
            } catch (Exception e) {
            }
        }

        if (midlet.soundEnabled) {
            try {
                // The last level's player is closed before the next is made.
                if (music != null) {
                    music.close();
                }
                music = Manager.createPlayer(getClass().getResourceAsStream(levelData.getMusicPath(levelNum)), "audio/x-mid");
                music.setLoopCount(4);
            } catch (Exception e) {
            }
        }

        try {
            tilesImage = Image.createImage("/images/tiles" + Integer.toString(levelNum) + ".png");
            if (levelNum == 3) {
                soonImage = Image.createImage("/images/soon.png");
            }

        } catch (Exception e) {
        }

        map = new TileMap(tilesImage, levelData.getColumns(levelNum));
        map.load(levelData, levelNum);

        hud = new ScoreLayer(numsImage);
        banner = new Sprite(levelTextImage, 80, 11);
        // Centred horizontally at y 25, showing the level's own text frame.
        banner.setPosition(getWidth() / 2 - (banner.getWidth() / 2), 25);
        banner.setFrame(levelNum - 1);

        player = new Player2(marioImage, map, 2, this);
        player.setLives(lives);
        player.score = score;

        // Must run after player is created, because Platform and Snake receive the player reference.
        spawnSprites();

        // `LayerManager` draws index 0 on top, so the stack runs top to bottom as player,
        // platforms, map, type-10 enemies and background. Other enemies are later inserted at
        // index 1, just under the player, and `scrollLayers` relies on the player being first and
        // the background last.
        layers.append(player);

        for (int index = 0; index < platformCount; index ++) {
            layers.append(platforms[index]);
        }
        
        layers.append(map);
        
        for (int index = 0; index < enemyCount; index++) {
            if (enemies[index].getType() == 10) {
                layers.append(enemies[index]);
            }
        }
        
        layers.append(background);
        running = true;
        playerAlive = true;
        frameCounter = 0;
        // `paint` counts this up for 8 paints, then sets it to 25 and shows the level banner for
        // the next 25 paints.
        bannerTimer = -8;
        if (midlet.soundEnabled) {
            try {
                deathMusic.start();
                deathMusic.stop();

                music.start();
            } catch (MediaException ex) {
            }
        }
    }

    public void spawnSprites() {
        // Each enemy spec is column, row and kind. Kind 3 takes two slots: a `Bullet`, then a
        // `Snake` handed that bullet, which is why `enemyCount` is bumped inside that branch as
        // well as after it.
        for (int index = 0; index < levelData.enemySpecs[levelIndex].length; index++) {
            if (levelData.enemySpecs[levelIndex][index][2] == 0) {
                enemies[enemyCount] = new Bat(pillImage, map, levelData.enemySpecs[levelIndex][index][0], levelData.enemySpecs[levelIndex][index][1]);
            }
            if (levelData.enemySpecs[levelIndex][index][2] == 1) {
                enemies[enemyCount] = new Ghost(turtleImage, map, levelData.enemySpecs[levelIndex][index][0], levelData.enemySpecs[levelIndex][index][1]);
            }
            if (levelData.enemySpecs[levelIndex][index][2] == 2) {
                enemies[enemyCount] = new Platform(flowerImage, map, levelData.enemySpecs[levelIndex][index][0], player, levelData.enemySpecs[levelIndex][index][1]);
            }
            if (levelData.enemySpecs[levelIndex][index][2] == 3) {
                enemies[enemyCount] = new Bullet(bulletImage, map, levelData.enemySpecs[levelIndex][index][0], levelData.enemySpecs[levelIndex][index][1]);
                enemyCount++;
                enemies[enemyCount] = new Snake(snakeImage, map, levelData.enemySpecs[levelIndex][index][0], levelData.enemySpecs[levelIndex][index][1], player, (Bullet) enemies[enemyCount - 1]);
            }

            enemyCount++;
        }

        for (int index = 0; index < levelData.goodieSpecs[levelIndex].length; index++) {
            // Goodies start hidden, with their type taken from the spec; revealGoodie makes them
            // visible.
            enemies[enemyCount] = new Goodie(goodieImage, map, levelData.goodieSpecs[levelIndex][index][0], levelData.goodieSpecs[levelIndex][index][1] - 1);
            enemies[enemyCount].setVisible(false);
            enemies[enemyCount].setType(levelData.goodieSpecs[levelIndex][index][2]);
            enemyCount++;
        }

        for (int index = 0; index < levelData.platformSpecs[levelIndex].length; index++) {
            // Each platform spec is column, row, range and axis.
            platforms[platformCount] = new MovingPlatform(movingImage, map, levelData.platformSpecs[levelIndex][index][0], levelData.platformSpecs[levelIndex][index][1], levelData.platformSpecs[levelIndex][index][2], levelData.platformSpecs[levelIndex][index][3]);
            platformCount++;
        }

    }

    public void onPlayerDeath() {
        if (midlet.vibrationEnabled) {
            vibrator.triggerVibrator(150);
        }
    }

    public void revealGoodie(int column, int type) {
        // Every sprite matching both the type and the column is shown, not just the first.
        for (int index = 0; index < enemyCount; index++) {
            if (enemies[index].getType() == type && enemies[index].getColumn() == column) {
                enemies[index].setVisible(true);
            }
        }

        // Type 3 is deadly: the player drops straight out.
        if (type == 3) {
            player.die(1);
            onPlayerDeath();
        }
    }

    /**
     * The counter is reset only by `startLevel` and grows by one per call. With `frames` at 40,
     * the 41st call since the level started is the first to return true.
     */
    public boolean hasElapsed(int frames) {
        frameCounter++;
        if (frameCounter > frames) {
            return true;
        }
        return false;
    }

    public void scrollLayers(int amount) {
        // Moves only while the map lies between x 0 and a limit computed from level 1's column
        // count. With 200 columns that limit is (198 * -9) + 101 = -1681. The loop covers indices
        // 1 to size-2, so the player on top and the background at the bottom stay fixed.
        if (map.getX() < 1) {
            if (map.getX() > (levelData.getColumns(1) - 2) * -9 + 101) {
                for (int index = 1; index < layers.getSize() - 1; index++) {
                    layers.getLayerAt(index).move(amount, 0);
                }
            }
        }

    }

    /**
     * Returns whether the enemy is in play this frame. Enemies below type 10 are inserted just
     * below the player on entering view, and removed on leaving it, being hidden or dying.
     * `inLayer` keeps an enemy from being inserted twice.
     */
    private boolean updateLayerMembership(int index) {
        if (enemies[index].isOnScreen() && enemies[index].isVisible() && !enemies[index].dying) {
            if (enemies[index].getType() < 10 && !enemies[index].inLayer) {
                enemies[index].inLayer = true;
                layers.insert(enemies[index], 1);
            }
            return true;
        } else {
            if (enemies[index].inLayer) {
                enemies[index].inLayer = false;
                layers.remove(enemies[index]);
            }
            return false;
        }
    }

    public void paint(Graphics g) {
        layers.paint(g, 0, 0);
        hud.paint(g);

        if (paused) {
            // While paused, the last banner frame is drawn every paint, and the entry countdown is
            // cancelled.
            banner.setFrame(banner.getFrameSequenceLength() - 1);
            banner.paint(g);
            bannerTimer = 0;
        }

        if (bannerTimer > 0) {
            banner.paint(g);
            bannerTimer--;
        }

        if (bannerTimer < 0) {
            bannerTimer++;
            if (bannerTimer == 0) {
                bannerTimer = 25;
            }
        }

        if (gameOver) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, getWidth(), getHeight());
            // Game over, level cleared and pause use the last three frames of the banner strip.
            banner.setFrame(banner.getFrameSequenceLength() - 3);
            banner.paint(g);

            if (midlet.soundEnabled) {
                try {
                    music.stop();
                } catch (MediaException ex) {
                }
            }
        }

        if (levelWon) {
            // After the final level `run` leaves `levelIndex` at 4, and while level 3 is being
            // cleared it is 2. Both cases take the "soon" screen, which is loaded only for level
            // 3. Levels 1 and 2 show the cleared banner.
            if (levelIndex > 1) {
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, getWidth(), getHeight());

                g.drawImage(soonImage, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
            } else {
                banner.setFrame(banner.getFrameSequenceLength() - 2);
                banner.paint(g);
            }

            if (midlet.soundEnabled) {
                try {
                    music.stop();
                } catch (MediaException ex) {
                }
            }
        }

        // The loop thread is created lazily on the first paint and only once per screen.
        if (gameThread == null) {
            gameThread = new Thread(this);
            gameThread.setPriority(Thread.MAX_PRIORITY);
            gameThread.start();
        }

    }

    public void run() {
        for (;;) {
            if (running) {
                repaint();
                // While the player can move, the input-driven movement and scrolling apply; the
                // `else` branch further down plays the death sequence instead.
                if (player.canMove()) {

                    if (!player.isEnteringPipe()) {
                        // Reset every frame, so the enemy loop below shifts off-screen enemies
                        // only on frames that really scrolled.
                        scrolling = false;
                        // Scrolling happens only while the map is more than 18 columns from its
                        // end, and only when the player is past mid-screen, unblocked, facing
                        // right and walking or riding.
                        if (map.getX() > -(levelData.getColumns(levelIndex + 1) - 18) * 8) {
                            if (player.getX() > getWidth() / 2 - 8 && !player.horizontallyBlocked && player.direction == 1 && (player.isWalking() || player.isRiding())) {
                                scrollLayers(-1 * player.speed);
                                scrolling = true;
                                // While the layers scroll the player's step is zero, and otherwise
                                // one.
                                player.stepSize = 0;
                            } else {
                                player.stepSize = 1;
                            }
                        } else {
                            player.stepSize = 1;
                        }

                    }

                    player.update();

                }

                if (player.canMove()) {

                    timer = timer - timerStep;
                    // Death needs the clock to hit exactly zero outside the pipe. At the
                    // 20-per-frame pipe rate it can pass zero, for example 1795 to -5, and is then
                    // just clamped.
                    if (timer == 0 && !player.isEnteringPipe()) {
                        player.die(0);
                    }

                    if (timer <= 0) {
                        timer = 0;
                    }
                    
                    hud.setScoreDisplay(lives, 3);
                    hud.setScoreDisplay(player.getScore(), 9);
                    hud.setScoreDisplay(timer / 10, 17);
                    
                    
                    
                    for (index = 0; index < platformCount; index++) {
                        platforms[index].update();
                        onPlatform = false;
                        // The player rides when its x is within 10 pixels left and 17 right of the
                        // platform, and its y + 20 falls in the platform's top 5 pixels. Leaving
                        // that box drops the rider, stops riding and zeroes the step.
                        if (player.getX() > platforms[index].getX() - 10 
                                && player.getX() < platforms[index].getX() + 17 
                                && player.getY() + 20 > platforms[index].getY()
                                && player.getY() + 20 < platforms[index].getY() + 5) {
                            platforms[index].setRider(player);  
                            onPlatform = true;
                        }
                        
                        if (!onPlatform && platforms[index].rider != null) {
                            platforms[index].setRider(null);  
                            player.setRiding(false);
                            player.resetAnimation();
                            player.stepSize = 0;
                        }
                    }

                    for (index = 0; index < enemyCount; index++) {
                        if (updateLayerMembership(index)) {
                            enemies[index].update();

                            if (player.collidesWith(enemies[index])) {

                                // Types 1 to 9 are pickups: they vanish on touch, type 1 makes the
                                // player big and type 2 adds a life. Contact from above while
                                // descending stomps the enemy, otherwise a deadly one kills a
                                // small, non-blinking player or shrinks a big one.
                                if (enemies[index].getType() > 0 && enemies[index].getType() < 10) {
                                    enemies[index].setVisible(false);

                                    if (enemies[index].getType() == 1) {
                                        if (midlet.vibrationEnabled) {
                                            vibrator.triggerVibrator(80);
                                        }
                                        player.setBig(true);
                                    }

                                    if (enemies[index].getType() == 2) {
                                        lives += 1;
                                        player.setLives(lives);
                                    }

                                } else if (player.descending && enemies[index].stompable) {
                                    enemies[index].onStomped(player);
                                    player.descending = false;
                                } else {
                                    if (enemies[index].deadly) {
                                        if (!player.isBig()) {
                                            if (!player.blinking) {
                                                if (midlet.vibrationEnabled) {
                                                    vibrator.triggerVibrator(150);
                                                }
                                                player.die(0);
                                            }
                                        } else {
                                            if (midlet.vibrationEnabled) {
                                                vibrator.triggerVibrator(80);
                                            }
                                            player.setBig(false);
                                        }
                                    }

                                }
                            }
                        } else if (scrolling && enemies[index].getType() < 10) {
                            // Off-screen enemies below type 10 are outside the layer list, so
                            // `scrollLayers` misses them and they are shifted here to stay aligned
                            // with the map.
                            enemies[index].move(-1 * player.speed, 0);
                        }

                    }

                } else {

                    // The death tune starts once per death; the flag is reset by `startLevel`.
                    if (midlet.soundEnabled && !deathMusicStarted) {
                        deathMusicStarted = true;
                        try {
                            music.stop();
                            deathMusic.start();
                        } catch (MediaException ex) {
                        }
                    }
                    playerAlive = player.updateDeath();
                }

                if (!player.isFalling()) {
                    player.descending = false;
                }

                // On first entering the pipe the player is moved just above the background so the
                // map covers it, and the clock drains 20 per frame.
                if (player.isEnteringPipe()) {
                    if (!finishing) {
                        layers.remove(player);
                        layers.insert(player, layers.getSize() - 1);
                        finishing = true;
                        timerStep = 20;

                        if (midlet.soundEnabled) {
                            try {
                                music.stop();
                                winMusic.start();
                            } catch (MediaException ex) {
                            }
                        }
                    }
                    player.move(0, 3);
                    winFrames++;
                    // `hasElapsed` is only reached after 5 pipe frames. Since a new level resets
                    // the counter, the level ends after roughly 5 + 83 frames of sinking.
                    if (winFrames > 4 && hasElapsed(82)) {

                        if (midlet.soundEnabled) {
                            try {
                                music.stop();
                                winMusic.stop();
                            } catch (MediaException ex) {
                            }
                        }

                        finishing = false;
                        running = false;
                        levelWon = true;

                        score = player.getScore();
                        repaint();
                        serviceRepaints();

                        // Adding 2 and then calling `startLevel`, which subtracts 1, advances one
                        // level. From level 1, index 0 becomes 2, `startLevel(2)` runs and the
                        // index is 1. After level 3 the index is 4, no level starts, and `running`
                        // stays false.
                        levelIndex += 2;

                        if (levelIndex < 4) {
                            startLevel(levelIndex);
                        }

                    }
                }

                if (!playerAlive) {
                    lives = player.getLives();

                    if (midlet.soundEnabled) {
                        // With sound on, the pause after death is longer so the death tune has
                        // time to play.
                        frameLimit = 40;
                    } else {
                        frameLimit = 15;
                    }

                    if (hasElapsed(frameLimit)) {
                        if (midlet.soundEnabled) {
                            try {
                                music.stop();
                                deathMusic.stop();
                            } catch (MediaException ex) {
                            }
                        }
                        if (lives < 0) {
                            gameOver = true;
                            repaint();
                            running = false;
                        } else {
                            // Not restarted while paused or after leaving for the menu.
                            // `levelIndex + 1` is the 1-based number of the same level.
                            if (running) {

                                startLevel(levelIndex + 1);
                            }
                        }
                    }

                }
            }

            try {
                // About a tenth of a second a frame, the pace the clock and the tunes count in,
                // paused or not; an interrupt ends the loop.
                Thread.sleep(100);
            } catch (InterruptedException ie) {
                break;
            }
        }
    }

    /**
     * Flips between running and paused, stopping or resuming the level tune, then repaints so the
     * pause banner appears or clears.
     */
    private void togglePause() {
        if (running) {
            running = false;
            paused = true;
            if (midlet.soundEnabled) {
                try {
                    music.stop();
                } catch (MediaException ex) {
                }
            }

        } else {
            running = true;
            paused = false;
            if (midlet.soundEnabled) {
                try {
                    music.start();
                } catch (MediaException ex) {
                }
            }
        }
        repaint();
    }

    public void markActionHeld() {
        if (midlet.actionEnabled) {
            if (!actionHeld) {
                actionHeld = true;
            }
        }
    }

    public void keyPressed(int keyCode) {
        // Movement keys are ignored while stopped or sliding down the pipe. `GAME_A` and `GAME_B`
        // combine a jump with a walk left or right.
        if (running && !player.isEnteringPipe()) {
            switch (getGameAction(keyCode)) {
                case UP:
                    player.setRiding(false);
                    player.setBoosting(true);
                    player.setFalling(true);

                    break;

                case DOWN:
                    player.checkTileEffects();
                    break;

                case RIGHT:
                    player.setDirection(1);
                    player.setRiding(false);
                    player.setWalking(true);
                    break;

                case LEFT:
                    player.setDirection(-1);
                    player.setRiding(false);
                    player.setWalking(true);
                    break;

                case GAME_A:
                    player.setDirection(-1);
                    player.setBoosting(true);
                    player.setRiding(false);
                    player.setFalling(true);
                    player.setWalking(true);
                    break;

                case GAME_B:
                    player.setDirection(1);
                    player.setBoosting(true);
                    player.setRiding(false);
                    player.setFalling(true);
                    player.setWalking(true);
                    break;
            }
        }

        // Resumes when paused and pauses when running. After game over or a cleared level, both
        // flags are false, so the key does nothing.
        if (keyCode == KEY_NUM0) {
            if (paused) {
                togglePause();
            } else if (running) {
                togglePause();
            }

        }

        // Key code -12 stops and closes the music, halts the loop and returns to the menu.
        if (keyCode == -12) {

            if (midlet.soundEnabled) {
                try {
                    music.stop();
                } catch (MediaException ex) {

                }
                // A new game makes its own players, so this game's are closed.
                music.close();
                deathMusic.close();
                winMusic.close();
            }

            running = false;
            midlet.showMenu();
        }
    }

    /**
     * Releasing any key stops walking and boosting and stands the player up.
     */
    public void keyReleased(int keyCode) {
        player.setWalking(false);
        player.setBoosting(false);
        player.standUp();
        actionHeld = false;
    }

}
