// Invented library name for androidx.activity.contextaware.OnContextAvailableListener (onContextAvailable as a): extends it.
package f;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public interface b_2 extends OnContextAvailableListener {
    void a(Context context);

    @Override
    default void onContextAvailable(Context context) {
        a(context);
    }
}
