/*
 * Stand-in for the phone's com.siemens.mp.color_game.Layer, which no registry serves: a
 * rectangle with a position and a visibility, painted by its subclasses.
 */
package com.siemens.mp.color_game;

import javax.microedition.lcdui.Graphics;

public abstract class Layer {

    private int x;
    private int y;
    private int width;
    private int height;
    private boolean visible = true;

    public Layer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void move(int dx, int dy) {
        x += dx;
        y += dy;
    }

    public abstract void paint(Graphics g);
}
