/*
 * Abstract holder with no views of its own. It keeps a listener and a link item in protected
 * fields that subclasses write through the abstract setters. The getters return those fields as
 * they stand, which is null until set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.mocha.TransportLinkItem;
import com.sysazo.travel.ui.transport.TransportLinkAdapter;

public abstract class TransportLinkBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected TransportLinkAdapter.TransportLinkListener transportDetail;
    @Nullable
    protected TransportLinkItem transportLinkItem;

    protected TransportLinkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTransportDetail(@Nullable TransportLinkAdapter.TransportLinkListener transportDetail);

    public abstract void setTransportLinkItem(@Nullable TransportLinkItem transportLinkItem);

    public TransportLinkAdapter.TransportLinkListener getTransportDetail() {
        return transportDetail;
    }

    public TransportLinkItem getTransportLinkItem() {
        return transportLinkItem;
    }
}
