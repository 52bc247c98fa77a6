package uppersky;

import android.content.Context;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;

/**
 * The upper part of the sky, drawn above the horizon. It has no content of its own until one is given, so it draws nothing.
 */
public class UpperSkyLayer extends BaseLayer {

    public UpperSkyLayer(Context context, RenderContext renderContext) {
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
