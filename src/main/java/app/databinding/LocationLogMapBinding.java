/*
 * An abstract binding for a map screen layout with a map container, a linear progress indicator, a
 * content layout and a toolbar. It has a single LocationLogMapViewModel variable, set through the
 * abstract setViewModel. No static bind or inflate methods are declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sysazo.travel.ui.mypage.log.LocationLogMapViewModel;

public abstract class LocationLogMapBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout mapContainer;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The view model that a subclass reads while binding; it is null until set.
     */
    protected LocationLogMapViewModel viewModel;

    protected LocationLogMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout mapContainer
        , LinearProgressIndicator progressIndicator
        , ConstraintLayout contentLayout
        , Toolbar toolbar
        ) {
        // The base constructor runs first, then each final view field is assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.mapContainer = mapContainer;
        this.progressIndicator = progressIndicator;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable LocationLogMapViewModel ViewModel);
}
