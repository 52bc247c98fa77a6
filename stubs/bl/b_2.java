// Invented library name for the expandable list's adapter: O/P bind child/group, Q/R create child/group, M = isGroupExpanded.
package bl;

import android.view.ViewGroup;

import java.util.List;

import expandable.ExpandableRecyclerAdapter;
import expandablegroup.ExpandableGroup;

/**
 * The four library callbacks are final here and pass through to R, Q, P and O, so subclasses
 * implement those instead; each group is cast to dl.a_2 on the way, matching the list type the
 * constructor takes.
 */
public abstract class b_2<GVH extends el.b_2, CVH extends el.a_2> extends ExpandableRecyclerAdapter<GVH, CVH> {

    public b_2(List<? extends dl.a_2<?>> groups) {
        super(groups);
    }

    public abstract void O(CVH holder, int flatPosition, dl.a_2<?> group, int childIndex);

    public abstract void P(GVH holder, int flatPosition, dl.a_2<?> group);

    public abstract CVH Q(ViewGroup parent, int viewType);

    public abstract GVH R(ViewGroup parent, int viewType);

    public boolean M(int flatPosition) {
        return isGroupExpanded(flatPosition);
    }

    @Override
    public final GVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return R(parent, viewType);
    }

    @Override
    public final CVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return Q(parent, viewType);
    }

    @Override
    public final void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup<?> group) {
        P(holder, flatPosition, (dl.a_2<?>) group);
    }

    @Override
    public final void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup<?> group, int childIndex) {
        O(holder, flatPosition, (dl.a_2<?>) group, childIndex);
    }
}
