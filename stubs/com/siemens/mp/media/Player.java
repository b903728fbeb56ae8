/*
 * Stand-in for the phone's com.siemens.mp.media.Player, which no registry serves; the emulator's
 * javax.microedition.media.Player plays the tune.
 */
package com.siemens.mp.media;

public class Player {

    private final javax.microedition.media.Player player;

    Player(javax.microedition.media.Player player) {
        this.player = player;
    }

    public void setLoopCount(int count) {
        player.setLoopCount(count);
    }

    public void start() throws MediaException {
        try {
            player.start();
        } catch (javax.microedition.media.MediaException e) {
            throw new MediaException(e.getMessage());
        }
    }

    public void stop() throws MediaException {
        try {
            player.stop();
        } catch (javax.microedition.media.MediaException e) {
            throw new MediaException(e.getMessage());
        }
    }

    public void close() {
        player.close();
    }
}
