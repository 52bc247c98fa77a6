package subscalebar;

import android.content.Context;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;

import java.math.BigDecimal;

import app.eventbus.TouchState;
import app.map.overlay.Distance;
import app.map.overlay.DistanceValue;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import callout.TrafficTypes.Alignment;
import layer.BaseLayer;

/**
 * The second scale indicator: where it sits (gravity, margin, offset), whether it shows, and the
 * ground distance the view spans, which it labels.
 */
public class SubScaleBarLayer extends BaseLayer {

    /** Metres per pixel at the equator at zoom level 0 for 256-pixel tiles. */
    private static final double EQUATOR_RESOLUTION = 2 * Math.PI * 6378137.0 / 256.0;

    private boolean visible = true;
    private Alignment gravity = Alignment.BOTTOM_LEFT;
    private final PointF margin = new PointF();
    private final PointF offset = new PointF();

    public SubScaleBarLayer(Context context, RenderContext renderContext) {
        super(renderContext);
    }

    /**
     * The ground distance across the view's width at a centre, zoom level and tilt, with the
     * metres per pixel at the centre as its value.
     */
    public DistanceValue getVisibleRegion(NTGeoLocation center, float zoom, float tilt) {
        double metresPerPixel = EQUATOR_RESOLUTION * Math.cos(Math.toRadians(center.getLatitude()))
                / Math.pow(2.0, zoom);
        float width = renderer != null ? renderer.getCamera().getClientWidth() : 0;
        BigDecimal metres = BigDecimal.valueOf(metresPerPixel * width);
        return new DistanceValue(new Distance(metres, Distance.Unit.METER), (float) metresPerPixel);
    }

    public synchronized void setVisible(boolean visible) {
        this.visible = visible;
        requestRedraw();
    }

    public synchronized void setGravity(Alignment gravity) {
        this.gravity = gravity;
        requestRedraw();
    }

    public synchronized void setMargin(float x, float y) {
        margin.set(x, y);
        requestRedraw();
    }

    public synchronized void setOffset(PointF offset) {
        this.offset.set(offset.x, offset.y);
        requestRedraw();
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
