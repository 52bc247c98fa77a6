/*
 * Base for drawable layers. enabled gates touch, gesture and drawing, while suspended only skips
 * drawing and leaves input handling on. Subclasses supply drawContent and handleGesture, and a
 * change to either flag asks the render context for a new frame.
 */
package layer;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;

/**
 * 描画するレイヤーの基底クラス
 */
public abstract class BaseLayer implements Layer {

    protected final RenderContext renderer;

    private boolean enabled = true;
    private boolean suspended = false;

    public BaseLayer(RenderContext renderer) {
        this.renderer = renderer;
    }

    @Override
    public final boolean onTouch(MotionEvent event) {
        // A disabled layer returns false, so a LayerGroup offers the event to the next layer down.
        return enabled ? handleTouch(event) : false;
    }

    @Override
    public boolean onGesture(TouchState event) {
        return enabled ? handleGesture(event) : false;
    }

    @SuppressLint("WrongCall")
    @Override
    public void draw(GraphicContext context, RenderContext renderContext) {
        // Drawing needs both flags to allow it; suspension has no effect on onTouch or onGesture.
        if (suspended == true) {
            return;
        }

        if (enabled) {
            drawContent(context, renderContext);
        }
    }

    /**
     * サーフェスのRedrawリクエストを出す。
     */
    protected final void requestRedraw() {
        // サーフェスのRedrawリクエストを出す。
        final RenderContext renderContext = this.renderer;
        // The render context can be null, as in LayerGroup, and the request is then skipped.
        if (renderContext != null) {
            renderContext.requestRender();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    protected abstract void drawContent(GraphicContext context, RenderContext renderContext);

    protected boolean handleTouch(MotionEvent event) {
        return false;
    }

    protected abstract boolean handleGesture(TouchState event);

    public void setSuspended(boolean suspended) {
        // Setting the current value returns early, so an unchanged flag requests no redraw.
        if (this.suspended == suspended) {
            return;
        }

        this.suspended = suspended;

        // 状態が変わったらRedrawリクエストをかける
        this.requestRedraw();
    }

    /**
     * レイヤーの表示/非表示を切り替える
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }

        this.enabled = enabled;

        // 状態が変わったらRedrawリクエストをかける
        this.requestRedraw();
    }
}
