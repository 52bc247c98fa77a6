/*
 * Composite layer that keeps its children in insertion order. It draws and updates them first to
 * last, so later layers are drawn over earlier ones, and it offers touch and gesture events last
 * to first, stopping at the first child that returns true. It has no render context, so its own
 * enable or suspend changes request no redraw.
 */
package layer;

import android.view.MotionEvent;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * 複数の{@link Layer}を管理するグループレイヤー
 */
public class LayerGroup extends BaseLayer {

    private final List<Layer> layers = new LinkedList<>();

    public LayerGroup() {
        super(null);
    }

    @Override
    public void update2(GraphicContext context) {
        // Runs for every child whatever the group's enabled or suspended state, because update2
        // bypasses the BaseLayer checks.
        for (Layer layer : layers) {
            layer.update2(context);
        }
    }

    @Override
    protected void drawContent(GraphicContext context, RenderContext renderContext) {
        for (Layer layer : layers) {
            layer.draw(context, renderContext);
        }
    }

    @Override
    protected boolean handleTouch(MotionEvent event) {
        // 上のレイヤーから順に処理する
        final ListIterator<Layer> iterator = layers.listIterator(layers.size());
        while (iterator.hasPrevious()) {
            if (iterator.previous().onTouch(event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean handleGesture(TouchState event) {
        final ListIterator<Layer> iterator = layers.listIterator(layers.size());
        while (iterator.hasPrevious()) {
            if (iterator.previous().onGesture(event)) {
                return true;
            }
        }
        return false;
    }

    public void addLayer(Layer layer) {
        // Null is ignored. The same layer may be added twice, and it is then drawn and notified
        // twice.
        if (layer != null) {
            layers.add(layer);
        }
    }

    public boolean hasLayer(Layer layer) {
        return layers.contains(layer);
    }

    public void removeLayer(Layer layer) {
        // Removes only the first occurrence of a layer that was added more than once.
        layers.remove(layer);
    }

    @Override
    public void onDestroy() {
        for (Layer layer : layers) {
            // Children stay in the list after onDestroy.
            layer.onDestroy();
        }
    }

    @Override
    public void onUnload() {
        for (Layer layer : layers) {
            layer.onUnload();
        }
    }
}
