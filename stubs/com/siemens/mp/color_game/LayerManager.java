/*
 * Stand-in for the phone's com.siemens.mp.color_game.LayerManager, which no registry serves: an
 * ordered list of layers, index 0 drawn on top.
 */
package com.siemens.mp.color_game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class LayerManager {

    private final Vector layers = new Vector();

    public void append(Layer layer) {
        layers.removeElement(layer);
        layers.addElement(layer);
    }

    public void insert(Layer layer, int index) {
        layers.removeElement(layer);
        layers.insertElementAt(layer, index);
    }

    public void remove(Layer layer) {
        layers.removeElement(layer);
    }

    public Layer getLayerAt(int index) {
        return (Layer) layers.elementAt(index);
    }

    public int getSize() {
        return layers.size();
    }

    /**
     * Unlike the phone's class, which clips to a view window, this stub draws all visible layers
     * unclipped.
     */
    public void paint(Graphics g, int x, int y) {
        g.translate(x, y);
        for (int index = layers.size() - 1; index >= 0; index--) {
            Layer layer = getLayerAt(index);
            if (layer.isVisible()) {
                layer.paint(g);
            }
        }
        g.translate(-x, -y);
    }
}
