/*
 * Makes a map marker for app code: thin final getters and synchronized setters forward to
 * MapMarkerBase, and click and drag hooks are passed on to one OnMarkerClickListener. Animations
 * and minimizing go through the marker's status listener, which MarkerLayer.addMarker installs and
 * removeMarker clears. Without that listener, startAnimation does nothing and setMinimize applies
 * its value at once.
 */
package com.sysazo.components.map3.render.layer.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;

import com.sysazo.components.common.location.NTGeoLocation;

import animation.DoubleAnimation;
import animator.MapFacade;
import callout.TrafficTypes;
import marker.PinIcons;
import app.map.overlay.ColorRgba;

/**
 * マーカークラス
 */
public class MarkerItem extends MapMarkerBase {

    /**
     * Duration for a full minimize change from 0 to 1. setMinimize scales it by the distance still
     * left to travel.
     */
    private static final float MINIMIZE_ANIMATION_DURATION = 400;
    private OnMarkerCalloutListener mOnMarkerCalloutListener;
    private OnMarkerClickListener mOnMarkerClickListener;

    public MarkerItem(Context context) {
        super(context);
    }

    @Override
    Bitmap createDefaultMarkerImage() {
        // The default pin is built for the screen density, so it keeps its physical size across
        // displays.
        return PinIcons.createPinBitmap(mContext.getResources().getDisplayMetrics().density);
    }

    @Override
    boolean hasCalloutListener() {
        return false;
    }

    @Override
    void onMarkerClick() {
        // Click and drag events all go to the same OnMarkerClickListener. Each one is skipped when
        // no listener is set.
        if (mOnMarkerClickListener != null) {
            mOnMarkerClickListener.onMarkerClick(this);
        }
    }

    @Override
    void onCalloutShow() {
        // nop
    }

    @Override
    void onCalloutClick() {
        // nop
    }

    @Override
    void onChangeCalloutPosition(TrafficTypes.RelativePosition position, View calloutView) {
        // nop
    }

    @Override
    void onMarkerDragStart() {
        if (mOnMarkerClickListener != null) {
            mOnMarkerClickListener.onMarkerDragStart(this);
        }
    }

    @Override
    void onMarkerDrag() {
        if (mOnMarkerClickListener != null) {
            // The x and y come from the marker's current screen position, which MarkerLayer leaves
            // unchanged while the marker is dragged.
            mOnMarkerClickListener.onMarkerDrag(this, getPosition().x, getPosition().y);
        }
    }

    @Override
    void onMarkerDragEnd() {
        if (mOnMarkerClickListener != null) {
            mOnMarkerClickListener.onMarkerDragEnd(this);
        }
    }

    @Override
    void onMarkerDragCancel() {
        if (mOnMarkerClickListener != null) {
            mOnMarkerClickListener.onMarkerDragCancel(this);
        }
    }

    /**
     * マーカーの位置を取得.
     *
     * @return マーカーの位置
     */
    public final NTGeoLocation getLocation() {
        return getMarkerLocation();
    }

    /**
     * マーカーの向きを取得.
     *
     * @return マーカーの向き
     */
    public final synchronized float getDirection() {
        return getBaseDirection();
    }

    /**
     * マーカーの回転角度を取得.
     *
     * @return マーカーの回転角度
     */
    public final float getRotation() {
        return getMarkerRotation();
    }

    /**
     * マーカーのオフセット値を取得
     *
     * @return マーカーのオフセット値
     */
    public final PointF getOffset() {
        return getMarkerOffset();
    }

    /**
     * ドラッグ中か否かを取得
     *
     * @return ドラッグ中か否か
     */
    public final boolean isDragging() {
        return isMarkerDragging();
    }

    /**
     * ドラッグ可能か否かを取得
     *
     * @return ドラッグ可能か否か
     */
    public final boolean isDraggable() {
        return isMarkerDraggable();
    }


    /**
     * マーカーの位置を設定.
     *
     * @param location マーカーの位置
     */
    public final synchronized void setLocation(NTGeoLocation location) {
        setMarkerLocation(location);
    }

    /**
     * マーカーの向きを設定.
     *
     * @param direction マーカーの向き
     */
    public final synchronized void setDirection(float direction) {
        setBaseDirection(direction);
    }

    /**
     * マーカーの回転角度を設定
     *
     * @param rotation 回転角度
     */
    public final synchronized void setRotation(float rotation) {
        super.setMarkerRotation(rotation);
    }

    /**
     * マーカーのオフセット値を設定
     *
     * @param offset マーカーのオフセット値
     */
    public final synchronized void setOffset(PointF offset) {
        setMarkerOffset(offset);
    }

    /**
     * マーカーをドラッグできるように設定。
     *
     * @param isDraggable マーカーがドラッグ可能か否か
     */
    public final void setDragable(boolean isDraggable) {
        setMarkerDragable(isDraggable);
    }


