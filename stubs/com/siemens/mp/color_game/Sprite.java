/*
 * Stand-in for the phone's com.siemens.mp.color_game.Sprite, which no registry serves: a
 * whole image or a strip of equal frames, drawn by the emulator's javax.microedition.lcdui.game.Sprite.
 */
package com.siemens.mp.color_game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    private final javax.microedition.lcdui.game.Sprite frames;

    public Sprite(Image image) {
        this(image, image.getWidth(), image.getHeight());
    }

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(frameWidth, frameHeight);
        frames = new javax.microedition.lcdui.game.Sprite(image, frameWidth, frameHeight);
    }

    public void setFrame(int frame) {
        frames.setFrame(frame);
    }

    public int getFrame() {
        return frames.getFrame();
    }

    public int getFrameSequenceLength() {
        return frames.getFrameSequenceLength();
    }

    public void paint(Graphics g) {
        frames.setPosition(getX(), getY());
        frames.paint(g);
    }
}
