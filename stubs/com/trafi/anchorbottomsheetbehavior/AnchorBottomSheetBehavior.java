// Stand-in for trafi's AnchorBottomSheetBehavior (not served by the registry): Material's BottomSheetBehavior whose half-expanded state is the anchored one.
package com.trafi.anchorbottomsheetbehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class AnchorBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /** Height of the sheet in the anchored state (STATE_HALF_EXPANDED, 6), from the parent's bottom. */
    private int anchorOffset;

    public AnchorBottomSheetBehavior() {
        // Material uses the half-expanded state and its ratio only when fit-to-contents is off, so
        // both constructors turn it off.
        setFitToContents(false);
    }

    public AnchorBottomSheetBehavior(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitToContents(false);
    }

    public static <V extends View> AnchorBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof AnchorBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with AnchorBottomSheetBehavior");
        }
        @SuppressWarnings("unchecked")
        AnchorBottomSheetBehavior<V> anchorBehavior = (AnchorBottomSheetBehavior<V>) behavior;
        return anchorBehavior;
    }

    public void setAnchorOffset(int anchorOffset) {
        this.anchorOffset = anchorOffset;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        int parentHeight = parent.getHeight();
        // Material's setHalfExpandedRatio throws outside (0, 1), so an offset of 0 or of at least
        // the parent height keeps the last ratio; 600 px in a 2000 px parent gives 0.3.
        if (anchorOffset > 0 && anchorOffset < parentHeight) {
            setHalfExpandedRatio((float) anchorOffset / parentHeight);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    public void addBottomSheetCallback(@NonNull final BottomSheetCallback callback) {
        addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            private int lastState = getState();

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                int oldState = lastState;
                lastState = newState;
                callback.onStateChanged(bottomSheet, oldState, newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                callback.onSlide(bottomSheet, slideOffset);
            }
        });
    }

    /** Hears the sheet's slides and state changes, with the state it left. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int oldState, int newState);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }
}
