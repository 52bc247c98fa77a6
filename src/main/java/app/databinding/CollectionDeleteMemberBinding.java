/*
 * Abstract base for the member deletion screen binding. It holds the title text, member list and
 * toolbar handed over by a subclass constructor, plus the view model that the subclass's
 * setViewModel stores in mViewModel and getViewModel returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CollectionDeleteMemberBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView memberList;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    protected com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel mViewModel;

    protected CollectionDeleteMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , androidx.recyclerview.widget.RecyclerView memberList
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        // The local field count tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.memberList = memberList;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel ViewModel);

    public com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel getViewModel() {
        return mViewModel;
    }
}
