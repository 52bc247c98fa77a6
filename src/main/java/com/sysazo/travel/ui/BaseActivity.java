package com.sysazo.travel.ui;

import javax.inject.Inject;

import tracking.Tracker;

/**
 * Base of the app's activities: injected through {@link InjectableActivity}, it holds the
 * {@link Tracker} that subclasses report to.
 */
public abstract class BaseActivity extends InjectableActivity {

    @Inject
    public Tracker pref;
}
