/*
 * Declares an abstract binding for a transport node row that has no view fields, only two
 * variables: a TransportNodeHandler kept in the field area and a TransportNodeItem. Subclasses
 * implement both setters, and the getters return whatever was last stored, null until a value is
 * set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.mocha.TransportNodeItem;

import transport.list.TransportNodeHandler;

public abstract class TransportNodeItemBinding extends ViewDataBinding {

    // Bindings.
    protected TransportNodeHandler area;
    protected TransportNodeItem transportNode;

    protected TransportNodeItemBinding(Object component, View rootView, int localFieldCount) {
        super(component, rootView, localFieldCount);
    }

    public abstract void setArea(TransportNodeHandler transportNodeHandler);

    /**
     * 交通機関ノードオブジェクトを設定します。
     *
     * @param transportNodeItem 交通機関ノードオブジェクト
     */
    public abstract void setTransportNode(TransportNodeItem transportNodeItem);

    public TransportNodeHandler getArea() {
        return area;
    }

    public TransportNodeItem getTransportNode() {
        return transportNode;
    }
}
