// Invented library name for dagger.hilt.android.internal.managers.ActivityComponentManager (a_3: its ActivityComponentBuilderEntryPoint): extends it.
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public class a_2 extends ActivityComponentManager {
    public a_2(Activity activity) {
        super(activity);
    }

    public interface a_3 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    }
}
