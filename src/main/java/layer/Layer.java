/*
 * Contract for drawable layers covering drawing, update2, lifecycle calls and input. LayerGroup
 * treats true from onTouch or onGesture as consumed and stops dispatching.
 */
package layer;

import android.view.MotionEvent;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;

/**
 * 描画するレイヤーの基底インターフェース
 */
public interface Layer {
    boolean onTouch(MotionEvent event);

    boolean onGesture(TouchState event);

    void draw(GraphicContext context, RenderContext renderContext);

    void update2(GraphicContext context);

    void onDestroy();

    void onUnload();
}
