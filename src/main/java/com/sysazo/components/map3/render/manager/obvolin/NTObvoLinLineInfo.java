package com.sysazo.components.map3.render.manager.obvolin;

import java.util.ArrayList;
import java.util.List;

import app.layer.StrokeStyle;

/** How an app line is drawn: visibility, priority (lower first), stroke styles and a tag naming the style set. */
public class NTObvoLinLineInfo {

    private boolean mIsVisible = true;
    private int mPriority;
    private List<StrokeStyle> mStrokeStyleList = new ArrayList<>();
    private Object mStrokeStyleTag;

    public synchronized boolean isVisible() {
        return mIsVisible;
    }

    public synchronized void setVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }

    public synchronized int getPriority() {
        return mPriority;
    }

    public synchronized void setPriority(int priority) {
        mPriority = priority;
    }

    public synchronized List<StrokeStyle> getStrokeStyleList() {
        return mStrokeStyleList;
    }

    /** Sets the styles; the tag changes with them, so painters made for the old styles are made again. */
    public synchronized void setStrokeStyleList(List<StrokeStyle> strokeStyleList) {
        mStrokeStyleList = new ArrayList<>(strokeStyleList);
        mStrokeStyleTag = new Object();
    }

    public synchronized Object getStrokeStyleTag() {
        return mStrokeStyleTag;
    }
}
