// Invented library name for androidx.viewpager2.adapter.FragmentStateAdapter: extends it, each real member handing on to its invented name.
package w1;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class a_2 extends FragmentStateAdapter {

    public a_2(Fragment fragment) {
        super(fragment);
    }

    /** getItemCount */
    public abstract int n();

    /** createFragment */
    public abstract Fragment O(int position);

    /** getItemId */
    public long o(int position) {
        return super.getItemId(position);
    }

    /** containsItem */
    public boolean N(long itemId) {
        return super.containsItem(itemId);
    }

    @Override
    public final int getItemCount() {
        return n();
    }

    @Override
    public final Fragment createFragment(int position) {
        return O(position);
    }

    @Override
    public final long getItemId(int position) {
        return o(position);
    }

    @Override
    public final boolean containsItem(long itemId) {
        return N(itemId);
    }
}
