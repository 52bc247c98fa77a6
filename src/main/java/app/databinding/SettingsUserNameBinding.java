/*
 * Abstract binding for a user name settings screen. It keeps the name edit field and the name
 * count text passed to its constructor, a protected view model field, and an abstract setViewModel
 * for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.mypage.settings.SettingsUserNameViewModel;

public abstract class SettingsUserNameBinding extends ViewDataBinding {

    public final TextView nameCountText;

    public final EditText nameEdit;

    protected SettingsUserNameViewModel viewModel;

    protected SettingsUserNameBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText nameEdit, TextView nameCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.nameCountText = nameCountText;
    }

    public abstract void setViewModel(SettingsUserNameViewModel settingsUserNameViewModel);
}
