/*
 * Draws one annotation marker, an OverlayButton placed at a screen point, and fades it in once
 * drawing starts. onDraw does the per-frame work under the object lock. It releases the marker's
 * images when needsRedraw is set and skips drawing while the position is still NO_POSITION. Once
 * setStartPending(true) has been called and the status is NONE, it hands the animation to the
 * StatusListener and moves the status to PROCESS. The animation callbacks set opacity and mark
 * COMPLETE at end or cancel, and status never returns to NONE, so the hand-off happens at most
 * once per object. A click on the marker reaches the subclass's onTap.
 */
package map.annotation;

import android.content.Context;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;

import animation.Animation;
import animation.AnimationConfig;
import animation.DoubleAnimation;

import animator.MapFacade;

import app.bitmap.TextureSprite2;
import app.eventbus.TouchState;
import app.geom.Point2F;
import app.map.RenderContext;
import app.overlay.OverlayButton;
import app.render.gl.BlendFactor;
import app.render.gl.GraphicContext;

import callout.TrafficTypes.Alignment;

/**
 * アノテーション表示の基底クラス
 */
public abstract class AnnotationOverlay {

    /**
     * 地理座標無効
     */
    public static final NTGeoLocation INVALID_GEO = new NTGeoLocation(Integer.MIN_VALUE, Integer.MIN_VALUE);
    /**
     * Initial marker position that onDraw compares against, drawing nothing until setPosition
     * supplies another point; Float.MIN_VALUE is the smallest positive float, not the most
     * negative.
     */
    public static final Point2F NO_POSITION = new Point2F(Float.MIN_VALUE, Float.MIN_VALUE);

    protected final OverlayButton marker;
    /**
     * Built once in the constructor and only passed to the listener in onDraw; nothing here starts
     * it.
     */
    private Animation animator;
    private StatusListener listener;
    protected Context context;
    /**
     * trueなら、初回のみ、再描画を必要とする
     */
    protected boolean needsRedraw = false;
    /**
     * Set by setStartPending; while false, onDraw draws the marker but never hands over the
     * animation.
     */
    private boolean drawStarted = false;
    /**
     * The drawn width and height are baseScale times scale, both defaulting to 1.
     */
    private float baseScale = 1;
    private float scale = 1;
    private DrawStatus status = DrawStatus.NONE;

    /**
     * The marker and animator are created before setSelected, because setSelected works on the
     * marker; subclass fields are not yet assigned while this runs.
     */
    public AnnotationOverlay(Context context) {
        this.context = context;
        this.marker = createMarker();
        this.animator = createAnimator();
        setSelected(false);
    }

    private Animation createAnimator() {
        // 300 ms with ease-out; only the duration and interpolator are copied into the animation.
        AnimationConfig config = new AnimationConfig(300L, AnimationConfig.InterpolatorType.EASE_OUT);
        DoubleAnimation da = new DoubleAnimation(0.5, 1);
        da.setDuration(config.getDuration());
        da.setInterpolator(config.createInterpolator());
        da.setListener(new DoubleAnimation.DoubleListener() {
            @Override
            public void onUpdate(double progress) {
                setOpacity((float) progress);
                listener.onChangeStatus();
            }
        });
        // Start sets half opacity; end and cancel both pin opacity at 1 and mark COMPLETE, so
        // onDraw never hands the animation over again.
        da.setListener(new MapFacade.MapAnimationListener() {
            @Override
            public void onAnimationStart() {
                AnnotationOverlay.this.setOpacity(0.5f);
            }

            @Override
            public void onAnimationEnd() {
                AnnotationOverlay.this.setOpacity(1);
                status = DrawStatus.COMPLETE;
            }

            @Override
            public void onAnimationCancel() {
                AnnotationOverlay.this.setOpacity(1);
                status = DrawStatus.COMPLETE;
            }
        });
        return da;
    }

