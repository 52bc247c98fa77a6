package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import adapters.TextBindingAdapter;
import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.Address;
import com.sysazo.travel.ui.address.AddressAdapter;

/**
 * Row binding for one address. The bits are 0x1 prefectureViewModel, 0x2 address and 0x4 full
 * invalidate.
 */
public class AddressItemBinding3 extends PrefectureItemBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits start set, and the constructor's invalidateAll narrows this to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView nameView;
    @Nullable
    private final View.OnClickListener mCallback;

    public AddressItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AddressItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Address address = this.mAddress;
        java.lang.String addressNameGet = null;
        boolean addressNameGetJavaLangObjectNull = false;
        com.sysazo.travel.data.server.contents.MultiLangData addressName = null;

        // 0x6 is address or invalidate. A change to prefectureViewModel alone (0x1) updates no
        // view, because it is read only when clicked.
        if ((dirtyFlags & 0x6L) != 0) {



            // read address != null ? address.name : null
            addressName = ((address) != (null)) ? (address.getName()) : (null);


            // A null address or a null name leaves the text null.
            addressNameGetJavaLangObjectNull = (addressName) != (null);
            if (addressNameGetJavaLangObjectNull) {
                // read address.name.get()

                addressNameGet = addressName.get();
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // Attached once per invalidateAll.
            ViewBindingAdapter.setOnClick(this.container, this.mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.nameView, addressNameGet);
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
        AddressAdapter.AddressPrefectureViewModel prefectureViewModel = this.mPrefectureViewModel;
        // The address is read at click time, so the latest one set is passed even if it is null.
        Address address = this.mAddress;
        // prefectureViewModel != null
        boolean prefectureViewModelJavaLangObjectNull = false;
        prefectureViewModelJavaLangObjectNull = (prefectureViewModel) != (null);
        if (prefectureViewModelJavaLangObjectNull) {


            prefectureViewModel.selectAddress(address);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // 71 is prefectureViewModel and 2 is address. Any other id returns false.
        if (71 == variableId) {
            {
                setPrefectureViewModel((AddressAdapter.AddressPrefectureViewModel) variable);
            }
            variableSet = true;
        } else {
            if (2 == variableId) {
                {
                    setAddress((Address) variable);
                }
                variableSet = true;
            } else {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public void setAddress(@Nullable Address address) {
        this.mAddress = address;
        synchronized (this) {
            // 0x2 lies inside the 0x6 mask, so the name text is rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setPrefectureViewModel(@Nullable AddressAdapter.AddressPrefectureViewModel prefectureViewModel) {
        this.mPrefectureViewModel = prefectureViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
}
