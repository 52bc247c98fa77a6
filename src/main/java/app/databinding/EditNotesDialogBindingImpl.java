/*
 * Binds the edit-notes dialog in two directions: executeBindings pushes the view model's position
 * and notes into editText, and an inverse listener copies edits back into the notes LiveData.
 * Three dirty bits decide which steps run: 0x1 when the observed notes LiveData changes, 0x2 when
 * setViewModel is called, and 0x4 after invalidateAll. The notes LiveData is the only observed
 * local field (slot 0). Each qualifying pass registers it again, so the binding follows the
 * current view model's notes and the earlier registration is replaced.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.widget.EditNotesDialogViewModel;

public class EditNotesDialogBindingImpl extends EditNotesDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_length, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    // writes the edited text back into viewModel.notes
    private InverseBindingListener androidTextEditNotesAttrChange = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes the value that p0.g_2.a returns for editText. If there is no view model, or
            // its notes LiveData is null, the value is dropped.
            java.lang.String callbackArg_0 = p0.g_2.a(editText);
            EditNotesDialogViewModel viewModel = EditNotesDialogBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNotes = viewModel.getNotes();
                if (viewModelNotes != null) {
                    viewModelNotes.setValue(callbackArg_0);
                }
            }
        }
    };

    public EditNotesDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EditNotesDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot used by
        // updateLiveDataRegistration(0, ...) and by case 0 of onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.editText.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone means a full pass: 0x4 & 0x7, 0x4 & 0x6 and 0x4 itself are all
                // nonzero, so every block of executeBindings runs.
                mDirtyFlags = 0x4L;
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
        if (120 == variableId) {
            setViewModel((EditNotesDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditNotesDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the notes LiveData; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onNotesChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onNotesChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Notes, int fieldId) {
        // 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding the field changed, so it schedules a rebind
            // with bit 0x1 set.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNotes = null;
        java.lang.String androidTextWatcherStateViewModelNotes = null;
        int viewModelPosition = 0;
        EditNotesDialogViewModel viewModel = this.viewModel;

        // Example: after a notes change the flags are 0x1. 0x1 & 0x7 is 1, so notes are read again
        // here, while 0x1 & 0x6 is 0 and the position step below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.notes
                    viewModelNotes = viewModel.getNotes();
                }
                // Runs even when viewModelNotes is null, which clears any earlier registration in
                // slot 0.
                updateLiveDataRegistration(0, viewModelNotes);


                if (viewModelNotes != null) {
                    // read viewModel.notes.getValue()
                    androidTextWatcherStateViewModelNotes = viewModelNotes.getValue();
                }
        }
        // Position is a plain int with no observer, so it is read again only when the view model
        // is replaced or everything is invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            p0.g_2.f(this.editText, viewModelPosition);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            p0.g_2.g(this.editText, androidTextWatcherStateViewModelNotes);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The inverse listener is attached only on a full invalidate, not on every notes or
            // view model change.
            p0.g_2.i(this.editText, null, null, null, androidTextEditNotesAttrChange);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
