/*
 * Declares the views and bindable inputs of a filter label row: a radio button and its container,
 * plus the selected flag, the DalroRelFilterLabel shown and a DalroRelFilterListener handler. The
 * constructor sets only the views.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;

import evnevio.DalroRelFilterListener;

public abstract class DalroRelFilterLabelBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final ConstraintLayout container;
    /**
     * These three inputs stay false or null until a subclass assigns them.
     */
    @Bindable
    protected boolean selected;
    @Bindable
    protected DalroRelFilterLabel filterLabel;
    @Bindable
    protected DalroRelFilterListener handler;

    protected DalroRelFilterLabelBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final RadioButton radioButton, final ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.container = container;
    }

}
