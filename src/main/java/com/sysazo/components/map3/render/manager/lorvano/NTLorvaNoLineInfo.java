/*
 * Line drawing settings shared across threads: every accessor locks the object, and the styles are
 * handed out only as a copy.
 */
package com.sysazo.components.map3.render.manager.lorvano;

import java.util.ArrayList;
import java.util.List;

import app.layer.StrokeStyle;

/** How lorvano lines are drawn: visibility and stroke styles, outermost first. */
public class NTLorvaNoLineInfo {

    /**
     * Lines start visible.
     */
    private boolean mIsVisible = true;
    private final List<StrokeStyle> mStrokeColorStyles = new ArrayList<>();

    public synchronized boolean isVisible() {
        return mIsVisible;
    }

    public synchronized void setVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }

    /**
     * Returns a snapshot, so callers can iterate over it while other threads add styles.
     */
    public synchronized List<StrokeStyle> getStrokeColorStyles() {
        return new ArrayList<>(mStrokeColorStyles);
    }

    /**
     * Appends after the existing styles; duplicates are kept.
     */
    public synchronized void addStrokeColorStyle(StrokeStyle style) {
        mStrokeColorStyles.add(style);
    }
}
