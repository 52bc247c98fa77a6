/*
 * Holds the views of a move-type menu row, namely a root layout, an icon, a label and a flexbox of
 * tags, plus the bound move type. The static bind methods attach a binding to an already inflated
 * view of the list_item_select_move_type_menu layout. setMenuItem is left to subclasses, and
 * getMenuItem returns whatever they stored in menuItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.sysazo.travel.R;
import com.sysazo.travel.constants.MoveType;

public abstract class MoveTypeMenuItemBinding extends ViewDataBinding {

    @Nullable
    protected MoveType menuItem;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final FlexboxLayout tagsLayout;

    protected MoveTypeMenuItemBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final ConstraintLayout rootLayout, final ImageView iconImage, final TextView labelText, final FlexboxLayout tagsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.tagsLayout = tagsLayout;
    }

    @NonNull
    public static MoveTypeMenuItemBinding bind(@NonNull final View root) {
        // The default binding component is null unless the app has set one with DataBindingUtil.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MoveTypeMenuItemBinding bindWithComponent(@NonNull final View root, @Nullable final Object bindingComponent) {
        // The cast assumes the view was inflated from this layout, so that the binding returned
        // for it is of this type.
        return (MoveTypeMenuItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.list_item_select_move_type_menu);
    }

    public abstract void setMenuItem(@Nullable MoveType menuItem);

    public MoveType getMenuItem() {
        return menuItem;
    }
}
