/*
 * Abstract data-binding base for a layout of address, city, detail, hint, title and zip texts with
 * a card, a guideline, an icon, a toolbar and two constraint layouts, all supplied once through
 * the constructor. A layout-specific subclass fills these in and implements setViewModel, which
 * works with the bindable viewModel field that getViewModel reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.map.HomeEditMapViewModel;

public abstract class HomeEditMapBinding extends ViewDataBinding {

    @NonNull
    public final TextView addressText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected HomeEditMapViewModel viewModel;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView zipText;

    /**
     * The parameters come in a different order from the field assignments below, with bottomLayout
     * second and rootLayout eighth, so a subclass must pass views in parameter order.
     * localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
     * subclass tracks.
     */
    protected HomeEditMapBinding(Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull android.widget.TextView addressText
            , @NonNull androidx.constraintlayout.widget.ConstraintLayout bottomLayout
            , @NonNull androidx.cardview.widget.CardView cardView
            , @NonNull android.widget.TextView cityText
            , @NonNull android.widget.TextView detailText
            , @NonNull androidx.constraintlayout.widget.Guideline guideline
            , @NonNull android.widget.TextView hintText
            , @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , @NonNull android.widget.ImageView iconView
            , @NonNull android.widget.TextView titleText
            , @NonNull android.widget.TextView zipText
            , @NonNull androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addressText = addressText;
        this.cardView = cardView;
        this.cityText = cityText;
        this.detailText = detailText;
        this.guideline = guideline;
        this.hintText = hintText;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.zipText = zipText;
    }

    public abstract void setViewModel(@Nullable HomeEditMapViewModel ViewModel);

    /**
     * Returns whatever the viewModel field holds; it is null until something assigns it.
     */
    @Nullable
    public HomeEditMapViewModel getViewModel() {
        return viewModel;
    }
}
