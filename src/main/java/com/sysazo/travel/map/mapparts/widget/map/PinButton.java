/*
 * Round image button, styled like the current-location button, that stores one location and shows
 * a selected or unselected pin depending on whether a given location matches it.
 */
package com.sysazo.travel.map.mapparts.widget.map;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.R;

public class PinButton extends AppCompatImageButton {

    private NTGeoLocation mLocation;

    public PinButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.circle_shirayuki);
        setElevation(getResources().getDimension(R.dimen.elevation_contents));
        int padding = getResources().getDimensionPixelSize(R.dimen.body_margin_normal);
        setPadding(padding, padding, padding, padding);
    }

    public NTGeoLocation getLocation() {
        return mLocation;
    }

    public void setButtonState(NTGeoLocation geoLocation) {
        // Latitude and longitude in milliseconds must match exactly. With no stored location the
        // pin is always unselected, and geoLocation must be non-null whenever a location is
        // stored.
        boolean isSelected = mLocation != null &&
                geoLocation.getLatitudeMillSec() == mLocation.getLatitudeMillSec() &&
                geoLocation.getLongitudeMillSec() == mLocation.getLongitudeMillSec();
        setButtonState(isSelected);
    }

    public void setButtonState(boolean isSelected) {
        setImageResource(isSelected ? R.drawable.pin_spot_on : R.drawable.pin_spot_off);
    }

    public void setLocation(NTGeoLocation location) {
        mLocation = location;
    }

}
