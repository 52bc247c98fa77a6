/*
 * Declares the views and variables of a row used to pick collection members for deletion: a check
 * box, a name text, the CollectionMember, its checked state and the delete view model. A concrete
 * binding supplies the three setters. The member and the view model can be read back through
 * getters, but the checked state cannot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.collection.CollectionMember;
import com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel;

public abstract class CollectionMemberDeleteItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.TextView nameView;
    // variables
    @Nullable
    protected CollectionMember mMember;
    /**
     * Boxed Boolean, so the state can be null until a value is supplied.
     */
    @Nullable
    protected Boolean checked;
    @Nullable
    protected CollectionDeleteMemberViewModel viewModel;

    /**
     * The check box and name view are passed in already located and are stored as public final
     * fields.
     */
    protected CollectionMemberDeleteItemBinding(@Nullable Object _bindingComponent, @NonNull View _root
            , int _localFieldCount
            , android.widget.CheckBox checkBox
            , android.widget.TextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.nameView = nameView;
    }

    public abstract void setMember(@Nullable CollectionMember member);

    public CollectionMember getMember() {
        return mMember;
    }

    public abstract void setChecked(@Nullable Boolean checked);

    public abstract void setViewModel(@Nullable CollectionDeleteMemberViewModel viewModel);

    public CollectionDeleteMemberViewModel getViewModel() {
        return viewModel;
    }
}
