package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Checkable;

/**
 * The app's view-level binding adapters: click listeners, visibility, enabled state and
 * background, called by the generated bindings.
 */
public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void bindOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void bindClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** VISIBLE when true, GONE when false. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void bindVisible(View view, boolean visible) {
        setVisible(view, visible);
    }

    /** GONE when true, VISIBLE when false. */
    public static void setHidden(View view, boolean hidden) {
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /** Shows the view (a progress indicator) while loading. */
    public static void setLoading(View view, boolean loading) {
        view.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public static void bindEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /** Enables the view and dims it while disabled. */
    public static void setAlphaByEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    public static void setChecked(View view, boolean checked) {
        if (view instanceof Checkable && ((Checkable) view).isChecked() != checked) {
            ((Checkable) view).setChecked(checked);
        }
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
