package com.sysazo.components.map3.render.manager.meshcluster;

/** How a mesh cluster line is drawn: visibility and draw priority (lower first). */
public class NTMeshClusterLineInfo {

    private boolean mIsVisible = true;
    private int mPriority;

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
}
