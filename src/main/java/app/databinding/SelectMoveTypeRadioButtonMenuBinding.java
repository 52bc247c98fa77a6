/*
 * Abstract base for the move type radio menu item binding. It holds the root layout, icon image
 * and radio button, and the MoveType that the subclass's setMoveType stores and getMoveType
 * returns. bind turns an already inflated view of the list item layout into this binding through
 * the data binding registry.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SelectMoveTypeRadioButtonMenuBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.RadioButton radioButton;
    protected com.sysazo.travel.constants.MoveType mMoveType;

    protected SelectMoveTypeRadioButtonMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView iconImage
        , android.widget.RadioButton radioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.radioButton = radioButton;
    }
    public abstract void setMoveType(@Nullable com.sysazo.travel.constants.MoveType MoveType);
    @NonNull
    public static SelectMoveTypeRadioButtonMenuBinding bind(@NonNull View view) {
        // Passes whatever component DataBindingUtil currently holds as the default, which is null
        // unless one has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SelectMoveTypeRadioButtonMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The base lookup picks the binding class registered for this layout id, and the cast
        // relies on that class being a subclass of this one.
        return (SelectMoveTypeRadioButtonMenuBinding)bind(component, view, com.sysazo.travel.R.layout.list_item_select_move_type_radio_button_menu);
    }

    public com.sysazo.travel.constants.MoveType getMoveType() {
        return mMoveType;
    }
}
