package layer;

import com.sysazo.components.map3.render.ndk.gl.rainfall.NTNvRainfallRenderer;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;

/**
 * The rainfall grid of the current forecast time, drawn by the native rainfall renderer from the
 * mesh loader the rainfall manager binds. Settings change only between frames.
 */
public class RainfallLayer extends BaseLayer {

    private final NTNvRainfallRenderer renderer = new NTNvRainfallRenderer();
    private boolean drawParam;

    public RainfallLayer(RenderContext renderContext) {
        super(renderContext);
        renderer.setDensity(renderContext.getResources().getDisplayMetrics().density);
    }

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext rc) {
        drawParam = rc.isRepeatX();
        if (renderer.draw(gc, rc.getCamera(), drawParam)) {
            requestRedraw();
        }
    }

    @Override
    protected boolean handleGesture(TouchState event) {
        return false;
    }

    @Override
    public void update2(GraphicContext gc) {
    }

    /** The renderer's draw flag (whether the world repeats along x) until the first frame sets it. */
    public synchronized void setDrawParam(boolean drawParam) {
        this.drawParam = drawParam;
    }

    public synchronized void setMeshLoader(NTNvHeapMeshLoader meshLoader) {
        renderer.setMeshLoader(meshLoader);
    }

    public synchronized void clear() {
        renderer.clearDataCache();
    }

    public synchronized void set3D(boolean is3D) {
        renderer.switch3D(is3D);
    }

    public synchronized void setSnowEdge(boolean snowEdge) {
        renderer.setSnowEdge(snowEdge);
    }

    public synchronized void setDetail(boolean detail) {
        renderer.setDetail(detail);
    }

    /** The colour of one rainfall level, as alpha, red, green and blue. */
    public synchronized void setColor(int level, int alpha, int red, int green, int blue) {
        renderer.setColor(level, alpha, red, green, blue);
    }

    @Override
    public void onUnload() {
        renderer.clearDrawCache();
    }

    @Override
    public void onDestroy() {
        renderer.destroy();
    }
}
