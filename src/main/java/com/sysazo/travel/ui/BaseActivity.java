package com.sysazo.travel.ui;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sysazo.travel.R;

import javax.inject.Inject;

import tracking.Tracker;

/**
 * Base of the app's activities: injected through {@link InjectableActivity}, it holds the
 * {@link Tracker} that subclasses report to.
 */
public abstract class BaseActivity extends InjectableActivity {

    @Inject
    public Tracker pref;

    /**
     * Screens start activities through the activity (AddToScheduleActivity.launchForResult and the
     * like) and read the result in their own onActivityResult, so the result goes on to the screen
     * shown in main_container.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }
}
