/*
 * A route segment that can report taps. The hit test identifies it by its native handle, and
 * notifyClick forwards the geographic click point to an attached listener, doing nothing when none
 * is set.
 */
package obvolin;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvLocationSegment;

public class ClickableSegment extends NTNvLocationSegment {
    private OnClickListener listener;

    boolean matchesNative(long nativeCode) {
        return getNative() == nativeCode;
    }

    void notifyClick(NTGeoLocation nTGeoLocation) {
        if (listener != null) {
            listener.onClickObvoLinSegment(this, nTGeoLocation);
        }
    }

    public interface OnClickListener {
        void onClickObvoLinSegment(ClickableSegment clickableSegment, NTGeoLocation clickPoint);
    }
}
