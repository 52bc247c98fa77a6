/*
 * Plain view binding for a frame layout that holds a title, a subtitle, a separator line and a
 * button text. bind looks up the four children one after another and builds the binding only when
 * all of them are present. getRoot returns the frame that was passed in. Nothing is bound to data,
 * so callers set the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class TitleSubtitleButtonBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final View separateLine;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;

    private TitleSubtitleButtonBinding(@NonNull final FrameLayout rootView, @NonNull final TextView buttonText
            , @NonNull final View separateLine, @NonNull final TextView subTitle, @NonNull final TextView title) {
        this.rootView = rootView;
        this.buttonText = buttonText;
        this.separateLine = separateLine;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TitleSubtitleButtonBinding bind(@NonNull final View view) {
        // id tracks the view currently being searched for, so on failure it names the first
        // missing one. For example, if sub_title is absent, button_text and separate_line are
        // found, id is left at R.id.sub_title, and the exception message ends with its resource
        // name.
        int id = R.id.button_text;
        final TextView buttonText = ViewBindings.findChildViewById(view, R.id.button_text);
        if (buttonText != null) {
            id = R.id.separate_line;
            final View separateLine = ViewBindings.findChildViewById(view, R.id.separate_line);
            if (separateLine != null) {
                id = R.id.sub_title;
                final TextView subTitle = ViewBindings.findChildViewById(view, R.id.sub_title);
                if (subTitle != null) {
                    id = R.id.title;
                    final TextView title = ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        // The root view must itself be a FrameLayout; any other type throws
                        // ClassCastException here.
                        final TitleSubtitleButtonBinding binding = new TitleSubtitleButtonBinding((FrameLayout) view, buttonText, separateLine, subTitle, title);
                        return binding;
                    }
                }
            }
        }
        final String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
