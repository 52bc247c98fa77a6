/*
 * Wraps fragment_survey_dialog, whose root is itself a ViewPager2, so pager and getRoot return the
 * same object and bind needs no child lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sysazo.travel.R;

public final class SurveyDialogBinding implements ViewBinding {
    @NonNull
    private final ViewPager2 rootView;
    @NonNull
    public final ViewPager2 pager;

    private SurveyDialogBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ViewPager2 getRoot() {
        return rootView;
    }

    @NonNull
    public static SurveyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SurveyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the pager itself, not parent, is returned;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_survey_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurveyDialogBinding bind(@NonNull View rootView) {
        // The null check throws a NullPointerException naming rootView before the cast; a root
        // that is not a ViewPager2 throws ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ViewPager2 pager = (ViewPager2) rootView;

        return new SurveyDialogBinding((ViewPager2) rootView, pager);
    }
}
