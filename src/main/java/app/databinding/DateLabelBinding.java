/*
 * Shows a LocalDate with its weekday in a text view inside a LinearLayout, styles the row by a
 * checked flag, and on a click hands that date to a DateInjector. setDate sets dirty bit 1,
 * setPlan bit 2 and setChecked bit 4, while invalidateAll sets bit 8. When bit 4 or 8 is dirty,
 * executeBindings derives the background colour, text colour, end drawable and enabled state from
 * checked. The date text is rewritten for bit 1 or 8, and the click listener is attached only for
 * bit 8. The plan and the date are read when the click happens.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.ColorBindingUtils;
import adapters.TextBindingAdapter;
import adapters.ViewBackgroundBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.binding.TextViewFormatter;
import app.ui.binding.ViewBindingAdapter;
import app.plan.changedate.DateInjector;
import com.sysazo.travel.R;
import compat.ContextDrawableCompat;
import app.listener.ClickListener;

import java.time.LocalDate;

public class DateLabelBinding extends ReservationDateBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    /**
     * Starts as -1 so every section counts as pending; the constructor's invalidateAll then
     * narrows this to bit 8.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener clickListener;

    public DateLabelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds two views; index 0 becomes the LinearLayout and index 1 the date
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DateLabelBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalDate date = this.mDate;
        boolean checked = this.mChecked;
        android.graphics.drawable.Drawable tvDateAndroidDrawableEnd = null;
        int mboundView0AndroidColorWhiteBackground = 0;
        int tvDateAndroidColorGreyDarkTextColor = 0;

        // Mask 0xc is bit 4 (checked) plus bit 8 (full invalidation). Example: after only
        // setChecked(true), dirtyFlags is 4, so this styling runs but the date text, under mask
        // 0x9, is not rewritten.
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (checked) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            if (checked) {
                // The arrow drawable is loaded only when checked; otherwise it stays null and
                // setDrawable receives null.
                tvDateAndroidDrawableEnd = ContextDrawableCompat.getDrawable(this.mboundView1.getContext(), R.drawable.ic_arrow_next_theme_blue);
            }
            // Checked rows use shirayuki for the background and theme_accent for the text;
            // unchecked rows use hai and gin_nezu.
            mboundView0AndroidColorWhiteBackground = getColorFromResource(this.mboundView0, checked ? R.color.shirayuki : R.color.hai);
            tvDateAndroidColorGreyDarkTextColor = getColorFromResource(this.mboundView1, checked ? R.color.theme_accent : R.color.gin_nezu);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBackgroundBindingAdapter.setBackground(this.mboundView0, ColorBindingUtils.colorToDrawable(mboundView0AndroidColorWhiteBackground));
            TextBindingAdapter.setDrawable(this.mboundView1, tvDateAndroidDrawableEnd);
            // An unchecked row disables the text view, and Android does not perform click handling
            // on a disabled view, so the listener below fires only for checked rows.
            this.mboundView1.setEnabled(checked);
            this.mboundView1.setTextColor(tvDateAndroidColorGreyDarkTextColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setClickListener(this.mboundView1, this.clickListener);
        }
        // Mask 0x9 is bit 1 (date changed) or bit 8 (full invalidation), so a null date is also
        // passed to the formatter.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewFormatter.setDateWithWeekday(this.mboundView1, date);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 16 goes to setDate, id 71 to setPlan and id 20 to setChecked. A null Boolean for id
        // 20 throws a NullPointerException when unboxed for the primitive parameter.
        if (16 == variableId) {
            setDate((LocalDate) variable);
        } else if (71 == variableId) {
            setPlan((DateInjector) variable);
        } else if (20 == variableId) {
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDate(@Nullable LocalDate Date) {
        this.mDate = Date;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setPlan(@Nullable DateInjector Plan) {
        this.mPlan = Plan;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    // Listener Stub Implementations
// callback impls
    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        // plan
        DateInjector plan = this.mPlan;
        // plan != null
        boolean planJavaLangObjectNull = false;
        // date
        LocalDate date = this.mDate;



        // Without a plan the click does nothing; otherwise the current date, which may be null, is
        // passed to injectDate.
        planJavaLangObjectNull = (plan) != (null);
        if (planJavaLangObjectNull) {




            plan.injectDate(date);
        }
    }
}
