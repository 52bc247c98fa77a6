/*
 * Concrete data binding for map search range settings, with three tappable text options. The
 * constructor maps seven slots, keeps five views privately with their tags cleared, and builds
 * three OnItemClickCallback instances that report back to this object with ids 1, 2 and 3. When
 * bit 0x2 is set, F attaches them to the option texts. onPositionClicked then routes the id to
 * requestReset, requestLocation or requestSearch on the current view model, and does nothing when
 * no view model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingAdapters;
import app.listener.OnItemClickCallback;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.map.search.MapSearchRangeSettingsViewModel;

public class MapSearchRangeSettingsBinding2 extends MapSearchRangeSettingsBinding implements OnItemClickCallback.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The toolbar and area list are placed by id into slots 5 and 6, which the private constructor
    // passes to the parent constructor.
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.area_recycler_view, 6);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout optionOneBinding;

  @NonNull
  private final LinearLayout optionTwoBinding;

  @NonNull
  private final TextView optionOneText;

  @NonNull
  private final TextView optionTwoText;

  @NonNull
  private final TextView optionThreeText;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  @Nullable
  private final android.view.View.OnClickListener CallbackOutline;

  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public MapSearchRangeSettingsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MapSearchRangeSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[6]
        , (Toolbar) bindings[5]
        );
    this.optionOneBinding = (LinearLayout) bindings[0];
    this.optionOneBinding.setTag(null);
    this.optionTwoBinding = (LinearLayout) bindings[1];
    this.optionTwoBinding.setTag(null);
    this.optionOneText = (TextView) bindings[2];
    this.optionOneText.setTag(null);
    this.optionTwoText = (TextView) bindings[3];
    this.optionTwoText.setTag(null);
    this.optionThreeText = (TextView) bindings[4];
    this.optionThreeText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnItemClickCallback(this, 1);
    CallbackOutline = new OnItemClickCallback(this, 3);
    mCallback2 = new OnItemClickCallback(this, 2);
    Z();
  }

  @Override
  public void Z() {
    synchronized(this) {
        // 0x2 is the full-rebind bit here; setViewModel uses 0x1.
        mDirtyFlags = 0x2L;
    }
    h0();
  }

  @Override
  public boolean X() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (120 == variableId) {
      setViewModel((MapSearchRangeSettingsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  protected void F() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are attached only when bit 0x2 is set. Setting a view model (bit 0x1) does not
    // reattach them, and it does not need to, because the callbacks read mViewModel at click time.
    if ((dirtyFlags & 0x2L) != 0) {
      BindingAdapters.setOnClick(this.optionOneText, this.mCallback1);
      BindingAdapters.setOnClick(this.optionTwoText, this.mCallback2);
      BindingAdapters.setOnClick(this.optionThreeText, this.CallbackOutline);
    }
  }
  // callback impls
  @Override
  public final void onPositionClicked(int callbackArg_0, android.view.View callbackArg_1) {
    // viewModel
    MapSearchRangeSettingsViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // The view model is read when the click happens, so one set after binding is still used. Ids
    // outside 1 to 3 fall through the switch and do nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      switch(callbackArg_0) {
        case 1: {

          viewModel.requestReset();
          break;
        }
        case 2: {

          viewModel.requestLocation();
          break;
        }
        case 3: {

          viewModel.requestSearch();
          break;
        }
      }
    }
  }
  @Override
  public void setViewModel(@Nullable MapSearchRangeSettingsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    // Bit 0x1 has no branch in F, so this marks the binding dirty without changing any view.
    synchronized(this) {
      mDirtyFlags  |= 0x1L;
    }
    notifyPropertyChanged(120);
    super.h0();
  }
}
