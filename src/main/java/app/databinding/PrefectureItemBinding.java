/*
 * Abstract binding for the prefecture list row layout: it holds an Address and an
 * AddressPrefectureViewModel, declares their setters for subclasses to implement, and inflates the
 * row through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.Address;

public abstract class PrefectureItemBinding extends ViewDataBinding {
  protected com.sysazo.travel.ui.address.PrefectureListAdapter.AddressPrefectureViewModel mPrefectureViewModel;

  protected Address mAddress;

  protected PrefectureItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static PrefectureItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrefectureItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates R.layout.list_item_address_prefecture under root, attaching it only
    // when attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<PrefectureItemBinding>inflateInternal(inflater, R.layout.list_item_address_prefecture, root, attachToRoot, bindingComponent);
  }

  public abstract void setAddress(Address Address);

  public abstract void setPrefectureViewModel(
      com.sysazo.travel.ui.address.PrefectureListAdapter.AddressPrefectureViewModel PrefectureViewModel);

  /**
   * Returns the stored field, which is null until something assigns it.
   */
  public Address getAddress() {
    return mAddress;
  }

  public com.sysazo.travel.ui.address.PrefectureListAdapter.AddressPrefectureViewModel getPrefectureViewModel() {
    return mPrefectureViewModel;
  }
}
