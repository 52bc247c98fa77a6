/*
 * Binds a row in the schedule insert-position list. It shows the item's stay time as a duration
 * title, shows a subtitle chosen by the selected flag, and turns taps into schedule edit
 * callbacks. Four setters store the item, position, selected flag and mode, each setting its own
 * dirty bit, and executeBindings refreshes only the views tied to the bits that are set. Taps on
 * the whole row and on the footer text go through two ClickListener instances that call
 * onPositionClicked with different source ids; it reads the stored item, position and mode at
 * click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.TextBindingAdapter;
import app.ui.binding.TextViewFormatter;
import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;
import com.sysazo.travel.data.local.ScheduleInsertPositionListItem;
import com.sysazo.travel.ui.plan.detail.schedule.edit.ScheduleInsertPositionAdapter;

public class MoveHereItemBinding extends ScheduleInsertPositionBinding3 implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the image is found by id, into slot 4; slot 0 is the root and slots 1 to 3 hold the
        // three tagged text views, matching the five entries requested below.
        sViewsWithIds.put(com.sysazo.travel.R.id.move_here_image, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener addHereListener;
    @Nullable
    private final View.OnClickListener moveHereListener;

    /**
     * Bits are 0x1 item, 0x2 position, 0x4 selected, 0x8 mode and 0x10 full invalidation; the -1
     * start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public MoveHereItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MoveHereItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        this.addHereListener = new ClickListener(this, 2);
        this.moveHereListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id routes to the setter that notifies the same id. An Integer or Boolean value is
        // unboxed on the way in, so passing null for position or selected throws a
        // NullPointerException.
        if (66 == variableId) {
            setItem((ScheduleInsertPositionListItem) variable);
        } else if (91 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (53 == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else if (71 == variableId) {
            setMode((ScheduleInsertPositionAdapter.ScheduleEditCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable ScheduleInsertPositionListItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setMode(@Nullable ScheduleInsertPositionAdapter.ScheduleEditCallback Mode) {
        this.mMode = Mode;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setPosition(int Position) {
        // Position and mode feed no view, so their bits (0x2 and 0x8) are not tested in
        // executeBindings; the next click simply picks up the new values.
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item
        ScheduleInsertPositionListItem item = this.mItem;
        // item.stayTime
        int itemStayTime = 0;
        // focused
        boolean focused = this.mSelected;
        java.lang.String moveHereSubtitleViewAndroidStringPlanMoveHereSubtitleViewAndroidStringPlanAddHere = null;

        // 0x11 means a new item or a full invalidation; a null item shows a stay time of 0.
        if ((dirtyFlags & 0x11L) != 0) {


            // read item.stayTime
            itemStayTime = item != null ? item.getStayTime() : 0;
        }
        // 0x14 means the selected flag changed or everything was invalidated. For example,
        // setSelected(true) on a clean binding gives flags 0x4, so the subtitle switches to
        // plan_move_here; setSelected(false) switches it to plan_add_here.
        if ((dirtyFlags & 0x14L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                if (focused) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read focused ? @string/plan_move_here : @string/plan_add_here
            moveHereSubtitleViewAndroidStringPlanMoveHereSubtitleViewAndroidStringPlanAddHere = ((focused) ? (subtitleText.getResources().getString(com.sysazo.travel.R.string.plan_move_here)) : (subtitleText.getResources().getString(com.sysazo.travel.R.string.plan_add_here)));
        }

        if ((dirtyFlags & 0x11L) != 0) {


            TextViewFormatter.setDurationText(this.titleText, itemStayTime);
        }
        // Both listeners are final fields that never change, so they are attached only on a full
        // invalidation, which the constructor triggers.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindingAdapter.setOnClick(this.rootLayout, moveHereListener);

            ViewBindingAdapter.setOnClick(this.footerText, addHereListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {


            TextBindingAdapter.setText(this.subtitleText, moveHereSubtitleViewAndroidStringPlanMoveHereSubtitleViewAndroidStringPlanAddHere);
        }
    }

    @Override
    public final void onPositionClicked(int sourceId, View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        ScheduleInsertPositionListItem item = this.mItem;
        // position
        int position = this.mPosition;
        // mode != null
        boolean modeJavaLangObjectNull = false;
        // mode != null && item != null
        boolean modeJavaLangObjectNullItemJavaLangObjectNull = false;
        // mode
        ScheduleInsertPositionAdapter.ScheduleEditCallback mode = this.mMode;
        // item.eventIndex
        int itemEventIndex = 0;
        // item.stayTime
        int itemStayTime = 0;
        // item.stayTime
        int itemStayTime1 = 0;


        // Both branches do nothing unless mode and item are both non-null; position is passed
        // exactly as stored.
        switch (sourceId) {
            case 1: {

                // item != null
                itemJavaLangObjectNull = (item) != (null);
                // mode != null
                modeJavaLangObjectNull = (mode) != (null);
                // mode != null && item != null
                modeJavaLangObjectNullItemJavaLangObjectNull = (modeJavaLangObjectNull) && (itemJavaLangObjectNull);
                if (modeJavaLangObjectNullItemJavaLangObjectNull) {


                    // read item.eventIndex
                    itemEventIndex = item.getEventIndex();
                    // read item.stayTime
                    itemStayTime = item.getStayTime();

                    // A tap on the row reports the item as selected at its position.
                    mode.onItemSelected(item, position);
                }
                break;
            }
            case 2: {

                // item != null
                itemJavaLangObjectNull = (item) != (null);
                // mode != null
                modeJavaLangObjectNull = (mode) != (null);
                // mode != null && item != null
                modeJavaLangObjectNullItemJavaLangObjectNull = (modeJavaLangObjectNull) && (itemJavaLangObjectNull);
                if (modeJavaLangObjectNullItemJavaLangObjectNull) {


                    // read item.stayTime
                    itemStayTime1 = item.getStayTime();

                    // A tap on the footer text asks for an insert at this item's position.
                    mode.onItemInserted(item, position);
                }
                break;
            }
        }
    }
}
