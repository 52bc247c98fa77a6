/*
 * Makes a marker that holds a thread-safe list of marker entries, an overlay style and its own
 * enabled flag. Setting the style or the flag calls update(), and the debounce timer's callback
 * also calls update(). render draws nothing while that timer reports it is running. Click and
 * callout hooks do nothing, and hasCalloutListener returns false.
 */
package com.sysazo.components.map3.render.layer.marker;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import callout.TrafficTypes;
import app.render.gl.GraphicContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.map.RenderContext;
import app.map.overlay.OverlayStyle;
import app.layer.PollingTimer;

public class MarkerCollectionLayer extends ModelOrTextureMarker {

    private final List<AbstractMarkerInfo> items;

    private OverlayStyle style = OverlayStyle.builder().build();

    private boolean enabled = false;

    private PollingTimer updateDebouncer = new PollingTimer(new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean aBoolean) {
            update();
            return Unit.INSTANCE;
        }
    });

    public MarkerCollectionLayer(Context context) {
        super(context);
        // Collections.synchronizedList guards single calls only, so code that iterates the list
        // returned by getItems must synchronize on it.
        items = Collections.synchronizedList(new LinkedList<AbstractMarkerInfo>());
    }

    @Override
    boolean hasCalloutListener() {
        return false;
    }

    @Override
    void onMarkerClick() {

    }

    @Override
    void onCalloutShow() {

    }

    @Override
    void onCalloutClick() {

    }

    @Override
    void onChangeCalloutPosition(TrafficTypes.RelativePosition position, View calloutView) {

    }

    @Override
    void render(GraphicContext gc, RenderContext rc) {
        // While the debounce timer runs, the frame is skipped entirely rather than drawn from a
        // half-updated state.
        if (updateDebouncer.isRunning()) {
            return;
        }
        super.render(gc, rc);
    }

    public final OverlayStyle getStyle() {
        return style;
    }

    public final void setStyle(OverlayStyle style) {
        // A null style is ignored, so getStyle never returns null and no update is triggered.
        if (style == null) {
            return;
        }

        this.style = style;
        update();
    }

    public final List<AbstractMarkerInfo> getItems() {
        return items;
    }

    public final boolean isEnabled2() {
        return enabled;
    }

    public final void setEnabled2(boolean enabled) {
        this.enabled = enabled;
        update();
    }
}
