package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the area top binding that the layout's concrete binding extends; the views and the
 * view model stay in AreaTopBinding.
 */
public abstract class AreaTopBaseBinding extends AreaTopBinding {

    protected AreaTopBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount, recyclerView, toolbar);
    }
}
