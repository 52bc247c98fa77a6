// Stand-in for a bar-chart library's component settings (library not served): shown or not, text colour and size.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float textSize = 10f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** In dp, as the callers give it. */
    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
