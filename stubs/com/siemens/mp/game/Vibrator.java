/*
 * Stand-in for the phone's vibrator (com.siemens.mp.game.Vibrator), a device this host lacks:
 * it does nothing.
 */
package com.siemens.mp.game;

public class Vibrator {

    public void triggerVibrator(int duration) {
    }
}
