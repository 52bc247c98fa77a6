/*
 * Base view for the map-parts layouts, holding the parts type, the viewer, the screen orientation
 * and a guide-data flag, and giving subclasses shared show, hide and slide-in helpers. Subclasses
 * must supply setScrollStatus and fin, and the shown subclasses call super.init first so
 * mMapPartsViewer is set before they use it. Each slide-in helper loads an animation resource,
 * attaches a listener only when one is given, and starts it on the view. showParts with a resource
 * id also sets the duration from a shared integer resource.
 */
package com.sysazo.travel.map.mapparts.layout.map.parts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.sysazo.travel.R;
import com.sysazo.travel.map.manager.MapPartsManager;
import com.sysazo.travel.map.mapparts.MapPartsViewer;

/**
 * マップパーツのレイアウトの抽象クラス.
 */
public abstract class AbstractMapPartsLayout extends RelativeLayout {

    protected MapPartsManager.MapPartsType mMapPartsType;
    protected MapPartsViewer mMapPartsViewer;

    /** 画面の向き. */
    protected int mOrientation;

    /** ルート/誘導のデータを保有しているかどうかのフラグ. */
    protected boolean mHasGuideData = false;

    public AbstractMapPartsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setScrollStatus(boolean scroll);

    public abstract void fin();

    /**
     * Only stores the viewer; subclasses reach managers such as the scroll cursor manager through
     * it, so this must run before they do.
     */
    public void init(MapPartsViewer mapPartsViewer) {
        mMapPartsViewer = mapPartsViewer;
    }

    /**
     * 一時停止処理.
     */
    public void onPause() {
    }

    public MapPartsManager.MapPartsType getMapPartsType() {
        return mMapPartsType;
    }

    public void setMapPartsType(MapPartsManager.MapPartsType mapPartsType) {
        mMapPartsType = mapPartsType;
    }

    /**
     * 画面の向き設定.
     *
     * @param orientation
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * 看板レイアウトの表示有無.
     *
     * @return 看板レイアウト表示する場合にはtrue
     */
    public boolean isShowSignboardLayout() {
        // Returns false at this level; a subclass that wants the signboard layout must override
        // it.
        return false;
    }

    protected void showParts(View view, int animationResId) {
        // The view is made visible before the animation starts, so it is shown even if the
        // animation never runs. The duration from navi_parts_animation_time replaces whatever the
        // animation resource declares.
        view.setVisibility(View.VISIBLE);
        final Animation animation = AnimationUtils.loadAnimation(getContext(), animationResId);
        animation.setDuration(getContext().getResources().getInteger(R.integer.navi_parts_animation_time));
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Drawing cache is enabled on this layout, not on the animated view, and only for
                // the animation's span; it is switched off again at the animation's end.
                setDrawingCacheEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                setDrawingCacheEnabled(false);
            }
        });
        view.startAnimation(animation);
    }

    protected void showParts(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void hideParts(View view) {
        // Clearing the animation first stops a running show or slide animation from continuing on
        // a view that is being removed from layout.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    protected void startEnterFromRightAnimation(final View view, final Animation.AnimationListener listener) {
        final Animation slideInAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.navi_parts_enter_from_right);
        // A null listener is simply not attached to the freshly loaded animation.
        if (listener != null) {
            slideInAnimation.setAnimationListener(listener);
        }
        view.startAnimation(slideInAnimation);
    }

    protected void startEnterFromRightAnimation(View view) {
        startEnterFromRightAnimation(view, null);
    }

    protected void startEnterFromLeftAnimation(final View view, final Animation.AnimationListener listener) {
        Animation slideInAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.navi_parts_enter_from_left);
        if (listener != null) {
            slideInAnimation.setAnimationListener(listener);
        }
        view.startAnimation(slideInAnimation);
    }

    protected void startEnterFromLeftAnimation(View view) {
        startEnterFromLeftAnimation(view, null);
    }

    protected void startEnterFromTopAnimation(View view) {
        startEnterFromTopAnimation(view, null);
    }

    protected void startEnterFromTopAnimation(View view, Animation.AnimationListener listener) {
        Animation slideInAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.navi_parts_enter_from_top);
        if (listener != null) {
            slideInAnimation.setAnimationListener(listener);
        }
        view.startAnimation(slideInAnimation);
    }

    protected void startEnterFromBottomAnimation(View view) {
        startEnterFromBottomAnimation(view, null);
    }

    protected void startEnterFromBottomAnimation(View view, Animation.AnimationListener listener) {
        Animation slideInAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.navi_parts_enter_from_bottom);
        if (listener != null) {
            slideInAnimation.setAnimationListener(listener);
        }
        view.startAnimation(slideInAnimation);
    }
}
