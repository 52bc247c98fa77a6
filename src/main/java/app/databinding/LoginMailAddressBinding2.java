/*
 * Binds a mail-login screen to LoginMailAddressViewModel in both directions. The view model's
 * email and password LiveData fill the two inputs, and its canSubmit LiveData enables the login
 * button. Typing in either input writes back through an InverseBindingListener. mDirtyFlags tracks
 * what must be redrawn: 0x1 email changed, 0x2 canSubmit changed, 0x4 password changed, 0x8 new
 * view model, 0x10 full rebind. onFieldChange and setViewModel set these bits, and executeBindings
 * consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapter;
import binding.ClickBindingAdapter;
import com.sysazo.travel.ui.login.email.LoginMailAddressViewModel;
import app.listener.ClickListener;

public class LoginMailAddressBinding2 extends LoginMailAddressBinding implements ClickListener.OnItemClickCallback {

    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the toolbar id to slot 5 of the bindings array. The other five views are found through
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 5);
    }

    private final LinearLayout rootLayout;

    private final Button loginButton;

    private final Button registerButton;

    private final View.OnClickListener loginClickListener;

    private final View.OnClickListener submitClickListener;

    // Pushes text typed into the mail address field back into the view model.
    private InverseBindingListener mailAddressCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read first. If the view model or its email LiveData is null, the
            // text is dropped and nothing is stored.
            String value = TextBindingAdapter.getText(mailAddressInput);
            LoginMailAddressViewModel viewModel = LoginMailAddressBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<String> email = viewModel.getEmail();

                boolean emailJavaLangObjectNull = (email) != (null);
                if (emailJavaLangObjectNull) {
                    // LiveData.setValue must run on the main thread. The new value then fires slot
                    // 0, and the mail input is rebound.
                    email.setValue(value);
                }
            }
        }
    };

    // Pushes text typed into the second input field back into the view model.
    private InverseBindingListener passwordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The second input writes into getPassword, so changes flow back in through slot 2.
            String value = TextBindingAdapter.getText(secondaryInput);
            LoginMailAddressViewModel viewModel = LoginMailAddressBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<String> password = viewModel.getPassword();

                boolean passwordJavaLangObjectNull = (password) != (null);
                if (passwordJavaLangObjectNull) {
                    password.setValue(value);
                }
            }
        }
    };

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;

    public LoginMailAddressBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 6 views into an array indexed by slot, and the private constructor
        // picks them out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoginMailAddressBinding2(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // A local field count of 3 matches slots 0-2 used in executeBindings. bindings[1] is the
        // mail input, bindings[2] the second input and bindings[5] the toolbar.
        super(bindingComponent, root, 3
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (Toolbar) bindings[5]
        );
        // Clearing the tags removes the binding markers that mapBindings read.
        this.mailAddressInput.setTag(null);
        this.secondaryInput.setTag(null);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.loginButton = (Button) bindings[3];
        this.loginButton.setTag(null);

        this.registerButton = (Button) bindings[4];
        this.registerButton.setTag(null);

        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);

        // Traced through onPositionClicked: loginClickListener (id 2) is attached to
        // registerButton and calls onHelpClick. submitClickListener (id 1) is attached to
        // loginButton and calls submit.
        this.loginClickListener = new ClickListener(this, 2);

        this.submitClickListener = new ClickListener(this, 1);

        // Must come after the listeners are created, because the first executeBindings pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies inside each of the masks 0x19, 0x1a and 0x1c, so every branch reruns. Only
            // this bit attaches the text watchers and click listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 120 maps to setViewModel. Any other id returns false, telling the caller
        // nothing was set.
        if (120 == variableId) {
            setViewModel((LoginMailAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LoginMailAddressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in all three masks, so each LiveData is fetched again from the new model and
            // its old registration is replaced.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. A change that arrives during
            // the pass then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginMailAddressViewModel viewModel = this.viewModel;
        String viewModelPasswordValue = null;

        String viewModelMailAddressValue = null;

        LiveData<Boolean> viewModelCanSubmit = null;

        boolean viewModelCanSubmitJavaLangBooleanFalseViewModelCanSubmitGetValue = false;
        androidx.lifecycle.MutableLiveData<String> viewModelMailAddress = null;

        androidx.lifecycle.MutableLiveData<String> viewModelPassword = null;

        // 0x1f matches any of the five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelMailAddress = viewModel.getEmail();
                    }
                    // Registering null drops the observer for slot 0. LiveData updates only arrive
                    // once the binding has a lifecycle owner set.
                    updateLiveDataRegistration(0, viewModelMailAddress);


                if (viewModelMailAddress != null) {
                    viewModelMailAddressValue = viewModelMailAddress.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelCanSubmit = viewModel.getCanSubmit();
                    }
                    updateLiveDataRegistration(1, viewModelCanSubmit);


                // safeUnbox turns null into false. For example, with no view model or an unset
                // canSubmit, setEnabled(false) disables the login button.
                viewModelCanSubmitJavaLangBooleanFalseViewModelCanSubmitGetValue = ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(2, viewModelPassword);


                if (viewModelPassword != null) {
                    viewModelPasswordValue = viewModelPassword.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextBindingAdapter.setText(this.mailAddressInput, viewModelMailAddressValue);
        }
        // Only set by invalidateAll. A new view model does not need fresh listeners, because each
        // callback reads this.viewModel at event time.
        if ((dirtyFlags & 0x10L) != 0) {

            TextBindingAdapter.setTextWatcher(this.mailAddressInput, null, null, null, mailAddressCallback);
            TextBindingAdapter.setTextWatcher(this.secondaryInput, null, null, null, passwordCallback);
            ClickBindingAdapter.setOnClick(this.loginButton, submitClickListener);
            ClickBindingAdapter.setOnClick(this.registerButton, loginClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextBindingAdapter.setText(this.secondaryInput, viewModelPasswordValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.loginButton.setEnabled(viewModelCanSubmitJavaLangBooleanFalseViewModelCanSubmitGetValue);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds email, slot 1 canSubmit and slot 2 password, matching the
        // updateLiveDataRegistration indices. Unknown slots return false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMailAddress((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangePassword((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMailAddress(androidx.lifecycle.MutableLiveData<String> MailAddress, int fieldId) {
        // Only fieldId 0 is handled. It sets 0x1, which matches mask 0x19 alone, so only the mail
        // input text is rewritten. A true result lets the base class schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> Loading, int fieldId) {
        // Bit 0x2 matches only mask 0x1a, so only the login button's enabled state is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassword(androidx.lifecycle.MutableLiveData<String> Password, int fieldId) {
        // Bit 0x4 matches only mask 0x1c, so only the second input is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClicked(int sourceId, View view) {

        // sourceId is the id given to ClickListener. Ids other than 1 and 2 do nothing, and a
        // click made while no view model is set is ignored.
        int callbackArg_0 = sourceId;
        LoginMailAddressViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        switch(callbackArg_0) {
            case 1:
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submit();
                }
                break;
            case 2:
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHelpClick();
                }
                break;
        }
    }
}
