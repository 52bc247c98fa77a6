// Invented library name for Groupie's Item: j = getLayout, q = isSameAs, m = hasSameContentAs, h = getChangePayload.
package hl;

import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.Item;

/**
 * Diff calls go to q, m and h when the other item is an i_2, and otherwise to Item's defaults.
 */
public abstract class i_2<VH extends GroupieViewHolder> extends Item<VH> implements h_2 {

    public abstract int j();

    public boolean q(i_2<?> other) {
        return super.isSameAs(other);
    }

    public boolean m(i_2<?> other) {
        return super.hasSameContentAs(other);
    }

    public Object h(i_2<?> newItem) {
        return super.getChangePayload(newItem);
    }

    @Override
    public int getLayout() {
        return j();
    }

    @Override
    public boolean isSameAs(Item<?> other) {
        return other instanceof i_2 ? q((i_2<?>) other) : super.isSameAs(other);
    }

    @Override
    public boolean hasSameContentAs(Item<?> other) {
        return other instanceof i_2 ? m((i_2<?>) other) : super.hasSameContentAs(other);
    }

    @Override
    public Object getChangePayload(Item<?> newItem) {
        return newItem instanceof i_2 ? h((i_2<?>) newItem) : super.getChangePayload(newItem);
    }
}
