/*
 * Abstract base for a favorite plan row binding. It holds a check box, title text, rounded title
 * image, area layout and area text given by the subclass. It also holds three variables, the saved
 * plan, a saved flag and a selection listener, which the subclass setters store. No getters are
 * declared for them here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FavoriteValroZoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox saveCheckBox;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView titleImage;
    @NonNull
    public final android.widget.LinearLayout areaLayout;
    @NonNull
    public final android.widget.TextView areaText;
    protected com.sysazo.travel.data.entity.saved.SavedValroZo mPlan;
    /**
     * A primitive field, so it reads false until setSaved stores a value.
     */
    protected boolean mSaved;
    /**
     * Despite its name, this field holds the adapter's SelectionListener, not a view model class.
     */
    protected com.sysazo.travel.ui.favorite.valrozo.FavoriteDeleteValroZoAdapter.SelectionListener mViewModel;

    protected FavoriteValroZoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox saveCheckBox
        , android.widget.TextView titleText
        , com.makeramen.roundedimageview.RoundedImageView titleImage
        , android.widget.LinearLayout areaLayout
        , android.widget.TextView areaText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveCheckBox = saveCheckBox;
        this.titleText = titleText;
        this.titleImage = titleImage;
        this.areaLayout = areaLayout;
        this.areaText = areaText;
    }
    public abstract void setPlan(@Nullable com.sysazo.travel.data.entity.saved.SavedValroZo Plan);
    public abstract void setSaved(boolean Saved);
    public abstract void setViewModel(@Nullable com.sysazo.travel.ui.favorite.valrozo.FavoriteDeleteValroZoAdapter.SelectionListener ViewModel);
}
