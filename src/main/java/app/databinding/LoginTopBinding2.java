/*
 * Connects the login top screen's views to a LoginTopViewModel. The constructor and setModel mark
 * bits in mDirtyFlags, and F consumes them. F reads the view model's login-screen, logged-in and
 * loginState values and sets visibility, enabled state and the checkbox from them; it attaches
 * click and check listeners only on a full refresh. Clicks return through onPositionClicked and
 * onChecked, which forward to view-model methods, while accountCheckedCallback writes the checkbox
 * back into loginState. Changes to loginState reach d0 under local field id 0 and set bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.CheckedBindingAdapter;
import app.listener.CheckedChangeListener;
import app.listener.ClickListener;
import app.ui.binding.TextBindings;
import app.ui.binding.ViewBindingAdapter;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.login.LoginTopViewModel;

public class LoginTopBinding2 extends LoginTopBinding implements ClickListener.OnItemClickCallback, CheckedChangeListener.OnCheckedCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 13 to 24 of the bindings array; the constructor reads those slots
     * without clearing their tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 13);
        sViewsWithIds.put(R.id.start_now_start_line, 14);
        sViewsWithIds.put(R.id.start_now_title, 15);
        sViewsWithIds.put(R.id.start_now_end_line, 16);
        sViewsWithIds.put(R.id.no_account_start_line, 17);
        sViewsWithIds.put(R.id.no_account_title, 18);
        sViewsWithIds.put(R.id.no_account_end_line, 19);
        sViewsWithIds.put(R.id.has_account_start_line, 20);
        sViewsWithIds.put(R.id.has_account_title, 21);
        sViewsWithIds.put(R.id.has_account_end_line, 22);
        sViewsWithIds.put(R.id.sign_in_chart_title, 23);
        sViewsWithIds.put(R.id.toolbar, 24);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Each listener's second constructor argument is a source id. Ids 1, 2, 4, 5, 6 and 7 each
     * select a case in onPositionClicked, and 3 belongs to the single CheckedChangeListener, whose
     * calls go to onChecked.
     */
    private final View.OnClickListener bottomButtonListener;
    private final View.OnClickListener logoutListener;
    private final View.OnClickListener signInListener;
    private final View.OnClickListener termsListener;
    private final View.OnClickListener backListener;
    private final View.OnClickListener startListener;
    private final CompoundButton.OnCheckedChangeListener accountCheckedListener;
    /**
     * Copies the checkbox's checked state into viewModel.loginState, the reverse direction of F's
     * setChecked. It does nothing when the view model or its loginState is null.
     */
    private androidx.databinding.h_2 accountCheckedCallback = new androidx.databinding.h_2() {
        @Override
        public void a() {
            // Inverse of: viewModel.loginState
            boolean autoLogin = autoLoginCheckBox.isChecked();
            // viewModel
            LoginTopViewModel viewModel = LoginTopBinding2.this.viewModel;
            // viewModel.loginState
            MutableLiveData<Boolean> viewModelLoginState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLoginState = viewModel.getLoginState();

                if (viewModelLoginState != null) {
                    viewModelLoginState.setValue(((autoLogin) ? (true) : (false)));
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    public LoginTopBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 matches bindings slots 0 to 24, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.c0(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private LoginTopBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor clears the tags of each view in slots 0 to 12; slots 13 to 24 come from
        // sViewsWithIds. The order of the casts must match the superclass constructor's
        // parameters.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (CheckBox) bindings[4]
                , (ImageButton) bindings[12]
                , (Button) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[10]
                , (View) bindings[22]
                , (View) bindings[20]
                , (TextView) bindings[21]
                , (ConstraintLayout) bindings[9]
                , (ImageView) bindings[13]
                , (View) bindings[19]
                , (View) bindings[17]
                , (TextView) bindings[18]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[2]
                , (Button) bindings[11]
                , (TextView) bindings[23]
                , (Button) bindings[6]
                , (View) bindings[16]
                , (View) bindings[14]
                , (TextView) bindings[15]
                , (ConstraintLayout) bindings[5]
                , (Toolbar) bindings[24]
        );
        this.titleText.setTag(null);
        this.autoLoginCheckBox.setTag(null);
        this.closeButton.setTag(null);
        this.loginButton.setTag(null);
        this.emailLabel.setTag(null);
        this.passwordLabel.setTag(null);
        this.socialLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registerLayout.setTag(null);
        this.registerText.setTag(null);
        this.signUpButton.setTag(null);
        this.guestButton.setTag(null);
        this.footerLayout.setTag(null);
        n0(root);
        // listeners
        bottomButtonListener = new ClickListener(this, 4);
        logoutListener = new ClickListener(this, 7);
        signInListener = new ClickListener(this, 5);
        termsListener = new ClickListener(this, 1);
        backListener = new ClickListener(this, 2);
        startListener = new ClickListener(this, 6);
        accountCheckedListener = new CheckedChangeListener(this, 3);
        // invalidate all flag to update the bindings with the new data
        Z();
    }

    /**
     * Only fieldId 0 marks loginState dirty and reports the change as handled. Any other id
     * returns false and leaves the flags alone.
     */
    private boolean onViewModelLiveDataChange(MutableLiveData<Boolean> ViewModelLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void F() {
        long dirtyFlags = 0;
        boolean viewModelIsLoginScreenVisible = false;
        boolean viewModelIsLoggedIn = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue = false;
        LoginTopViewModel viewModel = this.viewModel;
        // viewModel.loginState
        LiveData<Boolean> viewModelLoginState1 = null;
        // Snapshot and clear under the lock, so a change flagged while this pass runs is kept for
        // the next one instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Any of bits 0x1, 0x2 or 0x4 re-reads the view model. With a null view model the booleans
        // stay false and loginState stays null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.isLoginScreenVisible
                viewModelIsLoginScreenVisible = viewModel.isLoginScreenVisible();
                // read viewModel.loginState
                viewModelLoginState1 = viewModel.getLoginState();
            }
            // Uses local field id 0, the id that d0 routes to onViewModelLiveDataChange.
            q0(0, viewModelLoginState1);

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelIsLoginScreenVisible) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read viewModel.loginState.getValue()
            androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue = ViewDataBinding.k0(viewModelLoginState1 != null ? viewModelLoginState1.getValue() : null);

            // isLoggedIn is read only when the model changed or on a full refresh. After a change
            // to loginState alone, the logged-in visibilities below keep their earlier values.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoggedIn()
                    viewModelIsLoggedIn = viewModel.isLoggedIn();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelIsLoggedIn) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // the close button is hidden while the login screen is visible or the box is unchecked
        boolean closeButtonHidden = false;
        // Example: with the login screen not visible (0x20) and loginState true, closeButtonHidden
        // is false and the button is VISIBLE. With loginState false it becomes INVISIBLE, which
        // keeps the button's layout space, unlike GONE.
        if ((dirtyFlags & 0x20L) != 0) {
            closeButtonHidden = !androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue;
        }
        int closeButtonVisibility = View.VISIBLE;
        if ((dirtyFlags & 0x7L) != 0) {
            // With the login screen visible, 0x20 is never set, so hidden is forced true here
            // whatever loginState holds.
            if (viewModelIsLoginScreenVisible) {
                closeButtonHidden = true;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (closeButtonHidden) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (closeButtonHidden) {
                closeButtonVisibility = View.INVISIBLE;
            }
        }
        int loggedInVisibility = View.VISIBLE;
        // Being logged in makes the six views below GONE, removing them from layout. A false or
        // unread isLoggedIn keeps them VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read (viewModelIsLoggedIn) ? (View.GONE) : (View.VISIBLE)
            loggedInVisibility = viewModelIsLoggedIn ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setVisibility(loggedInVisibility);
            this.autoLoginCheckBox.setVisibility(loggedInVisibility);
            this.emailLabel.setVisibility(loggedInVisibility);
            this.registerText.setVisibility(loggedInVisibility);
            this.guestButton.setVisibility(loggedInVisibility);
            this.footerLayout.setVisibility(loggedInVisibility);
        }
        // Listeners are attached only on a full refresh (0x4), which the constructor's Z sets, so
        // later model or loginState updates do not rebind them.
        if ((dirtyFlags & 0x4L) != 0) {
            // Source ids by view: titleText 2 calls onStartNowClicked, closeButton 7
            // onTermsClosed, loginButton 5 onCreateAccountClicked, registerText 1 onInfoClicked,
            // signUpButton 6 onSignInClicked, guestButton 4 onGuestClicked.
            ViewBindingAdapter.bindOnClick(this.titleText, this.backListener);
            // The checkbox gets two handlers: the source-3 listener, which leads to
            // setAgreeToTerms, and accountCheckedCallback, which writes loginState.
            CheckedBindingAdapter.setListeners(this.autoLoginCheckBox, accountCheckedListener, accountCheckedCallback);
            ViewBindingAdapter.bindOnClick(this.closeButton, logoutListener);
            ViewBindingAdapter.bindOnClick(this.loginButton, signInListener);
            ViewBindingAdapter.bindOnClick(this.registerText, termsListener);
            ViewBindingAdapter.bindOnClick(this.signUpButton, startListener);
            ViewBindingAdapter.bindOnClick(this.guestButton, bottomButtonListener);
        }
        // One loginState value drives the checkbox, the close button's visibility, the enabled
        // state of several buttons and layouts, and two alpha bindings. Unchecking it therefore
        // disables all of them together.
        if ((dirtyFlags & 0x7L) != 0) {
            CheckedBindingAdapter.setChecked(this.autoLoginCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue);
            this.closeButton.setVisibility(closeButtonVisibility);
            this.loginButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue);
            TextBindings.bindAlphaByEnabled(this.passwordLabel, androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue);
            ViewBindingAdapter.bindEnabled(this.socialLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue);
            ViewBindingAdapter.bindEnabled(this.registerLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue);
            this.signUpButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue);
            this.guestButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue);
            TextBindings.bindAlphaByEnabled(this.guestButton, androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue);
            ViewBindingAdapter.bindEnabled(this.footerLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue);
        }
    }

    @Override
    public void Z() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        h0();
    }

    @Override
    public boolean X() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onPositionClicked(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        LoginTopViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case does nothing when viewModel is null. Source id 3 and unknown ids match no case
        // and are ignored.
        switch (sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onInfoClicked();
                }
                break;
            }
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onGuestClicked();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onStartNowClicked();
                }
                break;
            }
            case 7: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTermsClosed();
                }
                break;
            }
            case 5: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCreateAccountClicked();
                }
                break;
            }
            case 6: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSignInClicked();
                }
                break;
            }
        }
    }

    @Override
    public final void onChecked(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        LoginTopViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.setAgreeToTerms(callbackArg_1);
        }
    }

    @Override
    protected boolean d0(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelLiveDataChange((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean o0(int variableId, Object variable) {
        boolean variableSet = true;
        if (120 == variableId) {
            setModel((LoginTopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(LoginTopViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        i(120);
        super.h0();
    }
}