    /**
     * マーカーをクリックした時のリスナーを設定.
     *
     * @param listener リスナー
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        // Setting a listener also makes the marker clickable. Passing null later keeps it
        // clickable but stops the callbacks.
        if (!isClickable()) {
            setClickable(true);
        }
        mOnMarkerClickListener = listener;
    }


    /**
     * マーカー内のコールアウトをクリック可能にする.
     *
     * @param listener リスナー
     */
    public void setOnMarkerCalloutListener(OnMarkerCalloutListener listener) {
        if (!isCalloutClickable()) {
            setCalloutClickable(true);
        }
    }

    /**
     * マーカーのアニメーションを開始
     *
     * @param animation マーカーのアニメーション
     */
    public void startAnimation(MarkerAnimation animation) {
        startAnimation(animation, null);
    }

    /**
     * マーカーのアニメーションを開始
     *
     * @param animation マーカーのアニメーション
     * @param listener  アニメーションのリスナー
     */
    public void startAnimation(MarkerAnimation animation, final MapFacade.MapAnimationListener listener) {
        // No status listener means the marker is not attached to a layer that can run the
        // animation, so the call returns silently.
        if (mOnMarkerStatusListener == null) {
            return;
        }
        // The animation runs a coefficient from 0 to 1, taking its duration and interpolator from
        // the given parameters.
        DoubleAnimation markerAnimation = new DoubleAnimation(0, 1);
        markerAnimation.setDuration(animation.getParams().getDuration());
        markerAnimation.setInterpolator(animation.getParams().createInterpolator());
        markerAnimation.setListener(listener);
        markerAnimation.setListener(new DoubleAnimation.DoubleListener() {
            @Override
            public void onUpdate(double coef) {
                throw null;
            }
        });
        mOnMarkerStatusListener.startAnimation(markerAnimation);
    }

    /**
     * 縮小画像の表示・非表示を設定
     *
     * @param minimize  縮小するかどうか
     * @param animation アニメーション有無
     */
    public void setMinimize(boolean minimize, final boolean animation) {
        // Minimized maps to a target rate of 0 and shown maps to 1.
        final float value = minimize ? 0 : 1;
        if (animation && mOnMarkerStatusListener != null) {
            final float startValue = getMarkerMinimizeRate();
            DoubleAnimation markerAnimation = new DoubleAnimation(startValue, value);
            // For example, minimizing from a current rate of 0.75 gives 400 * 0.75 = 300. If the
            // marker is already at its target, the duration is 0.
            final float duration = MINIMIZE_ANIMATION_DURATION * Math.abs(value - startValue);
            markerAnimation.setDuration((long) duration);
            markerAnimation.setListener(new DoubleAnimation.DoubleListener() {
                @Override
                public void onUpdate(double coef) {
                    // Each animation step writes the interpolated value straight into the marker's
                    // minimize rate.
                    setMarkerMinimizeRate((float) coef);
                }
            });
            mOnMarkerStatusListener.startAnimation(markerAnimation);
        } else {
            // Without animation, or when the marker is not attached, the target rate is applied at
            // once.
            setMarkerMinimizeRate(value);
        }
    }

    /**
     * 縮小時の円の色を変更
     *
     * @param circleFillColor   マーカー縮小時に表示される円の塗り色
     * @param circleStrokeColor マーカー縮小時に表示される円の枠線の色
     */
    public void setMinimizeCircleColor(int circleFillColor, int circleStrokeColor) {
        // Colors are plain ints, wrapped into ColorRgba for the base class.
        setMarkerMinimizeCircleColor(new ColorRgba(circleFillColor), new ColorRgba(circleStrokeColor));
    }

    /**
     * マーカークリックリスナー
     */
    public interface OnMarkerClickListener {
        /**
         * マーカークリック時
         *
         * @param marker マーカー
         */
        void onMarkerClick(MarkerItem marker);

        /**
         * マーカーのドラッグ開始時
         *
         * @param marker マーカー
         */
        void onMarkerDragStart(MarkerItem marker);

        /**
         * マーカードラッグ中
         *
         * @param marker マーカー
         * @param x      移動先 X 座標
         * @param y      移動先 Y 座標
         */
        void onMarkerDrag(MarkerItem marker, float x, float y);

        /**
         * マーカーのドラッグ終了時
         *
         * @param marker マーカー
         */
        void onMarkerDragEnd(MarkerItem marker);

        /**
         * マーカーのドラッグキャンセル時
         *
         * @param marker マーカー
         */
        void onMarkerDragCancel(MarkerItem marker);

    }

    /**
     * マーカーのコールアウトクリックリスナー
     */
    public interface OnMarkerCalloutListener {
    }
}
