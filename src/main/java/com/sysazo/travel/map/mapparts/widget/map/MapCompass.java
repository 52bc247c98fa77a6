/*
 * Compass widget whose base button and needle image are looked up once inflation finishes, so
 * every setter here needs onFinishInflate to have run first. setDirection turns the needle against
 * the heading and setTilt tips the whole widget in 3D. Both apply instantly, keep the final pose
 * and store the angle, so the next call starts from there.
 */
package com.sysazo.travel.map.mapparts.widget.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.sysazo.travel.R;
import com.sysazo.travel.map.animation.Rotate3dAnimation;

public final class MapCompass extends FrameLayout {

    protected ImageButton mBaseView;
    protected ImageView mArrowView;

    /**
     * Last needle angle in degrees, already negated; the start angle of the next rotation.
     */
    protected float mDirection = 0;
    protected float mTilt = 0;

    public MapCompass(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mBaseView = (ImageButton) findViewById(R.id.map_compass_base);
        mArrowView = (ImageView) findViewById(R.id.map_compass_needle);
    }

    public void setBaseEnable(boolean isEnable) {
        mBaseView.setEnabled(isEnable);
    }

    public void setCompassClickListener(View.OnClickListener listener) {
        mBaseView.setOnClickListener(listener);
    }

    public void setCompassState(boolean isOn) {
        mArrowView.setBackgroundResource(isOn ? R.drawable.map_compass_needle_on : R.drawable.map_compass_needle_off);
    }

    public void setDirection(float direction) {
        // While hidden the call is ignored and mDirection keeps its old value.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        float from = mDirection;
        // The needle turns opposite to the heading, e.g. a heading of 90 rotates it to -90
        // degrees.
        float to = -direction;
        // The pivot is the needle's center; width and height are ints, so the halving truncates
        // before the float conversion, e.g. a width of 25 gives 12.
        float px = mArrowView.getWidth() / 2;
        float py = mArrowView.getHeight() / 2;
        Animation animation = new RotateAnimation(from, to, px, py);
        // Zero duration with fill-after sets the end angle at once and keeps it after the
        // animation finishes.
        animation.setDuration(0);
        animation.setFillAfter(true);
        mArrowView.startAnimation(animation);
        mDirection = to;
    }

    public void setTilt(float tilt) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        float from = mTilt;
        float to = tilt;
        Animation animation = new Rotate3dAnimation(from, to,
                getWidth() / 2, getHeight() / 2, 0);
        animation.setDuration(0);
        animation.setFillAfter(true);
        startAnimation(animation);
        mTilt = to;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // This clears only the tilt animation set on the widget itself, not the needle's rotation.
        clearAnimation();
    }
}
