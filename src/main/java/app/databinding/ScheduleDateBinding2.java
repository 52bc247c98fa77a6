/*
 * Base data binding for a schedule date row with a layout and a date text. It exposes schedule,
 * date, editor listener and checked variables: subclasses implement the setters, and the getters
 * return the protected fields those setters fill.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.travel.data.server.contents.plan.Schedule;
import com.sysazo.travel.ui.plan.detail.schedule.edit.ScheduleEditor;

import java.time.LocalDate;

import androidx.databinding.ViewDataBinding;

public abstract class ScheduleDateBinding2 extends ViewDataBinding {

    public final LinearLayout layout;

    public final TextView dateText;

    /**
     * These fields stay null or false until a subclass setter assigns them, so the getters return
     * those values before any set.
     */
    protected Schedule schedule;

    protected LocalDate date;

    protected ScheduleEditor.Listener editor;

    protected boolean checked;

    protected ScheduleDateBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layout, TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.dateText = dateText;
    }

    public abstract void setSchedule(Schedule schedule);

    public Schedule getSchedule() {
        return schedule;
    }

    public abstract void setDate(LocalDate date);

    public LocalDate getDate() {
        return date;
    }

    public abstract void setEditor(ScheduleEditor.Listener editor);

    public ScheduleEditor.Listener getEditor() {
        return editor;
    }

    public abstract void setChecked(boolean checked);

    public boolean getChecked() {
        return checked;
    }

}
