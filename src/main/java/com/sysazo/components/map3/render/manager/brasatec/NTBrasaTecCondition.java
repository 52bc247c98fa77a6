package com.sysazo.components.map3.render.manager.brasatec;

import java.util.Date;

/** What the area congestion layer shows: whether it is visible, its range and the time it is for. */
public class NTBrasaTecCondition {

    private boolean mIsVisible;
    private int mRange;
    private Date mTimeStamp;

    public void setIsVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void setRange(int range) {
        mRange = range;
    }

    public int getRange() {
        return mRange;
    }

    public void setTimeStamp(Date timeStamp) {
        mTimeStamp = timeStamp;
    }

    public Date getTimeStamp() {
        return mTimeStamp;
    }
}
