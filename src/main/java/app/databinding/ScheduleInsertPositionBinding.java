/*
 * Abstract data-binding base for an insert-position row. It stores five view references and
 * declares five bound variables: start and end line flags, a list item, an edit callback and an
 * index. The setters are abstract, while the getters read the protected fields. A subclass's
 * setter must write the matching field for its getter to return the new value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.local.ScheduleInsertPositionListItem;
import com.sysazo.travel.ui.plan.detail.schedule.edit.ScheduleInsertPositionAdapter;

public abstract class ScheduleInsertPositionBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView stayText;

    /**
     * The primitive variables start at false and 0 before any setter runs, so getShowStartLine,
     * getShowEndLine and getIndex cannot report an unset value.
     */
    protected boolean mShowStartLine;

    protected boolean mShowEndLine;

    protected ScheduleInsertPositionListItem mInsertPositionItem;

    protected ScheduleInsertPositionAdapter.ScheduleEditCallback mEditPresenter;

    protected int mIndex;

    protected ScheduleInsertPositionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView nameText, ImageView iconImage, TextView addressText,
            TextView timeText, TextView stayText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.addressText = addressText;
        this.timeText = timeText;
        this.stayText = stayText;
    }

    public abstract void setShowStartLine(boolean showStartLine);

    public boolean getShowStartLine() {
        return mShowStartLine;
    }

    public abstract void setShowEndLine(boolean showEndLine);

    public boolean getShowEndLine() {
        return mShowEndLine;
    }

    /**
     * The property is exposed as item, but its backing field is mInsertPositionItem, which getItem
     * returns.
     */
    public abstract void setItem(@Nullable ScheduleInsertPositionListItem insertPositionItem);

    @Nullable
    public ScheduleInsertPositionListItem getItem() {
        return mInsertPositionItem;
    }

    public abstract void setEditPresenter(@Nullable ScheduleInsertPositionAdapter.ScheduleEditCallback editPresenter);

    @Nullable
    public ScheduleInsertPositionAdapter.ScheduleEditCallback getEditPresenter() {
        return mEditPresenter;
    }

    public abstract void setIndex(int index);

    public int getIndex() {
        return mIndex;
    }

}
