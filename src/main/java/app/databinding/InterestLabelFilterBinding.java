/*
 * Declares the abstract binding for a filter row: a CheckBox inside a ConstraintLayout, both
 * exposed as public final fields. Three protected fields sit beside the abstract setters for the
 * label, checked state and GenreAdapter.GenreListener variables, which a concrete subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.InterestLabel;
import com.sysazo.travel.ui.filter.GenreAdapter;

public abstract class InterestLabelFilterBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout rootLayout;
    protected InterestLabel mInterestLabel;
    protected boolean mChecked;
    protected GenreAdapter.GenreListener mFilterModel;

    /**
     * The subclass locates the views and passes them in. _localFieldCount tells ViewDataBinding
     * how many observable field ids to track.
     */
    protected InterestLabelFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
    }
    public abstract void setInterestLabel(@Nullable InterestLabel InterestLabel);
    public abstract void setChecked(boolean Checked);
    public abstract void setFilterModel(@Nullable GenreAdapter.GenreListener FilterModel);
}
