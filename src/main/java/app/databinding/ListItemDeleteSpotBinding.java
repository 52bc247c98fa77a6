/*
 * Abstract binding base for a deletable spot row. It exposes a check box, a title text, a count
 * text and a thumbnail, holds the bound Event, and offers static bind methods that attach a
 * binding to a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.plan.Event;

public abstract class ListItemDeleteSpotBinding extends ViewDataBinding {

    @Bindable
    protected Event mEvent;

    protected ListItemDeleteSpotBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,CheckBox checkBox, TextView titleText, ImageView thumbnail, TextView countText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.countText = countText;
    }

    public abstract void setEvent(@Nullable Event Event);

    public final CheckBox checkBox;
    public final TextView titleText;
    @NonNull
    public final ImageView thumbnail;
    public final TextView countText;

    @NonNull
    public static ListItemDeleteSpotBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component, which is null unless one has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemDeleteSpotBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the data binding library which binding to create for this view; the
        // result is cast to this base type.
        return (ListItemDeleteSpotBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.list_item_delete_spot);
    }

}
