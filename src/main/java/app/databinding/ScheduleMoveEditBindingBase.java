/*
 * Abstract base for the data binding of a schedule move-edit screen. It exposes nine views as
 * public final fields, each assigned once by the constructor, and declares a single binding
 * variable, a TimeRangeViewModel held in state. Subclasses supply setState, and getState returns
 * whatever that field currently holds, which is null until it has been set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.plan.changedate.TimeRangeViewModel;

public abstract class ScheduleMoveEditBindingBase extends ViewDataBinding {

    @NonNull
    public final Switch switchView;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ConstraintLayout selectLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final ConstraintLayout firstLayout;
    @NonNull
    public final ConstraintLayout secondLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The field is protected so a subclass's setState can assign it; this class never writes it.
     */
    protected TimeRangeViewModel state;

    protected ScheduleMoveEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Switch switchView, Button confirmButton, ConstraintLayout selectLayout, TextView subtitleView, TextView descriptionView, ConstraintLayout firstLayout, ConstraintLayout secondLayout, LinearLayout bottomLayout, Toolbar toolbar) {
        // _localFieldCount is handed to ViewDataBinding unchanged and gives the number of
        // observable fields the concrete subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
        this.confirmButton = confirmButton;
        this.selectLayout = selectLayout;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
    }

    /**
     * Implementations are responsible for storing the value in state and triggering any rebind.
     */
    public abstract void setState(@Nullable TimeRangeViewModel state);

    @Nullable
    public TimeRangeViewModel getState() {
        return state;
    }

}
