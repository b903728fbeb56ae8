/*
 * Stand-in for the phone's com.siemens.mp.color_game.TiledLayer, which no registry serves: a grid
 * of tile numbers, drawn by the emulator's javax.microedition.lcdui.game.TiledLayer.
 */
package com.siemens.mp.color_game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TiledLayer extends Layer {

    private final javax.microedition.lcdui.game.TiledLayer cells;

    public TiledLayer(int columns, int rows, Image image, int tileWidth, int tileHeight) {
        super(columns * tileWidth, rows * tileHeight);
        cells = new javax.microedition.lcdui.game.TiledLayer(columns, rows, image, tileWidth, tileHeight);
    }

    public void setCell(int column, int row, int tile) {
        cells.setCell(column, row, tile);
    }

    public int getCell(int column, int row) {
        return cells.getCell(column, row);
    }

    public void paint(Graphics g) {
        cells.setPosition(getX(), getY());
        cells.paint(g);
    }
}
