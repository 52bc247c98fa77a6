/*
 * Binds the reservation inquiry form in both directions. Text from the view model's
 * getCfmNoLiveData LiveData is written into inputEdit, and each edit in inputEdit is written back
 * into that LiveData by inputChangeListener. The LiveData is observed in local slot 0. A change to
 * its value sets bit 0x1, a new view model sets 0x2 and a full rebind sets 0x4, and
 * executeBindings reads the value again whenever any of these is set. A click on the footer text
 * calls submitInquiry on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;
import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.reservation.inquiry.ReservationInquiryViewModel;

public class ReservationInquiryBinding2 extends ReservationInquiryBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id: the toolbar, the description and the text
     * input layout go to slots 3, 4 and 5 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.text_input_layout, 5);
    }

    /**
     * This is the footer click callback, attached on full rebinds; its clicks arrive in
     * onPositionClicked.
     */
    @NonNull
    private final View.OnClickListener mCallback;
    // writes the edited text back into the view model
    @NonNull
    private InverseBindingListener inputChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This runs for text changes once setTextWatcher has installed the listener. With no
            // view model, or no LiveData from getCfmNoLiveData, the edit is not stored anywhere.
            String inputedString = TextBindingAdapter.getTextString(inputEdit);
            ReservationInquiryViewModel viewModel = ReservationInquiryBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelGetInputTextJavaLangObjectNull = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGetInputTextJavaLangObjectNull = viewModel.getCfmNoLiveData();
                boolean viewModelGetInputTextJavaLangObjectNull1 = false;
                viewModelGetInputTextJavaLangObjectNull1 = (viewModelGetInputTextJavaLangObjectNull) != (null);
                if (viewModelGetInputTextJavaLangObjectNull1) {


                    // setValue can notify the slot 0 observer, which sets bit 0x1, so the stored
                    // text comes back through executeBindings into inputEdit.
                    viewModelGetInputTextJavaLangObjectNull.setValue(inputedString);
                }
            }
        }
    };
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ReservationInquiryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: 0 is the content layout, 1 the input edit, 2 the footer text, and 3
        // to 5 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReservationInquiryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local slot is reserved, for the input LiveData.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (TextInputEditText) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextInputLayout) bindings[5]
                , (Toolbar) bindings[3]
                , (TextView) bindings[2]
        );
        // Tags are cleared only on the three views that carry binding expressions; the views found
        // by id are left as they are.
        this.inputEdit.setTag(null);
        this.contentLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModelInputText(MutableLiveData<String> ViewModelInputText, int fieldId) {
        // A fieldId of 0 is a change to the LiveData's value. Marking 0x1 and returning true asks
        // the base binding to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> viewModelInputText = null;
        java.lang.String viewModelInputTextGetValue = null;
        ReservationInquiryViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel != null ? viewModel.getCfmNoLiveData() : null
                viewModelInputText = ((viewModel) != (null)) ? (viewModel.getCfmNoLiveData()) : (null);

                // With a null view model, null is registered here and the value stays null, so the
                // edit text is set to null.
                updateLiveDataRegistration(0, viewModelInputText);


                if (viewModelInputText != null) {
                    viewModelInputTextGetValue = viewModelInputText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextBindingAdapter.setText(this.inputEdit, viewModelInputTextGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The text watcher and the footer listener are fixed objects, so they are installed
            // only on a full rebind.
            TextBindingAdapter.setTextWatcher(this.inputEdit
                    , null, null, null
                    , inputChangeListener);
            ViewBindingAdapter.setOnClick(this.footerText, this.mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int position, View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The view model is read at click time; without one the click is ignored.
        ReservationInquiryViewModel viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.submitInquiry();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only LiveData registered; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInputText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Only id 120 is accepted; any other id returns false.
        if (120 == variableId) {
            {
                setViewModel((ReservationInquiryViewModel) variable);
            }
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReservationInquiryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 falls within the 0x7 mask, so the text is read again from the new view model's
            // LiveData and the observer moves to that LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
}
