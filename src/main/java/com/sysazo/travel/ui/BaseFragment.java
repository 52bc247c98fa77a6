/*
 * Base class for fragments that sets up a toolbar with an optional back arrow and drives the
 * host's bottom navigation bar as the fragment pauses and resumes. onCreate sets both created and
 * showsBottomNav to true. onPause and onResume then read these flags, but only when the host is a
 * BottomNavigationActivity, and call showBottomNavigation, restoreBottomNavigation or
 * hideBottomNavigation on it. Subclasses change the flags through setCreated and
 * setShowsBottomNav, and must do so after super.onCreate, because onCreate overwrites both.
 */
package com.sysazo.travel.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.sysazo.travel.R;

public class BaseFragment extends Fragment {

    private boolean created;
    private boolean showsBottomNav;
    protected boolean enableDefaultToolbar = true;

    protected BaseActivity getBaseActivity() {
        return (BaseActivity)getActivity();
    }

    /**
     * Call this after super.onCreate; onCreate sets created back to true.
     */
    protected void setCreated(boolean b) {
        this.created = b;
    }

    /**
     * Passing false makes onResume hide the bar and onPause restore it. Like setCreated, call it
     * after super.onCreate.
     */
    protected void setShowsBottomNav(boolean b) {
        this.showsBottomNav = b;
    }

    protected boolean getShowsBottomNav() {
        return showsBottomNav;
    }

    /**
     * Does nothing for a null toolbar. It still sets the title when the host is gone, but only
     * installs the toolbar as the action bar while a host is attached.
     */
    protected void setupToolbar(final Toolbar t, CharSequence title) {
        if (t == null) {
            return;
        }

        t.setTitle(title);
        BaseActivity activity = getBaseActivity();
        if (activity == null)
            return;

        activity.setSupportActionBar(t);

        ActivityManager mgr = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        // The back arrow appears when the fragment back stack has entries. Outside a
        // BottomNavigationActivity, it also appears whenever ActivityManager reports at least one
        // app task.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0
                || (!(activity instanceof BottomNavigationActivity) && (mgr.getAppTasks().size() > 0))) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar == null)
                return;

            actionBar.setHomeAsUpIndicator(R.drawable.ic_backarrow_b);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

    }


    /**
     * The snackbar is shown only when the host is a BottomNavigationActivity, which anchors it
     * above the bar.
     */
    protected void showSnackbar(Snackbar snackbar) {
        if (getActivity() instanceof BottomNavigationActivity) {
            BottomNavigationActivity activity = (BottomNavigationActivity) getActivity();
            activity.showSnackbarAboveNav(snackbar);
        }

    }


    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The menu callbacks are enabled for every subclass.
        setHasOptionsMenu(true);

        // These defaults mean the bar is not touched at all: with created true and showsBottomNav
        // true, neither onPause nor onResume calls the host.
        this.created = true;
        this.showsBottomNav = true;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();

        View view = getView();
        if (view != null && view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A child fragment leaves its views in place, so only top-level fragments clear their root
        // view's children.
        if (getParentFragment() != null)
            return;

        View view = getView();
        if (view != null && view instanceof ViewGroup) {
            ((ViewGroup)view).removeAllViews();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!(getActivity() instanceof BottomNavigationActivity))
            return;

        BottomNavigationActivity activity = (BottomNavigationActivity)getActivity();
        // Trace for showsBottomNav true and created false: the bar is shown with false here and
        // with true in onResume. Trace for showsBottomNav false: the bar is restored here with its
        // scroll behavior.
        if (this.showsBottomNav) {
            if (!this.created) {
                activity.showBottomNavigation(false);
            }
        } else {
            activity.restoreBottomNavigation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!(getActivity() instanceof BottomNavigationActivity))
            return;

        BottomNavigationActivity activity = (BottomNavigationActivity)getActivity();
        // Mirrors onPause. A fragment that opts out of the bar hides it while resumed, and one
        // with created false shows it with true.
        if (this.showsBottomNav) {
            if (!this.created)
                activity.showBottomNavigation(true);
        } else {
            activity.hideBottomNavigation();
        }
    }
}
