package com.sysazo.components.map3.render.manager.temperature;

/** Whether the temperature layer is shown and with which opacity; changes are told to the manager. */
public class NTTemperatureCondition {

    /** Told when the condition changed; clearCache is true when the data must be loaded again. */
    public interface NTOnTemperatureStatusChangeListener {
        void onChangeStatus(boolean clearCache);
    }

    private boolean mIsVisible;
    private float mAlpha = 1f;
    private NTOnTemperatureStatusChangeListener mListener;

    public boolean isVisible() {
        return mIsVisible;
    }

    public void setVisible(boolean isVisible) {
        boolean becameVisible = isVisible && !mIsVisible;
        mIsVisible = isVisible;
        notifyChange(becameVisible);
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
        notifyChange(false);
    }

    public void setStatusChangeListener(NTOnTemperatureStatusChangeListener listener) {
        mListener = listener;
    }

    private void notifyChange(boolean clearCache) {
        NTOnTemperatureStatusChangeListener listener = mListener;
        if (listener != null) {
            listener.onChangeStatus(clearCache);
        }
    }
}