    /**
     * @return マーカ
     */
    private OverlayButton createMarker() {
        PointF noPosition;
        // Starting at NO_POSITION keeps onDraw from drawing the button before a real position is
        // set.
        OverlayButton button = new OverlayButton((noPosition = NO_POSITION).x, noPosition.y);
        button.setListener(new OverlayButton.Listener() {
            @Override
            public void onPress(OverlayButton button) {
            }

            @Override
            public void onDragStart(OverlayButton button, Point2F pt) {
            }

            @Override
            public void onDrag(OverlayButton button, Point2F pt) {
            }

            @Override
            public void onCancel(OverlayButton button) {
            }

            @Override
            public void onClick(OverlayButton button) {
                // Only a completed click reaches onTap; press, drag, cancel and state changes are
                // ignored.
                onTap();
            }

            @Override
            public void onStateChanged(OverlayButton button) {
            }
        });
        return button;
    }

    /**
     * Releases the marker's GL resources under the object lock; the drawing itself happens in
     * onDraw.
     */
    public synchronized void draw(GraphicContext gl) {
        marker.dispose(gl);
    }

    /**
     * 描画モードを返す
     *
     * @return 描画モード
     */
    public OverlayButton.ButtonState getDrawMode() {
        return OverlayButton.ButtonState.NORMAL;
    }

    /**
     * マーカ画像に、現在の描画モードの画像があるか判定
     *
     * @return 画像があればtrue
     */
    public boolean isNormalMode() {
        // With the getDrawMode here, this checks for a NORMAL image, which setIcon stores under
        // that same mode.
        return hasMode(getDrawMode());
    }

    public boolean hasMode(OverlayButton.ButtonState mode) {
        return marker.hasImage(mode);
    }

    /**
     * タップ時の処理
     */
    abstract void onTap();

    /**
     * 描画
     */
    void onDraw(GraphicContext gl, RenderContext cx) {
        synchronized (this) {
            // A pending redraw releases the marker's images first and clears the flag, so each
            // request is handled once.
            if (needsRedraw) {
                marker.dispose(gl);
                needsRedraw = false;
            }
            if (!marker.getPosition().equals(NO_POSITION)) {
                // With no StatusListener set, status stays NONE and this check repeats on every
                // frame until one is set.
                if (drawStarted && this.status == DrawStatus.NONE) {
                    StatusListener listener = this.listener;
                    if (listener != null) {
                        listener.onDrawStart(animator);
                        status = DrawStatus.PROCESS;
                    }
                }
                // Premultiplied-alpha blending: the source is taken as is and the destination is
                // scaled by one minus source alpha.
                gl.setBlendFunc(BlendFactor.ONE, BlendFactor.ONE_MINUS_SRC_ALPHA);
                // Example: baseScale 1.5 and display scale 2 give a 3 by 3 size.
                float ww = baseScale * this.scale;
                marker.setSize(ww, ww);
                marker.draw(gl, cx.getCamera());
            }
        }
    }

    public void setDisplayScale(float scale) {
        this.scale = scale;
    }

    public void setOpacity(float alpha) {
        marker.setAlpha(alpha);
    }

    /**
     * 選択の有り無しを設定
     */
    public final synchronized void setSelected(boolean selected) {
        // The constructor passes false, and setClickListener later passes true.
        marker.setTouchable(selected);
    }

    /**
     * アニメーションの開始の設定
     */
    public void setStartPending(boolean pending) {
        // Only the change to true matters: once status has left NONE, clearing it neither stops
        // nor restarts the animation.
        this.drawStarted = pending;
    }

    public final void setAngle(float angle) {
        marker.setRotation(angle);
    }

    public void setIcon(TextureSprite2 png) {
        // The image is stored under the current draw mode, NORMAL here, which isNormalMode then
        // finds.
        marker.setImage(png, getDrawMode());
    }

    public final synchronized void setStyle(Alignment anchor) {
        marker.setAnchor(anchor);
    }

    public void setStatusListener(StatusListener listener) {
        this.listener = listener;
    }

    final void setPosition(Point2F pos) {
        marker.setPosition(pos);
    }

    public void setBaseScale(float scale) {
        this.baseScale = scale;
    }

    final boolean isInView(TouchState point) {
        // The result comes solely from the marker's touch handling of this touch state.
        if (marker.onTouch(point)) {
            return true;
        }
        return false;
    }

    public interface StatusListener {
        void onDrawStart(Animation animation);

        void onChangeStatus();
    }

    public enum DrawStatus {
        NONE, PROCESS, COMPLETE
    }
}
