/*
 * Keeps an ordered set of tile texture layers and treats them as one layer. Each child is stored
 * in a list, and also in a name map so it can be found later. update2, onDestroy and onUnload pass
 * straight through to each child. Each draw first sorts the list by the children's order value and
 * then draws the children one after another. Gestures are never consumed.
 */
package app.map.composite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.eventbus.TouchState;

import layer.BaseLayer;

public class CompositeLayer extends BaseLayer {

    /**
     * Sorts ascending by getOrder, so children with a lower order are drawn earlier.
     * Collections.sort is stable, so children with equal order keep the order in which they were
     * added.
     */
    private static final Comparator<TileTextureLayer> ORDER_COMPARATOR = new Comparator<TileTextureLayer>() {
        public int compare(TileTextureLayer tileLayer, TileTextureLayer tileLayer2) {
            return tileLayer.getOrder() - tileLayer2.getOrder();
        }
    };

    /**
     * Draw and lifecycle order comes from this list. A child added twice under different names
     * appears twice and is processed twice.
     */
    private final List<TileTextureLayer> children;
    /**
     * Reusing a name replaces only this map entry. The earlier child stays in the list and is
     * still drawn, but it can no longer be found by name.
     */
    private final Map<String, TileTextureLayer> childrenByName;

    public CompositeLayer(RenderContext renderContext) {
        super(renderContext);
        children = new ArrayList<>();
        childrenByName = new HashMap<>();
    }

    @Override
    public void update2(GraphicContext gc) {
        for (TileTextureLayer tileLayer : children) {
            tileLayer.update2(gc);
        }
    }

    @Override
    protected void drawContent(GraphicContext graphicContext, RenderContext renderContext) {
        try {
            // Sorting again on every frame picks up any setOrder change made since the last draw.
            // If the sort throws IllegalArgumentException, drawing still goes ahead with the list
            // as it stands.
            Collections.sort(children, ORDER_COMPARATOR);
        } catch (IllegalArgumentException e) {
        }
        for (TileTextureLayer tileLayer : children) {
            tileLayer.drawContent(graphicContext, renderContext);
        }
    }

    @Override
    protected boolean handleGesture(TouchState gesture) {
        return false;
    }

    public TileTextureLayer getChild(String name) {
        // Returns null for a name that was never added.
        if (!childrenByName.containsKey(name)) {
            return null;
        }
        return childrenByName.get(name);
    }

    public void addChild(String name, TileTextureLayer tileLayer) {
        children.add(tileLayer);
        childrenByName.put(name, tileLayer);
    }

    @Override
    public void onDestroy() {
        for (TileTextureLayer tileLayer : children) {
            tileLayer.onDestroy();
        }
    }

    @Override
    public void onUnload() {
        for (TileTextureLayer tileLayer : children) {
            tileLayer.onUnload();
        }
    }
}
