/*
 * Stand-in for the phone's com.siemens.mp.media.Manager, which no registry serves; the emulator's
 * javax.microedition.media.Manager makes the player, under the MIDI type it knows.
 */
package com.siemens.mp.media;

import java.io.IOException;
import java.io.InputStream;

public class Manager {

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        if (type.equals("audio/x-mid")) {
            type = "audio/midi";
        }
        try {
            javax.microedition.media.Player player = javax.microedition.media.Manager.createPlayer(stream, type);
            if (player == null) {
                throw new MediaException("unsupported type " + type);
            }
            return new Player(player);
        } catch (javax.microedition.media.MediaException e) {
            throw new MediaException(e.getMessage());
        }
    }
}
