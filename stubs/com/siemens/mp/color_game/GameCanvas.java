/*
 * Stand-in for the phone's com.siemens.mp.color_game.GameCanvas, which no registry serves; the
 * emulator's javax.microedition.lcdui.game.GameCanvas does the work.
 */
package com.siemens.mp.color_game;

public abstract class GameCanvas extends javax.microedition.lcdui.game.GameCanvas {

    protected GameCanvas(boolean suppressKeyEvents) {
        super(suppressKeyEvents);
    }
}
