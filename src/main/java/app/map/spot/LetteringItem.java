/*
 * Abstract base for items drawn inside a spot label. It holds the placement state that subclasses
 * read while drawing: position, margin, scale, priority, visibility and alignment. Subclasses
 * supply draw and release, and getBounds returns null unless overridden.
 */
package app.map.spot;

import android.graphics.RectF;

import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringStyleInfoModifier;

import app.geom.Point2F;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;

public abstract class LetteringItem {

    private boolean visible = true;

    private int priority = 0;
    /**
     * Null until setPosition is called, and the image item dereferences it in draw, so it must be
     * set before the first draw.
     */
    private Point2F position;
    /**
     * margin defaults to 0, so an image item draws with zero width and height until setMargin is
     * called; scale likewise defaults to 0.
     */
    private float margin;
    private float scale;

    private TrafficTypes.Alignment alignment = TrafficTypes.Alignment.CENTER;

    protected abstract void release(GraphicContext gc);

    protected abstract void draw(GraphicContext gc, RenderContext rc, NTMapSpotLetteringStyleInfoModifier modifier);

    public boolean isVisible() {
        return visible;
    }

    public int getPriority() {
        return priority;
    }

    public TrafficTypes.Alignment getAlignment() {
        return alignment;
    }

    protected Point2F getPosition() {
        return position;
    }

    protected float getMargin() {
        return margin;
    }

    protected float getScale() {
        return scale;
    }

    protected RectF getBounds() {
        return null;
    }

    public void setAlignment(TrafficTypes.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    protected void setPosition(Point2F position) {
        this.position = position;
    }

    protected void setMargin(float margin) {
        this.margin = margin;
    }

    protected void setScale(float scale) {
        this.scale = scale;
    }
}
