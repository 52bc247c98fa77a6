/*
 * Binds the collection edit screen to its view model: the name field shows the title LiveData and
 * writes edits back to it, the subtitle shows the note LiveData, and the close button is visible
 * only while the title is non-empty. Setting the view model, a change in either LiveData, or
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views whose mask matches. Three numbered
 * click callbacks are routed through onCallbackClick to clearTitle, emitCloseEvent and submit.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.ViewBindingAdapter;
import app.listener.OnItemClickCallback;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.collection.edit.EditCollectionViewModel;
import app.util.TextUtil;

public class EditCollectionBinding2 extends EditCollectionBinding implements OnItemClickCallback.Listener
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Views with no binding expressions get the fixed slots 6 to 9 of the 10-slot array; slots 0 to
   * 5 hold the root and the bound views.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static
  {
    VIEW_IDS.put(R.id.toolbar, 6);
    VIEW_IDS.put(R.id.title, 7);
    VIEW_IDS.put(R.id.memo_title, 8);
    VIEW_IDS.put(R.id.text_length, 9);
  }

  private final Button saveButton;

  /**
   * Bits: 0x1 note LiveData changed, 0x2 title LiveData changed, 0x4 view model replaced, 0x8 full
   * rebind. 0x10 and 0x20 are set only on the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;

  public EditCollectionBinding2(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 10, INCLUDES,
            VIEW_IDS));
  }

  private EditCollectionBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // A local field count of 2 provides observer slots 0 and 1, which updateLiveDataRegistration
    // and onFieldChange use for the note and title LiveData.
    super(bindingComponent, root, 2
        , (ImageButton) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[9]
        , (TextView) bindings[7]
        , (EditText) bindings[1]
        , (Toolbar) bindings[6]
    );
    this.closeButton.setTag(null);
    this.saveButton = (Button) bindings[3];
    this.saveButton.setTag(null);
    this.subtitleText.setTag(null);
    this.emptyText.setTag(null);
    this.contentLayout.setTag(null);
    this.nameEdit.setTag(null);
    setRootTag(root);
    // Each callback carries its number back to onCallbackClick: 1 for the close button, 2 for the
    // save button, 3 for the empty text view.
    primaryClickListener = new OnItemClickCallback(this, 1);
    secondaryClickListener = new OnItemClickCallback(this, 2);
    tertiaryClickListener = new OnItemClickCallback(this, 3);
    invalidateAll();
  }

  @Override
  protected void executeBindings()
  {
    long dirtyFlags = 0;
    synchronized(this)
    {
      // Takes a snapshot and clears under the lock, so a change that arrives during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    EditCollectionViewModel vm = viewModel;
    LiveData<String> mutableNote = null;
    String mutableNoteGetValue = null;
    LiveData<String> mutableTitle = null;
    boolean booleanLength = false;
    String buttonText = null;
    boolean vmCollectionNull = false;
    String mutableTitleGetValue = null;

    if ((dirtyFlags & 0xfL) != 0)
    {
      // 0xd covers note, view model or full rebind. For example, a title-only change (0x2) skips
      // this block and leaves the subtitle as it is.
      if ((dirtyFlags & 0xdL) != 0)
      {
        if (vm != null)
        {
          mutableNote = vm.getMutableNote();
        }
        // Moves observer slot 0 to the current note LiveData, or drops it when the view model or
        // the LiveData is null, so that later value changes reach onMemoChanged.
        updateLiveDataRegistration(0, mutableNote);

        if (mutableNote != null)
        {
          mutableNoteGetValue = mutableNote.getValue();
        }
      }
      if ((dirtyFlags & 0xcL) != 0)
      {
        // Decides the empty text's label: a null collection, or a null view model, picks the
        // new-collection string; otherwise the save string is used.
        vmCollectionNull = ((vm != null ? vm.getCollection() : null) == (null));
        if ((dirtyFlags & 0xcL) != 0)
        {
          if (vmCollectionNull)
          {
            dirtyFlags |= 0x20L;
          }
          else
          {
            dirtyFlags |= 0x10L;
          }
        }
      }

      if ((dirtyFlags & 0xeL) != 0)
      {
        if (vm != null)
        {
          mutableTitle = vm.getMutableTitle();
        }
        updateLiveDataRegistration(1, mutableTitle);

        if (mutableTitle != null)
        {
          mutableTitleGetValue = mutableTitle.getValue();
        }
      }
      if ((dirtyFlags & 0xeL) != 0)
      {
        // The close button shows only when the result of TextUtil.normalizeAndTrim is non-empty;
        // TextUtils.isEmpty treats null as empty, so a null result also hides it.
        booleanLength = (!(TextUtils.isEmpty(TextUtil.normalizeAndTrim(mutableTitleGetValue))));
      }
      if ((dirtyFlags & 0xcL) != 0)
      {
        // Both strings are looked up through emptyText's resources on every pass that has 0xc set.
        buttonText = (vmCollectionNull) ? EditCollectionBinding2.this.emptyText.getResources().getString(R.string.collection_new_collection_button_title) : EditCollectionBinding2.this.emptyText.getResources().getString(R.string.cmn_save);
      }
    }
    if ((dirtyFlags & 0xeL) != 0)
    {
      ViewBindingAdapter.setVisible(this.closeButton, booleanLength);
      TextViewBindingAdapter.setText(this.nameEdit, mutableTitleGetValue);
    }
    // Click handlers and the text watcher need attaching only once, so they run only on a full
    // rebind (0x8) and not on view model or data changes.
    if ((dirtyFlags & 0x8L) != 0)
    {
      ViewBindingAdapter.setOnClick(this.closeButton, this.primaryClickListener);
      ViewBindingAdapter.setOnClick(this.saveButton, this.secondaryClickListener);
      ViewBindingAdapter.setOnClick(this.emptyText, this.tertiaryClickListener);
      // Installs memoChangeListener as the after-change hook, so each edit in nameEdit is pushed
      // into the title LiveData, which then sets 0x2 and rebinds the name field.
      TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, this.memoChangeListener);
    }
    if ((dirtyFlags & 0xdL) != 0)
    {
      TextViewBindingAdapter.setText(this.subtitleText, mutableNoteGetValue);
    }
    if ((dirtyFlags & 0xcL) != 0)
    {
      TextViewBindingAdapter.setText(this.emptyText, buttonText);
    }
  }
  @Override
  public boolean hasPendingBindings()
  {
    synchronized(this)
    {
      {
        if (mDirtyFlags != 0)
        {
          return true;
        }
      }
    }
    return false;
  }
  @Override
  public void invalidateAll()
  {
    synchronized(this)
    {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
      case 0 :
        // object is the LiveData in observer slot 0; returning true marks the binding for a
        // rebind.
        return onMemoChanged((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onTitleChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onMemoChanged(MutableLiveData<String> ViewModelMutableNote, int fieldId)
  {
    // Only field id 0 counts as a change; any other id returns false and causes no rebind.
    switch (fieldId)
    {
      case 0:
      {
        synchronized(this)
        {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onTitleChanged(MutableLiveData<String> ViewModelMutableTitle, int fieldId)
  {
    switch (fieldId)
    {
      case 0:
      {
        synchronized(this)
        {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    switch(variableId)
    {
      // 120 is the only id accepted; any other id returns false, so the caller can tell that
      // nothing was set.
      case 120 :
      {
        setViewModel((EditCollectionViewModel) variable);
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(EditCollectionViewModel viewModel)
  {
    this.viewModel = viewModel;
    synchronized(this)
    {
      // Bit 0x4 on its own reaches every block that depends on the view model (masks 0xd, 0xe and
      // 0xc) but not the listener block, which needs 0x8.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(120);
    super.requestRebind();
  }
  private final View.OnClickListener primaryClickListener;
  private final View.OnClickListener secondaryClickListener;

  private final View.OnClickListener tertiaryClickListener;

  @Override
  public final void onCallbackClick(int aux, View v)
  {
    switch (aux)
    {
      case 3:
      { 
        // The field is read at click time, so a view model set after binding is still used; with a
        // null view model the click is ignored.
        EditCollectionViewModel vm3 = viewModel;
        if ((vm3) != (null))
        { 
          vm3.submit();
        }

        break;
      }

      case 1 :
      {
        EditCollectionViewModel vm1 = viewModel;

        boolean vm1JavaLangObjectNull = false;

        vm1JavaLangObjectNull = (vm1) != (null);
        if (vm1JavaLangObjectNull)
        {
          vm1.clearTitle();
        }
        break;
      }

      case 2 :
      {
        EditCollectionViewModel vm2 = viewModel;

        boolean vm2JavaLangObjectNull = false;

        vm2JavaLangObjectNull = (vm2) != (null);
        if (vm2JavaLangObjectNull)
        {
          vm2.emitCloseEvent();
        }
        break;
      }
    }
  }

  // Writes the edited name text back into the view model's title.
  private InverseBindingListener memoChangeListener = new InverseBindingListener() {
    // Nothing is written when the view model or its title LiveData is null.
    @Override
    public void onChange() {
      java.lang.String vmNameEditGetText = TextViewBindingAdapter.getTextString(EditCollectionBinding2.this.nameEdit);
      EditCollectionViewModel vm = viewModel;
      boolean vm0JavaLangObjectNull = false;
      androidx.lifecycle.MutableLiveData<java.lang.String> vmMutableTitle = null;

      vm0JavaLangObjectNull = (vm) != (null);
      if (vm0JavaLangObjectNull)
      {


        vmMutableTitle = vm.getMutableTitle();
        if ((vmMutableTitle) != (null))
        {
          vmMutableTitle.setValue(vmNameEditGetText);
        }

      }
    }
  };
}
