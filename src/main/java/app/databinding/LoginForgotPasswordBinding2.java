/*
 * Binds a forgot-password form to LoginForgotPasswordViewModel. An email EditText is kept in
 * two-way sync with the view model's email MutableLiveData, and a button's enabled state follows
 * the canSubmit LiveData while its click calls submit. Two LiveData slots are observed, 0 for
 * canSubmit and 1 for email. Each change sets its own dirty bit, so executeBindings re-reads only
 * the affected branch. Bit 0x8 attaches the text watcher and click listener. Typed text flows back
 * through textWatcher into email, and clicks reach onPositionClicked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoginForgotPasswordBinding2 extends LoginForgotPasswordBinding implements app.listener.ClickListener.OnItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the toolbar is found by id, at slot 3; the root (0), edit text (1) and button (2)
        // are not listed in this table.
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.Button loginButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        // Inverse side of the email binding: stores the edit text's current text in
        // viewModel.email and drops it when the view model or its email LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = adapters.TextBindingAdapter.getTextString(emailEditText);
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.email != null
                boolean viewModelEmailJavaLangObjectNull = false;
                // viewModel.email
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
                // viewModel
                com.sysazo.travel.ui.login.email.LoginForgotPasswordViewModel viewModel = LoginForgotPasswordBinding2.this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelEmail = viewModel.getEmail();

                    viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                    if (viewModelEmailJavaLangObjectNull) {




                        // This setValue reaches onEmailChanged through the slot 1 registration,
                        // which sets bit 0x2 for the next rebind.
                        viewModelEmail.setValue(callbackArg_0);
                    }
                }
        }
    };

    public LoginForgotPasswordBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoginForgotPasswordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, one for canSubmit and one for email.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.emailEditText.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.loginButton = (android.widget.Button) bindings[2];
        this.loginButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask executeBindings tests (0xf, 0xd, 0xe, 0x8), so a
                // full invalidate runs every branch.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 120 is the view model; any other id returns false.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.login.email.LoginForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.login.email.LoginForgotPasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both 0xd and 0xe, so a new view model refreshes the button state and
            // the email text alike.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is canSubmit and slot 1 is email, the same slots executeBindings registers them
        // in.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onEmailChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> CanSubmit, int fieldId) {
        // Sets bit 0x1, which only the 0xd and 0xf masks include, so a canSubmit change leaves the
        // email text untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmailChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Email, int fieldId) {
        // Sets bit 0x2, which the 0xe mask includes but 0xd does not, so only the email text is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps a change that lands mid-bind for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanSubmit = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        com.sysazo.travel.ui.login.email.LoginForgotPasswordViewModel viewModel = this.viewModel;
        boolean viewModelCanSubmitGetValue = false;
        java.lang.Boolean viewModelCanSubmitGetValueJavaLangObjectNull = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.CanSubmit
                        viewModelCanSubmit = viewModel.getCanSubmit();
                    }
                    // Passing null unregisters any earlier canSubmit LiveData.
                    updateLiveDataRegistration(0, viewModelCanSubmit);


                    if (viewModelCanSubmit != null) {
                        // read viewModel.CanSubmit.getValue()
                        viewModelCanSubmitGetValueJavaLangObjectNull = viewModelCanSubmit.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so the button stays disabled
                    // while there is no view model, no canSubmit or no value.
                    viewModelCanSubmitGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanSubmitGetValueJavaLangObjectNull);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Email
                        viewModelEmail = viewModel.getEmail();
                    }
                    // As with canSubmit, null here drops the old email registration.
                    updateLiveDataRegistration(1, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.Email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
            }
        }
        // Example: a canSubmit-only change gives dirtyFlags 0x1, and 0x1 & 0xe is 0, so the edit
        // text is not rewritten while the user types.
        if ((dirtyFlags & 0xeL) != 0) {

            adapters.TextBindingAdapter.setText(this.emailEditText, viewModelEmailGetValue);
        }
        // Listener setup is tied to bit 0x8 alone, so it runs after invalidateAll and not on each
        // value change.
        if ((dirtyFlags & 0x8L) != 0) {

            adapters.TextBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, textWatcher);
            app.ui.binding.ViewBindingAdapter.setOnClick(this.loginButton, mCallback1);
        }
        // Example: an email-only change gives 0x2, and 0x2 & 0xd is 0, so the enabled state is
        // left as it was.
        if ((dirtyFlags & 0xdL) != 0) {

            this.loginButton.setEnabled(viewModelCanSubmitGetValue);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int position, android.view.View clickedView) {
        // viewModel
        com.sysazo.travel.ui.login.email.LoginForgotPasswordViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // position and clickedView are not used; with a null view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.submit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.CanSubmit
        flag 1 (0x2L): viewModel.Email
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
