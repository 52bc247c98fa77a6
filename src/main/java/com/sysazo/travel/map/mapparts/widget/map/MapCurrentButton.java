/*
 * Round image button styled in code with a background, elevation and even padding, whose icon
 * switches between the on and off location drawables.
 */
package com.sysazo.travel.map.mapparts.widget.map;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.sysazo.travel.R;

public final class MapCurrentButton extends AppCompatImageButton {

    public MapCurrentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.circle_shirayuki);
        setElevation(getResources().getDimension(R.dimen.elevation_contents));
        int padding = getResources().getDimensionPixelSize(R.dimen.body_margin_normal);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * No icon is set until this is first called.
     */
    public void setButtonState(boolean isOn) {
        setImageResource(isOn ? R.drawable.ic_map_location_on : R.drawable.ic_map_location_off);
    }
}
