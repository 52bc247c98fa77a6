/*
 * Setters store their value while holding the object's monitor, then call BaseLayer's
 * requestRedraw. The draw, update, destroy and unload hooks have empty bodies.
 */
package location;

import android.content.Context;

import com.sysazo.components.common.location.NTGeoLocation;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;

/**
 * Holds the user's current location and direction for the map; a change asks for a redraw.
 */
public class LocationLayer extends BaseLayer {

    private NTGeoLocation location;
    private float direction;
    private float scale = 1.0f;

    public LocationLayer(Context context, RenderContext renderContext) {
        super(renderContext);
    }

    public synchronized void setLocation(NTGeoLocation location) {
        // A null argument clears the location. Otherwise the NTGeoLocation copy constructor is
        // used, so later changes to the caller's object do not change the stored location.
        this.location = location == null ? null : new NTGeoLocation(location);
        requestRedraw();
    }

    public synchronized void setDirection(float direction) {
        this.direction = direction;
        requestRedraw();
    }

    public synchronized void setScale(float scale) {
        this.scale = scale;
        requestRedraw();
    }

    @Override
    protected void drawContent(GraphicContext context, RenderContext renderContext) {
    }

    @Override
    protected boolean handleGesture(TouchState event) {
        // false reports the gesture as not handled by this layer.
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
