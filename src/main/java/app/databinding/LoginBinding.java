/*
 * Abstract data-binding base for a login screen that exposes its Toolbar and keeps a
 * SeamlessLoginViewModel as a layout variable. A subclass implements the setter.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.login.SeamlessLoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    protected SeamlessLoginViewModel viewModel;

    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SeamlessLoginViewModel viewModel);

    /**
     * Returns the protected field, which is null until a subclass assigns it.
     */
    public SeamlessLoginViewModel getViewModel() {
        return viewModel;
    }

}
