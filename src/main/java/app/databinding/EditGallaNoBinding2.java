/*
 * Connects an edit view model to an edit screen through dirty bits. setViewModel, or a change to
 * either observed LiveData, sets a bit and schedules a rebind. executeBindings then takes and
 * clears the bits, re-reads only the model values whose masks intersect them, re-registers the two
 * LiveData slots and pushes the values to views. The full-rebind bit 0x8 also installs the
 * checkbox and click listeners, and clicks return through onPositionClicked using the index each
 * ClickListener was built with.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.ViewBindingAdapters;
import app.listener.ClickListener;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.collection.spot.edit.EditGallaNoViewModel;

/**
 * Binds EditGallaNoViewModel to the edit screen. The note and checked LiveData are
 * observed, the checkbox writes back through checkedCallback, and three views route their clicks
 * through onPositionClicked.
 */
public class EditGallaNoBinding2 extends EditGallaNoBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 11 are views reached only by id; the lower slots are filled from the layout's
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.memo_title, 8);
        sViewsWithIds.put(R.id.text_length, 9);
        sViewsWithIds.put(R.id.check_in, 10);
        sViewsWithIds.put(R.id.visited, 11);
    }

    private final ConstraintLayout containerLayout;
    private final ConstraintLayout footerLayout;
    /**
     * Runs when the checkbox's checked state changes and does nothing when the view model or its
     * checked LiveData is null; setting the LiveData then notifies slot 1, which sets bit 0x2 and
     * re-applies the same value to the box on the next pass.
     */
    private InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checkbox state back to viewModel.getMutableChecked()
            boolean callbackArg_0 = selectedBox.isChecked();
            EditGallaNoViewModel viewModel = EditGallaNoBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<java.lang.Boolean> viewModelChecked = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelChecked = viewModel.getMutableChecked();

                viewModelJavaLangObjectNull = (viewModelChecked) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelChecked.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    private final android.widget.Button mboundView1;
    private final android.view.View.OnClickListener mCallback142;
    private final android.view.View.OnClickListener mCallback141;
    private final android.view.View.OnClickListener mCallback143;
    // 0x1: note, 0x2: checked, 0x4: viewModel, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public EditGallaNoBinding2(DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover the tagged views 0 to 6 plus the five id-only views 7 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private EditGallaNoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes the note LiveData and slot 1 the checked LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[10]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (android.widget.TextView) bindings[11]
        );
        this.selectedBox.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.containerLayout.setTag(null);
        this.footerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.footerLayout.setTag(null);
        this.addressView.setTag(null);
        this.hoursView.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        // The indices do not follow creation order: index 3 goes to hoursView and saves, index 1
        // goes to mboundView1 and closes, and index 2 goes to footerLayout and toggles the
        // checkbox.
        mCallback142 = new ClickListener(this, 3);
        mCallback141 = new ClickListener(this, 1);
        mCallback143 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside the masks 0xd, 0xe and 0xc, so a full rebind re-reads note, checked
            // and modified, and it alone reinstalls the listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 120 is the viewModel id that setViewModel also passes to notifyPropertyChanged; any
        // other id returns false without storing anything.
        if (120 == variableId) {
            setViewModel((EditGallaNoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EditGallaNoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 lies in 0xd, 0xe and 0xc, so a new view model refreshes the note, the
            // checkbox and containerLayout visibility, but not the listeners, which need 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the note and 1 for
        // the checked flag.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNote((MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelChecked((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNote(MutableLiveData<java.lang.String> ViewModelNote, int fieldId) {
        // Only fieldId 0 marks the note dirty and schedules work; any other id returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelChecked(MutableLiveData<java.lang.Boolean> ViewModelChecked, int fieldId) {
        // Same rule for the checked LiveData, which sets bit 0x2 so that only the checkbox section
        // runs.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNoteGetValue = null;
        boolean viewModelIsChecked = false;
        EditGallaNoViewModel viewModel = this.viewModel;
        LiveData<java.lang.String> viewModelNote = null;
        LiveData<java.lang.Boolean> viewModelChecked = null;
        boolean viewModelIsModified = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd means note, viewModel or full rebind; re-fetching the LiveData here lets a
            // replaced view model's note become the observed one.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.getMutableNote()
                    viewModelNote = (viewModel != null) ? viewModel.getMutableNote() : null;
                    // Points slot 0 at the current note LiveData in place of whatever was
                    // registered there before.
                    updateLiveDataRegistration(0, viewModelNote);

                    // read viewModel.getMutableNote().getValue()
                    viewModelNoteGetValue = (viewModelNote != null) ? viewModelNote.getValue() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.getMutableChecked()
                    viewModelChecked = (viewModel != null) ? viewModel.getMutableChecked() : null;
                    updateLiveDataRegistration(1, viewModelChecked);

                    // read safeUnbox(viewModel.getMutableChecked().getValue())
                    viewModelIsChecked = safeUnbox((viewModelChecked != null) ? viewModelChecked.getValue() : null);
            }
            // 0xc means viewModel or full rebind only; modified is read by a plain getter, so a
            // change to it shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read viewModel.modified
                    viewModelIsModified = (viewModel != null) ? viewModel.isModified() : false;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.selectedBox, viewModelIsChecked);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // A null plain listener plus checkedCallback as the attribute listener means user
            // toggles reach the model only through the inverse binding.
            CompoundButtonBindingAdapter.setListeners(this.selectedBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedCallback);
            ViewBindingAdapters.setOnClick(this.mboundView1, mCallback141);
            ViewBindingAdapters.setOnClick(this.footerLayout, mCallback143);
            ViewBindingAdapters.setOnClick(this.hoursView, mCallback142);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // For example, a view model whose isModified() is false hides containerLayout, and it
            // stays hidden until the next viewModel or full rebind.
            ViewBindingAdapters.setVisible(this.containerLayout, viewModelIsModified);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The note text is shown in addressView; with no view model or no value, the text is
            // set to null.
            TextViewBindingAdapter.setText(this.addressView, viewModelNoteGetValue);
        }
    }

    @Override
    public final void onPositionClicked(int index, android.view.View callbackArg_0) {
        // Index values come from the ClickListener instances built in the constructor.
        switch (index) {
            case 3:
            {
                    boolean viewModelJavaLangObjectNull = false;
                    EditGallaNoViewModel viewModel = EditGallaNoBinding2.this.viewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        // Index 3 is the hoursView click; it does nothing before a view model is
                        // set.
                        viewModel.saveChanges();
                    }
                    break;
            }
            case 1:
            {
                    EditGallaNoViewModel viewModel = EditGallaNoBinding2.this.viewModel;
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        // Index 1 is the mboundView1 button click.
                        viewModel.emitClose();
                    }
                    break;
            }
            case 2:
            {
                    android.widget.CheckBox selectedBox = EditGallaNoBinding2.this.selectedBox;
                    boolean selectedBoxJavaLangObjectNull = false;

                    selectedBoxJavaLangObjectNull = (selectedBox) != (null);
                    if (selectedBoxJavaLangObjectNull) {

                        // Index 2 comes from footerLayout; performClick toggles the checkbox,
                        // whose listener then runs checkedCallback and updates the checked
                        // LiveData.
                        selectedBox.performClick();
                    }
                    break;
            }
        }
    }
}
