/*
 * Binds a notification form to its view model: two LiveData strings fill two text fields and are
 * written back by two-way watchers, a third LiveData string fills errorLabel, and five views
 * forward clicks to view-model actions. LiveData callbacks and setViewModel only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose bits are set. Bit 0x1 is the title LiveData, 0x2 the
 * formatted-date LiveData, 0x4 the message LiveData, 0x8 the view model, and 0x10 a full rebind
 * that also attaches the listeners and watchers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sysazo.travel.ui.mypage.settings.notification.AddCustomNotificationViewModel;

import binding.ViewBindings;
import app.listener.ClickListener;

public class AddCustomNotificationBinding2 extends AddCustomNotificationBinding implements ClickListener.OnItemClickCallback {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 12 of the bindings array are views found by id: the toolbar and the title and
     * message input views. Slots 0 to 7 are located through the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 8);
        sViewsWithIds.put(com.sysazo.travel.R.id.title_input_title, 9);
        sViewsWithIds.put(com.sysazo.travel.R.id.title_input, 10);
        sViewsWithIds.put(com.sysazo.travel.R.id.message_input_title, 11);
        sViewsWithIds.put(com.sysazo.travel.R.id.message_input, 12);
    }
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * Click listeners are built once in the constructor. The number given to each ClickListener is
     * the sourceId that onPositionClicked switches on.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public AddCustomNotificationBinding2(DataBindingComponent bindingComponent, View root) {
        // The root is scanned into 13 slots, and that array goes to the private constructor, which
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AddCustomNotificationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots this binding observes: title, formatted date and
        // message, matching localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Binding tags are cleared from the found views once they have been located.
        this.closeIcon.setTag(null);
        this.backIcon.setTag(null);
        this.nameInput.setTag(null);
        this.saveButton.setTag(null);
        this.contentLayout.setTag(null);
        this.descriptionLabel.setTag(null);
        this.timeInput.setTag(null);
        this.errorLabel.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        // Runs last, after every listener exists. It replaces the initial -1 in mDirtyFlags with
        // just 0x10, so the first pass refreshes all views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x10, so a full rebind refreshes
                // each view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits whose rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is handled, and it goes to setViewModel. Every other id returns
        // false.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.mypage.settings.notification.AddCustomNotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.sysazo.travel.ui.mypage.settings.notification.AddCustomNotificationViewModel ViewModel) {
        // The reference is stored before the bit is set, so a pass caused by the bit reads the new
        // view model. A null view model is accepted and makes every bound value fall back to null,
        // GONE or false.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies property callbacks on this binding; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the title, 1 the
        // formatted date, 2 the message. An unknown slot returns false, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onErrorChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onMessageChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 marks the title bit; any other id returns false and triggers no rebind.
        // The two handlers below follow the same rule with bits 0x2 and 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onErrorChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMessageChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A LiveData change arriving mid-pass
            // then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works with a single view model reference.
        AddCustomNotificationViewModel viewModel = this.viewModel;
        java.lang.String viewModelMessageGetValue;
        java.lang.String viewModelErrorGetValue;
        java.lang.String viewModelTitleGetValue;
        int viewModelMessageGetValueViewVISIBLEViewGONE;
        int viewModelTitleGetValueViewVISIBLEViewGONE;
        boolean hasTitle;

        // 0x1f covers every input bit. When none is set, all values take their defaults in the
        // else branch.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is full rebind 0x10, view model 0x8 or title 0x1; any of these re-reads the
            // title.
            long titleFlags = dirtyFlags & 0x19L;
            if (titleFlags != 0) {
                LiveData viewModelTitle;
                if (viewModel != null) {
                    // read viewModel.titleValue
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                // Points slot 0 at the current title LiveData, so the LiveData of a newly set view
                // model is the one observed. A null value leaves the slot without an observer.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.titleValue.getValue()
                    viewModelTitleGetValue = (java.lang.String) viewModelTitle.getValue();
                } else {
                    viewModelTitleGetValue = null;
                }
                // read viewModel.titleValue.getValue().length() > 0
                hasTitle = (viewModelTitleGetValue != null ? viewModelTitleGetValue.length() : 0) > 0;
                if (titleFlags != 0) {
                    if (hasTitle) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }
                viewModelTitleGetValueViewVISIBLEViewGONE = hasTitle ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                viewModelTitleGetValueViewVISIBLEViewGONE = 0;
                hasTitle = false;
                viewModelTitleGetValue = null;
            }
            // 0x1a is 0x10, 0x8 or error bit 0x2. This slot reads getFormattedDate. A null view
            // model or LiveData leaves the text null.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelError;
                if (viewModel != null) {
                    // read viewModel.errorValue
                    viewModelError = viewModel.getFormattedDate();
                } else {
                    viewModelError = null;
                }
                updateLiveDataRegistration(1, viewModelError);
                if (viewModelError != null) {
                    // read viewModel.errorValue.getValue()
                    viewModelErrorGetValue = (java.lang.String) viewModelError.getValue();
                } else {
                    viewModelErrorGetValue = null;
                }
            } else {
                viewModelErrorGetValue = null;
            }
            // 0x1c is 0x10, 0x8 or message bit 0x4. An empty or null message hides the back icon,
            // the same way an empty title hides the close icon.
            long messageFlags = dirtyFlags & 0x1cL;
            if (messageFlags != 0) {
                LiveData viewModelMessage;
                if (viewModel != null) {
                    // read viewModel.messageValue
                    viewModelMessage = viewModel.getMessage();
                } else {
                    viewModelMessage = null;
                }
                updateLiveDataRegistration(2, viewModelMessage);
                if (viewModelMessage != null) {
                    // read viewModel.messageValue.getValue()
                    viewModelMessageGetValue = (java.lang.String) viewModelMessage.getValue();
                } else {
                    viewModelMessageGetValue = null;
                }
                // read viewModel.messageValue.getValue().length() > 0
                boolean hasMessage = (viewModelMessageGetValue != null ? viewModelMessageGetValue.length() : 0) > 0;
                if (messageFlags != 0) {
                    dirtyFlags |= hasMessage ? 0x100L : 0x80L;
                }
                viewModelMessageGetValueViewVISIBLEViewGONE = hasMessage ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                viewModelMessageGetValue = null;
                viewModelMessageGetValueViewVISIBLEViewGONE = 0;
            }
        } else {
            viewModelMessageGetValue = null;
            hasTitle = false;
            viewModelTitleGetValue = null;
            viewModelTitleGetValueViewVISIBLEViewGONE = 0;
            viewModelMessageGetValueViewVISIBLEViewGONE = 0;
            viewModelErrorGetValue = null;
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            this.closeIcon.setVisibility(viewModelTitleGetValueViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches.
            // This stops the two-way loop with titleWatcher from rewriting the field while the
            // user types.
            TextViewBindingAdapter.setText(this.nameInput, viewModelTitleGetValue);
            this.saveButton.setEnabled(hasTitle);
        }
        // Only a full rebind attaches the click listeners and watchers. The watchers are instance
        // fields, so they already exist when the first pass reads them.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindings.setOnClick(this.closeIcon, this.mCallback2);
            ViewBindings.setOnClick(this.backIcon, this.mCallback1);
            // Only the inverse-binding argument is set. The three nulls leave the before, on and
            // after text-change callbacks unset.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, titleWatcher);
            ViewBindings.setOnClick(this.saveButton, this.mCallback5);
            ViewBindings.setOnClick(this.descriptionLabel, this.mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.timeInput, null, null, null, messageWatcher);
            ViewBindings.setOnClick(this.errorLabel, this.mCallback4);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.backIcon.setVisibility(viewModelMessageGetValueViewVISIBLEViewGONE);
            // timeInput shows the message, and backIcon visibility above follows whether that
            // message is non-empty.
            TextViewBindingAdapter.setText(this.timeInput, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // errorLabel shows the formatted-date string, or null when no value is available.
            TextViewBindingAdapter.setText(this.errorLabel, viewModelErrorGetValue);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        com.sysazo.travel.ui.mypage.settings.notification.AddCustomNotificationViewModel viewModel;
        // Each case matches a ClickListener id: 1 (back icon) clears the message, 2 (close icon)
        // clears the title, 3 (description label) and 4 (error label) both call emitSchedule, and
        // 5 (save button) calls onSubmit. With no view model, a click does nothing.
        switch(sourceId) {
            case 4: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitSchedule();
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clearTitle();
                }
                break;
            }
            case 5: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSubmit();
                }
                break;
            }
            case 3: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitSchedule();
                }
                break;
            }
            case 1: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clearMessage();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener titleWatcher = new InverseBindingListener() {
        // Copies the nameInput text into the title LiveData. setValue then fires onTitleChanged,
        // so the close icon, save button and text are refreshed from the new value.
        // LiveData.setValue needs the main thread, which is where text changes are reported.
        // Nothing is written when the view model or its title LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.titleValue
            java.lang.String nameInputText = TextViewBindingAdapter.getTextString(nameInput);
            com.sysazo.travel.ui.mypage.settings.notification.AddCustomNotificationViewModel viewModel = AddCustomNotificationBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelTitle = viewModel.getTitle();
                if (viewModelTitle != null) {
                    viewModelTitle.setValue(nameInputText);
                }
            }
        }
    };
    private InverseBindingListener messageWatcher = new InverseBindingListener() {
        // Same as titleWatcher, but copies timeInput into the message LiveData, which drives the
        // back icon's visibility.
        @Override
        public void onChange() {
            // Inverse of viewModel.messageValue
            java.lang.String timeInputText = TextViewBindingAdapter.getTextString(timeInput);
            com.sysazo.travel.ui.mypage.settings.notification.AddCustomNotificationViewModel viewModel = AddCustomNotificationBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelMessage = viewModel.getMessage();
                if (viewModelMessage != null) {
                    viewModelMessage.setValue(timeInputText);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;
}
