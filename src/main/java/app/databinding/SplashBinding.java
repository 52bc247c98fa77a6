/*
 * Gives typed access to the views of the activity_main layout: its RelativeLayout root, which
 * doubles as container, a background image, and a progress group with a bar and a message. inflate
 * creates the layout and hands it to bind. bind checks each required child and fails at the first
 * one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class SplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView splashBackground;
    @NonNull
    public final LinearLayout splashProgress;
    @NonNull
    public final ProgressBar splashProgressBar;
    @NonNull
    public final TextView splashProgressMessage;

    private SplashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
                          @NonNull ImageView splashBackground, @NonNull LinearLayout splashProgress,
                          @NonNull ProgressBar splashProgressBar, @NonNull TextView splashProgressMessage) {
        this.rootView = rootView;
        this.container = container;
        this.splashBackground = splashBackground;
        this.splashProgress = splashProgress;
        this.splashProgressBar = splashProgressBar;
        this.splashProgressMessage = splashProgressMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs; it is
        // added to parent by hand afterwards. Passing true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // container is the root view itself, not a child, so it needs no lookup; a root that is
        // not a RelativeLayout throws ClassCastException here, before any child is checked.
        RelativeLayout container = (RelativeLayout) rootView;

        int id;
        // The four lookups run in order. The first null breaks out with id still holding that
        // view's id, and the exception reports its resource name, for example splash_progress_bar
        // when only the bar is absent.
        missingId: {
            id = R.id.splash_background;
            ImageView splashBackground = ViewBindings.findChildViewById(rootView, id);
            if (splashBackground == null) {
                break missingId;
            }

            id = R.id.splash_progress;
            LinearLayout splashProgress = ViewBindings.findChildViewById(rootView, id);
            if (splashProgress == null) {
                break missingId;
            }

            id = R.id.splash_progress_bar;
            ProgressBar splashProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (splashProgressBar == null) {
                break missingId;
            }

            id = R.id.splash_progress_message;
            TextView splashProgressMessage = ViewBindings.findChildViewById(rootView, id);
            if (splashProgressMessage == null) {
                break missingId;
            }

            return new SplashBinding((RelativeLayout) rootView, container, splashBackground,
                    splashProgress, splashProgressBar, splashProgressMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
