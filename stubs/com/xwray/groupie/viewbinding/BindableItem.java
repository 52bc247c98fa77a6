// Stand-in for Groupie's view-binding BindableItem (library not served): an item bound through its view-binding class; the code also uses it as il.a_2.
package com.xwray.groupie.viewbinding;

import android.view.View;

public abstract class BindableItem<T> extends il.a_2<T> {

    public BindableItem() {
    }

    @Override
    public abstract int getLayout();

    protected abstract T initializeViewBinding(View view);

    public abstract void bind(T viewBinding, int position);

    @Override
    public final int j() {
        return getLayout();
    }

    @Override
    public final T y(View view) {
        return initializeViewBinding(view);
    }

    @Override
    public final void v(T viewBinding, int position) {
        bind(viewBinding, position);
    }
}
