/*
 * Abstract data-binding base for an event row that exposes five child views as public final fields
 * and keeps a label string and an Event as layout variables. A subclass implements the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.plan.Event;

public abstract class EventItemBinding2 extends ViewDataBinding {

    public final TextView textView;
    public final ConstraintLayout container;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView subtitleText;
    protected String label;
    protected Event event;

    protected EventItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, ConstraintLayout container, ImageView leftIcon, ImageView rightIcon, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.container = container;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
    }

    public abstract void setLabel(String label);

    /**
     * Returns the stored field directly, which is null until a setter assigns it.
     */
    public String getLabel() {
        return label;
    }

    public abstract void setEvent(Event event);

    /**
     * Returns the stored Event, which is null until setEvent assigns it.
     */
    public Event getEvent() {
        return event;
    }

}
