/*
 * Abstract data-binding base for the dialog_change_move_type layout. It exposes the move-type
 * label and creates instances through ViewDataBinding's inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class DialogChangeMoveTypeBinding extends ViewDataBinding {

    public final  TextView moveTypeLabel;

    protected DialogChangeMoveTypeBinding(Object bindingComponent, View root, int localFieldCount, TextView moveTypeLabel) {
        super(bindingComponent, root, localFieldCount);
        this.moveTypeLabel = moveTypeLabel;
    }

    /**
     * Delegates to inflateWithComponent with the library's default binding component; root and
     * attachToRoot keep their usual LayoutInflater meaning.
     */
    public static DialogChangeMoveTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChangeMoveTypeBinding inflateWithComponent(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot,
        Object bindingComponent
    ) {
        // inflateInternal inflates dialog_change_move_type and returns the binding the
        // data-binding library creates for it. The cast holds only if that binding is a subclass
        // of this type; otherwise it throws ClassCastException here.
        return (DialogChangeMoveTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_change_move_type, root, attachToRoot, bindingComponent);
    }

}
