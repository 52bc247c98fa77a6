/*
 * Map layer that draws roads through a native renderer built around the given mesh loader. It
 * starts disabled, and frames draw no roads until setPalette supplies a palette. onUnload clears
 * the renderer's painter, and onDestroy destroys the renderer.
 */
package road;

import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.gl.road.NTNvRoadRenderer;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;

import app.eventbus.TouchState;
import app.render.gl.GraphicContext;
import app.map.RenderContext;

import layer.BaseLayer;

public class RoadLayer extends BaseLayer {

    private final NTNvRoadRenderer roadRenderer;

    private INTNvPalette palette;

    public RoadLayer(final INTNvMeshLoader meshLoader, final RenderContext ctx) {
        super(ctx);
        roadRenderer = new NTNvRoadRenderer(meshLoader);
        // Because the layer starts disabled, isStandaloneVFormat reports false until the layer is
        // enabled.
        setEnabled(false);
    }

    @Override
    protected void drawContent(GraphicContext gc, RenderContext ctx) {
        // Without a palette there is nothing to colour the roads with, so this frame is skipped.
        if (palette == null) {
            return;
        }
        roadRenderer.draw(gc, ctx.getCamera(), palette);
    }

    @Override
    protected boolean handleGesture(final TouchState touchState) {
        return false;
    }

    @Override
    public void update2(final GraphicContext gc) {

    }

    @Override
    public void onUnload() {
        roadRenderer.clearPainter();
    }

    /** The roads are drawn from the standalone vector meshes, which are needed while the layer is shown. */
    public boolean isStandaloneVFormat() {
        return isEnabled();
    }

    public void setPalette(final INTNvPalette palette) {
        this.palette = palette;
    }

    @Override
    public void onDestroy() {
        roadRenderer.destroy();
    }

}
