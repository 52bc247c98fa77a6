// Readable library name for Groupie's view-binding GroupieViewHolder.
package bindable;

import android.view.View;

import com.xwray.groupie.viewbinding.GroupieViewHolder;

public class BindableViewHolder<T> extends GroupieViewHolder<T> {

    public BindableViewHolder(View rootView, T binding) {
        super(rootView, binding);
    }
}
