/*
 * Binds one address row: the address name goes into a text view, and a click on the row goes to a
 * handler along with the current address. Each setter stores its value, ORs in a dirty bit,
 * notifies its property id and requests a rebind. executeBindings later takes a copy of the bits
 * and updates only the views they touch. invalidateAll, which the constructor calls, sets the bit
 * that attaches the click listener. That listener is an OnPositionClickCallback with id 1 that
 * calls onPositionClicked, which reads handler and address at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.OnPositionClickCallback;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.data.server.contents.Address;
import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.ui.address.AddressAdapter;

public class AddressItemBinding2 extends AddressBinding implements OnPositionClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView addressText;
    // listeners
    private final View.OnClickListener mCallback7;
    // Dirty flag
    private  long dirtyFlags = -1;

    public AddressItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds two tagged views: slot 0 holds the root layout and slot 1 the address
        // text. Both static tables are null, so there are no included layouts and no id-only
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AddressItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags only served to locate the views during mapBindings, so they are cleared once
        // the references are captured.
        this.rootLayout.setTag(null);
        this.addressText = (TextView) bindings[1];
        this.addressText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnPositionClickCallback(this, 1);
        invalidateAll();
    }
    /**
     * invalidateAll
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the initial all-ones value. 0x4 lies in both masks
                // checked in executeBindings, so the first pass attaches the click listener and
                // also sets the text.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * hasPendingBindings
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * setVariable
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (71 == variableId) {
            setHandler((AddressAdapter.OnAddressClickListener) variable);
        }
        else if (2 == variableId) {
            setAddress((Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable  AddressAdapter.OnAddressClickListener handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x1 is outside both masks in executeBindings, so a new handler changes no view;
            // onPositionClicked reads the field when the row is clicked.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setAddress(@Nullable  Address address) {
        this.address = address;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _va_, int index) {
        return false;
    }

    /**
     * executeBindings
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a setter that runs during binding
            // sets bits for the next pass instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Address address = this.address;
        java.lang.String addressNameGet = null;

        if ((dirtyFlags & 0x6L) != 0) {
                MultiLangData addressName = null;

                // A null address or a null name leaves the text null, so the view's text is
                // cleared rather than left showing an earlier name.
                if (address != null) {
                    // read address.getName()
                    addressName = address.getName();
                }
                if (addressName != null) {
                    // read address.getName().get()
                    addressNameGet = addressName.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setOnClickListener(this.rootLayout, mCallback7);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, addressNameGet);
        }
    }
    @Override
    public final void onPositionClicked(int sourceId , View callbackArg_0) {
        // handler
        AddressAdapter.OnAddressClickListener handler = this.handler;
        // address
        Address address = this.address;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler the click is dropped; the address is passed even when it is null.
        if (handlerJavaLangObjectNull) {
            handler.onAddressSelected(address);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): address
        flag 2 (0x4L): null
    flag mapping end*/
}
