/*
 * Declares the binding shape for one tutorial page. It holds an image, a title text and a
 * description text, plus a TutorialPageViewModel set through a subclass's setViewModel. The static
 * inflate methods build it from fragment_tutorial_page through the data binding library, using the
 * default binding component unless the caller supplies one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.tutorial.TutorialPageViewModel;

public abstract class TutorialPageBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @Bindable
    protected com.sysazo.travel.ui.tutorial.TutorialPageViewModel mViewModel;

    protected TutorialPageBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView titleText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static TutorialPageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout parameters, which fits pages
        // created for a pager.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TutorialPageBinding2 inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is passed on to the library as the binding component; inflate
        // passes DataBindingUtil.getDefaultComponent().
        return ViewDataBinding.<TutorialPageBinding2>inflateInternal(inflater, R.layout.fragment_tutorial_page, root, attachToRoot, component);
    }

    /**
     * This class has no getter, so mViewModel is reachable only from subclasses and the package.
     */
    public abstract void setViewModel(@Nullable TutorialPageViewModel viewModel);

}
