/*
 * Binds one autocomplete spot row: the spot's name and address fill two text views, and the
 * address line shows only when the spot has an address and is not itself an address-type spot. A
 * click on the root layout reports the current spot to the listener. Setters store a variable, OR
 * its bit into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views that depend on them. The listener is read at click
 * time, so setting it alone changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.favorite.list.AutoCompleteAdapter;
import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.autocomplete.AutoCompleteSpot;

public class AutoCompleteSpotBinding extends AutoCompleteSpotItemBinding
    implements ClickListener.OnItemClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon needs an id lookup, in slot 3; the other slots are found through their
        // tags, which the constructor then clears.
        sViewsWithIds.put(R.id.icon, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener clickListener;

    public AutoCompleteSpotBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 4 is the size of the bindings array: slot 0 is the root, 1 the title, 2 the subtitle and
        // 3 the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AutoCompleteSpotBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // localFieldCount 0 means no observable fields are registered, so onFieldChange has
        // nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.subtitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // Marks everything dirty so the first executeBindings writes every view, including the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 is the all bit, and every write block in
                // executeBindings tests a mask containing it (0x4 or 0x6), so this bit alone
                // rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 71 maps to the listener and 107 to the spot; any other id returns false, so callers can
        // tell the layout has no such variable.
        if (71 == variableId) {
            setListener((AutoCompleteAdapter.AutoCompleteListener) variable);
        }
        else if (107 == variableId) {
            setItem((AutoCompleteSpot) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setListener(@Nullable AutoCompleteAdapter.AutoCompleteListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 71, the same id setVariable maps to the listener.
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable AutoCompleteSpot Spot) {
        this.mItem = Spot;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one synchronized block, so a setter that runs
            // during binding leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // spot.type
        com.sysazo.travel.data.server.contents.autocomplete.AutoCompleteSpotType spotType = null;
        // spot.addressName
        java.lang.String spotAddressName = null;
        // spot.name
        java.lang.String spotName = null;
        // spot.addressName != null
        boolean spotAddressNameJavaLangObjectNull = false;
        com.sysazo.travel.data.server.contents.autocomplete.AutoCompleteSpot spot = mItem;
        // spot.addressName != null ? !spot.type.address : false
        boolean addressTextVisible = false;
        // spot.type.address
        boolean spotTypeAddress = false;
        // !spot.type.address
        boolean spotTypeAddress1 = false;

        // 0x6 is the spot bit 0x2 or the all bit 0x4. A change of listener alone (0x1) skips this
        // block.
        if ((dirtyFlags & 0x6L) != 0) {


                if (spot != null) {
                    // read spot.addressName
                    spotAddressName = spot.getAddressName();
                    // read spot.name
                    spotName = spot.getName();
                }


                // read spot.addressName != null
                spotAddressNameJavaLangObjectNull = (spotAddressName) != (null);
                // Records which side of addressName != null was taken, as bit 0x10 or 0x8; only
                // 0x10 leads to reading the type below.
                if((dirtyFlags & 0x6L) != 0) {
                    if(spotAddressNameJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {



                if (spot != null) {
                    // read spot.type
                    spotType = spot.getType();
                }


                // A null type leaves spotTypeAddress false, so the spot is treated as a
                // non-address spot and the subtitle stays visible.
                if (spotType != null) {
                    // read spot.type.address
                    spotTypeAddress = spotType.isAddress();
                }
                // read !spot.type.address
                spotTypeAddress1 = !spotTypeAddress;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read spot.addressName != null ? !spot.type.address : false
                addressTextVisible = spotAddressNameJavaLangObjectNull ? spotTypeAddress1 : false;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only on the all bit, because the click listener is final and never changes after
            // construction.
            ViewBindingAdapter.setOnClick(this.mboundView0, clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.subtitle, spotAddressName);
            ViewBindingAdapter.setVisible(this.subtitle, addressTextVisible);
            TextBindingAdapter.setText(this.title, spotName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        AutoCompleteAdapter.AutoCompleteListener listener = mListener;
        com.sysazo.travel.data.server.contents.autocomplete.AutoCompleteSpot spot = mItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // The spot is passed as it is, even when null; only a null listener suppresses the call.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onSpotSelected(spot);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): spot
        flag 2 (0x4L): null
        flag 3 (0x8L): spot.addressName != null is false
        flag 4 (0x10L): spot.addressName != null is true
    flag mapping end*/
}
