/*
 * Binds one card in a horizontal list of ValroZo plans. The plan's title image goes into an image
 * view, its title into timeText and a nights-and-days string into nameText. A click on the card
 * reports the plan and its position to a listener. Setters for position, listener and plan each
 * store the value, set a dirty bit, notify and request a rebind. executeBindings redraws only when
 * the plan bit or the full-invalidation bit is set. Clicks run through OnPositionClickCallback id
 * 1 into onPositionClicked, which reads all three fields at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.OnPositionClickCallback;
import app.valrozo.ValroZoHorizontalAdapter;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;
import com.sysazo.travel.ui.widget.AspectRatioRoundedImageView;

public class ValroZoCardBinding extends ValroZoBinding2 implements OnPositionClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // model_plan_card has an id but no expressions, so it gets slot 4 and reaches the
        // superclass as the CardView.
        sViewsWithIds.put(R.id.model_plan_card, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback6;
    // Dirty flag
    private  long dirtyFlags = -1;

    public ValroZoCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root, 1 the image view, 2 nameText, 3 timeText and 4 the card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ValroZoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since none of the variables is observed; onFieldChange
        // accordingly returns false.
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (TextView) bindings[2]
            , (AspectRatioRoundedImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.imageView.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnPositionClickCallback(this, 1);
        invalidateAll();
    }
    /**
     * invalidateAll
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in mask 0xc and is also tested alone, so the first pass both fills the
                // views and attaches the click listener.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * hasPendingBindings
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * setVariable
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (91 == variableId) {
            // The cast unboxes an Integer, so a null or non-Integer value throws instead of
            // returning false.
            setPosition((int) variable);
        }
        else if (71 == variableId) {
            setListener((ValroZoHorizontalAdapter.ValroZoAdapterListener) variable);
        }
        else if (76 == variableId) {
            setValroZo((ValroZo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int tripIndex) {
        this.position = tripIndex;
        synchronized(this) {
            // Bits 0x1 and 0x2 fall outside both masks in executeBindings, so position and
            // listener changes redraw nothing; they matter only when the card is clicked.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable  ValroZoHorizontalAdapter.ValroZoAdapterListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setValroZo(@Nullable  ValroZo plan) {
        this.valroZo = plan;
        synchronized(this) {
            // 0x4 is inside mask 0xc, so the texts and image are refreshed on the next pass.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _va_, int index) {
        return false;
    }

    /**
     * executeBindings
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock keeps bits set by a concurrent setter for the next pass.
            this.dirtyFlags = 0;
        }
        ValroZo plan = this.valroZo;
        java.lang.String planDaysNightsText = null;
        java.lang.String planTitleImage = null;
        java.lang.String planTitle = null;

        if ((dirtyFlags & 0xcL) != 0) {
                int planNights = 0;
                int planDays = 0;

                // With no plan, nights and days stay 0 and title and image stay null, yet the
                // format call still runs with 0 and 0. For a plan with 2 nights and 3 days, the
                // format string receives 2 then 3, nights first.
                if (plan != null) {
                    // read plan.getNights()
                    planNights = plan.getNights();
                    // read plan.getDays()
                    planDays = plan.getDays();
                    // read plan.getTitle()
                    planTitle = plan.getTitle();
                    // read plan.getTitleImage()
                    planTitleImage = plan.getTitleImage();
                }

                // read java.lang.String.format(@string/model_plan_days_nights_format, plan.getNights(), plan.getDays())
                planDaysNightsText = java.lang.String.format(this.nameText.getResources().getString(R.string.model_plan_days_nights_format), Integer.valueOf(planNights), Integer.valueOf(planDays));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener is attached only on full invalidation, since the callback object
            // never changes.
            ViewBindingAdapter.setOnClickListener(this.rootLayout, mCallback6);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, planDaysNightsText);
            ImageLoadBindings.loadImage(this.imageView, planTitleImage);
            TextViewBindingAdapter.setText(this.timeText, planTitle);
        }
    }
    @Override
    public final void onPositionClicked(int sourceId , View callbackArg_0) {
        // tripIndex
        int tripIndex = this.position;
        // listener
        ValroZoHorizontalAdapter.ValroZoAdapterListener listener = this.listener;
        // plan
        ValroZo plan = this.valroZo;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        // Without a listener the click is dropped; the plan is passed even when null, along with
        // the stored position.
        if (listenerJavaLangObjectNull) {
            listener.onValroZoClick(plan, tripIndex);
        }
    }
    /* flag mapping
        flag 0 (0x1L): tripIndex
        flag 1 (0x2L): listener
        flag 2 (0x4L): plan
        flag 3 (0x8L): null
    flag mapping end*/
}
