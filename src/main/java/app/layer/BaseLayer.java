package app.layer;

import app.map.MapLayerController;
import app.map.RenderContext;
import app.render.gl.GraphicContext;

/**
 * A layer the map layer controller drives: it is set up once the controller has its managers
 * (onInit), follows the map's lifecycle, takes part in every camera update (onDraw), and asks the
 * map to draw again when its content changes (invalidate).
 */
public abstract class BaseLayer {

    protected final MapLayerController controller;

    public BaseLayer(MapLayerController controller) {
        this.controller = controller;
    }

    public abstract void onInit();

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDetach() {
    }

    public void onUnload() {
    }

    public void onDraw(GraphicContext gc, RenderContext rc) {
    }

    protected void invalidate() {
        RenderContext renderContext = controller.getViewOptions();
        if (renderContext != null) {
            renderContext.requestRender();
        }
    }
}
