/*
 * Concrete data binding for a provider filter row, built on FilterItemBinding6, from which the
 * views and the checked, provider and filter fields come. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind; executeBindings then takes and clears the bits and
 * refreshes only the views tied to them. Two OnPositionClickCallback instances route clicks to
 * onPositionClicked with a source id: a row tap clicks the check box, and a check-box click
 * reports the provider to the filter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ViewBindingAdapter;
import app.callback.OnPositionClickCallback;
import com.sysazo.travel.data.server.mocha.Image;
import com.sysazo.travel.data.server.mocha.Provider;
import com.sysazo.travel.ui.filter.ProviderAdapter;

public class ProviderItemBinding extends FilterItemBinding6 implements OnPositionClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView titleText;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;

    /**
     * Bits are 0x1 filter, 0x2 checked, 0x4 provider and 0x8 full refresh. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ProviderItemBinding(DataBindingComponent bindingComponent, View root) {
        // Because sViewsWithIds is null, mapBindings finds all 4 views by their binding tags, and
        // the constructor then clears those tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProviderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        this.checkBox.setTag(null);
        this.container.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnPositionClickCallback(this, 1);
        mCallback8 = new OnPositionClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter called during this pass marks
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = mChecked;
        Provider provider = mProvider;
        String providerName = null;
        String providerImageGetPath = null;
        Image providerImage = null;

        // 0xc means provider or full refresh. Example: after only setProvider the flags are 0x4,
        // so 0x4 & 0xc refreshes the name and image, while 0x4 & 0xa leaves the check box alone. A
        // null provider or image passes a null name and path to the views.
        if ((dirtyFlags & 0xcL) != 0) {
            if (provider != null) {
                // read provider.name
                providerName = provider.name;
                // read provider.image
                providerImage = provider.image;
            }

            if ((providerImage) != (null)) {
                // read provider.image.path
                providerImageGetPath = providerImage.getPath();
            }
        }

        // 0xa means checked or full refresh. The filter bit 0x1 refreshes no view, because the
        // filter is read only at click time.
        if ((dirtyFlags & 0xaL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
        }
        // Only a full refresh installs the click listeners, and those listeners are final objects.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setOnClick(this.checkBox, mCallback8);
            ViewBindingAdapter.setOnClick(this.container, mCallback7);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, providerName);
            ImageLoadBindings.loadImageDefault(this.iconView, providerImageGetPath);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged, and any other id
        // returns false. A null for id 47 is unboxed for setChecked and throws
        // NullPointerException.
        if (71 == variableId) {
            setFilter((ProviderAdapter.ProviderListener) variable);
        }
        else if (47 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (93 == variableId) {
            setProvider((Provider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setFilter(ProviderAdapter.ProviderListener Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setProvider(Provider Provider) {
        this.mProvider = Provider;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        // filter != null
        boolean filterJavaLangObjectNull = false;
        // filter
        ProviderAdapter.ProviderListener filter = mFilter;
        // provider
        Provider provider = mProvider;

        filterJavaLangObjectNull = (filter) != (null);
        switch(sourceId) {
            // Reports the provider that is current at click time, and does nothing while no filter
            // is set.
            case 2: {
                if(filterJavaLangObjectNull) {
                    filter.onProviderSelected(provider);
                }
                break;
            }
            // performClick toggles the check box and fires its listener, so a row tap acts like a
            // check-box tap.
            case 1: {
                if ((this.checkBox) != (null)) {
                    this.checkBox.performClick();
                }
                break;
            }
        }
    }
}
