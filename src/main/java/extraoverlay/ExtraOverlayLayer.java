package extraoverlay;

import android.content.Context;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;

/**
 * Extra overlays drawn over the other layers. It has no content of its own until one is given, so it draws nothing.
 */
public class ExtraOverlayLayer extends BaseLayer {

    public ExtraOverlayLayer(RenderContext renderContext, Context context) {
        super(renderContext);
    }

    @Override
    protected void drawContent(GraphicContext context, RenderContext renderContext) {
    }

    @Override
    protected boolean handleGesture(TouchState event) {
        return false;
    }

    @Override
    public void update2(GraphicContext context) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onUnload() {
    }
}
