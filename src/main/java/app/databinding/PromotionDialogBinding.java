/*
 * Abstract data-binding base for the promotion dialog layout. It holds the OK button, icon and
 * cancel button, and inflates the layout through the data-binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class PromotionDialogBinding extends ViewDataBinding {
    public final Button okButton;
    public final ImageView iconView;
    public final Button cancelButton;

    protected PromotionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button okButton, ImageView iconView, Button cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.iconView = iconView;
        this.cancelButton = cancelButton;
    }

    public static PromotionDialogBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default binding component from DataBindingUtil, which is null when
        // none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PromotionDialogBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given and attachToParent is false, so the returned root is detached. The
        // caller must place it, for example as dialog content.
        return (PromotionDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_promotion, null, false, component);
    }
}
