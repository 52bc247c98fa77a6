/*
 * Binds a transport node onto a clickable row that shows the node's name and address, and hides
 * the row when the name is empty. setTransportNode and setArea store their values, set bits 1 and
 * 2, and request a rebind; invalidateAll sets bit 4. executeBindings refreshes the texts and
 * visibility for bit 1 or 4, and attaches the click listener only for bit 4. A click sends the
 * current node to the stored handler.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.listener.OnItemClickListener;
import app.ui.binding.ClickBindings;
import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.data.server.mocha.TransportNodeItem;
import transport.list.TransportNodeHandler;

public class TransportNodeItemBinding2 extends TransportNodeItemBinding implements OnItemClickListener.OnItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts itemProperty;
    private static final SparseIntArray sparseIds;

    static {
        itemProperty = null;
        sparseIds = null;
    }

    private final View.OnClickListener clickListener;
    private final LinearLayout containerLayout;
    private final TextView nameView;
    private final TextView addressView;
    private long dirtyFlags = -1;

    public TransportNodeItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: the row at index 0, the name at 1 and the address at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, itemProperty, sparseIds));
    }

    private TransportNodeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        nameView = (TextView) bindings[1];
        nameView.setTag(null);
        addressView = (TextView) bindings[2];
        addressView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass can attach it to the row.
        clickListener = new OnItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        MultiLangData name;
        MultiLangData addressName;
        // Starts as View.VISIBLE (0) and becomes View.GONE (8) only when the name is empty.
        int i = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TransportNodeItem model = this.transportNode;
        String nameText = null;
        String addressText = null;
        if ((5 & dirtyFlags) != 0) {
            if (model != null) {
                name = model.getName();
                addressName = model.getAddressName();
            } else {
                addressName = null;
                name = null;
            }
            // Each MultiLangData is resolved to a string only when present. A null model or a null
            // name leaves the text null.
            if (name != null) {
                nameText = name.get();
            }
            if (addressName != null) {
                addressText = addressName.get();
            }
            // TextUtils.isEmpty is true for both null and "", so a node whose name resolves to ""
            // hides the row just like a node with no name.
            boolean nameEmpty = TextUtils.isEmpty(nameText);
            if ((dirtyFlags & 5) != 0) {
                if (nameEmpty) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // the whole row is hidden when the node has no name
            if (nameEmpty) {
                i = 8;
            }
        }
        if ((5 & dirtyFlags) != 0) {
            // Example: setTransportNode with a node named "Central" sets bit 1, so this pass makes
            // the row visible and fills both texts. A later setArea alone sets bit 2 and skips
            // this block.
            this.containerLayout.setVisibility(i);
            TextBindingAdapter.bindText(this.nameView, nameText);
            TextBindingAdapter.bindText(this.addressView, addressText);
        }
        if ((dirtyFlags & 4) != 0) {
            // Only invalidateAll sets bit 4, so the listener is attached once, on the first pass.
            ClickBindings.setOnClick(this.containerLayout, this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 4, which lies inside mask 5, so the texts are
            // redrawn too.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 117 maps to the node and 71 to the handler. Other ids return false, and a value of
        // the wrong type fails the cast.
        if (117 == variableId) {
            setTransportNode((TransportNodeItem) variable);
        } else if (71 != variableId) {
            return false;
        } else {
            setArea((TransportNodeHandler) variable);
        }
        return true;
    }

    @Override
    public void setArea(TransportNodeHandler Area) {
        this.area = Area;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setTransportNode(TransportNodeItem TransportNode) {
        this.transportNode = TransportNode;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    public final void onPositionClicked(int _position, View _v) {
        // The node is read at click time, so the handler receives the node that is currently
        // bound. When no handler is set, the click does nothing.
        TransportNodeItem TransportNodex = this.transportNode;
        TransportNodeHandler handler = this.area;
        boolean areaNotNull = handler != null;
        if (areaNotNull) {
            handler.onTransportNodeClick(TransportNodex);
        }
    }
}
