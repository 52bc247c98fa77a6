/*
 * Classifies AppBarLayout offset updates as EXPANDED, COLLAPSED or IDLE and tells the subclass on
 * every update whether the state changed or stayed the same. The classification in onOffsetChanged
 * is final, so subclasses only react to it. currentState carries the previous result from one call
 * to the next.
 */
package app.dialog;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so a first update at a middle offset is reported through onStateUnchanged,
     * not onStateChanged.
     */
    private State currentState = State.IDLE;

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onStateUnchanged(AppBarLayout appBarLayout, int verticalOffset);

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        // Offset 0 is tested first, so a bar with a zero scroll range reports EXPANDED rather than
        // COLLAPSED.
        if (verticalOffset == 0) {
            if (this.currentState == State.EXPANDED) {
                onStateUnchanged(appBarLayout, verticalOffset);
            } else {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (this.currentState == State.COLLAPSED) {
                onStateUnchanged(appBarLayout, verticalOffset);
            } else {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (this.currentState == State.IDLE) {
                onStateUnchanged(appBarLayout, verticalOffset);
            } else {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
        this.currentState = state;
    }
}
