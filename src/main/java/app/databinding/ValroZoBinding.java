/*
 * Binds one plan row: a thumbnail, a nights-and-days line, the plan title and a save button whose
 * icon and tint follow the plan's saved ObservableBoolean. Setters mark dirty bits and request a
 * rebind. executeBindings takes and clears the bits, reads only the parts of valroZo and checked
 * they cover, and writes them to the views. Row and button taps return through onPositionClicked
 * and are passed, with the current valroZo, to the ValroZoListener held in planItem.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.listener.ClickListener;
import app.valrozo.ValroZoListener;
import app.ui.binding.FavoriteBindings;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;

/**
 * Binds one model plan row. Dirty bits: 0x1 is the saved ObservableBoolean in slot 0, 0x2 checked,
 * 0x4 planItem, 0x8 valroZo and 0x10 a full rebind.
 */
public class ValroZoBinding extends RoutePlanItemBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The row container from bindings[0]; the row click listener is attached to it.
     */
    @Nullable
    private final android.widget.RelativeLayout root;
    private final android.view.View.OnClickListener actionButtonClickListener;
    private final android.view.View.OnClickListener rootClickListener;

    private long mDirtyFlags = -1L;

    public ValroZoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 entries: index 0 is the row container, and 1 to 4 are the thumbnail,
        // action button and the two texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ValroZoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for valroZo.isSaved(). The views at indices 1 to 4 are held
        // by the superclass.
        super(bindingComponent, root, 1
                , (com.sysazo.travel.ui.widget.AspectRatioRoundedImageView) bindings[1]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.thumbnail.setTag(null);
        this.actionButton.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Here root is the constructor argument, the View passed in, not the RelativeLayout field
        // of the same name.
        setRootTag(root);
        // listeners
        this.actionButtonClickListener = new ClickListener(this, 2);
        this.rootClickListener = new ClickListener(this, 1);
        // Sets bit 0x10 so the first pass binds every view and attaches both click listeners.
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
        // Ids 51, 71 and 76 map to checked, planItem and valroZo; any other id returns false.
        if (51 == variableId) {
            setChecked((Boolean) variable);
        } else if (71 == variableId) {
            setPlanItem((ValroZoListener) variable);
        } else if (76 == variableId) {
            setValroZo((ValroZo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setPlanItem(@Nullable ValroZoListener planItem) {
        this.planItem = planItem;
        synchronized (this) {
            // Bit 0x4 matches no mask in executeBindings, so a new planItem changes no view; it is
            // only read when a tap arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setValroZo(@Nullable ValroZo valroZo) {
        this.valroZo = valroZo;
        synchronized (this) {
            // Bit 0x8 re-reads the texts and image and also moves the slot 0 registration to the
            // new plan's saved handle.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSaved((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSaved(ObservableBoolean object, int fieldId) {
        // fieldId 0 is a change of the ObservableBoolean's value; any other id returns false and
        // requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the same lock the setters use keeps a bit set during this
            // pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = this.checked;
        com.sysazo.travel.data.server.mocha.valrozo.ValroZo valroZo = this.valroZo;
        ObservableBoolean savedGetHandle = null;
        int checkedViewVISIBLEViewGONE = 0;
        boolean checkedGet = false;
        boolean savedGet = false;
        int valroZoDays = 0;
        java.lang.String valroZoTitle = null;
        java.lang.String modelTitleImage = null;
        java.lang.String planDays = null;
        int valroZoNights = 0;

        // 0x12 is a checked change or a full rebind; a null checked unboxes to false, which keeps
        // the button and the nights-and-days text visible.
        if ((dirtyFlags & 0x12L) != 0) {



                    // read checked.get()
                    checkedGet = ViewDataBinding.safeUnbox(checked);
                if((dirtyFlags & 0x12L) != 0) {
                    if(checkedGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            // read checked.get() ? View.GONE : View.VISIBLE
            checkedViewVISIBLEViewGONE = ((checkedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x18 is a new valroZo or a full rebind; a checked or saved change alone never rewrites
        // these texts or reloads the image.
        if ((dirtyFlags & 0x18L) != 0) {



                if (valroZo != null) {
                    // read valroZo.nights
                    valroZoNights = valroZo.getNights();
                    // read valroZo.days
                    valroZoDays = valroZo.getDays();
                    // read valroZo.title
                    valroZoTitle = valroZo.getTitle();
                    // read valroZo.titleImage
                    modelTitleImage = valroZo.getTitleImage();
                }


                // Nights come before days in the format arguments, so nights 2 and days 3 pass (2,
                // 3). With no valroZo both are 0 and the title and image are null.
                planDays = java.lang.String.format(this.titleText.getResources().getString(R.string.model_plan_days_nights_format), valroZoNights, valroZoDays);
        }
        // 0x19 covers a saved-flag change, a new valroZo or a full rebind.
        if ((dirtyFlags & 0x19L) != 0) {



                if (valroZo != null) {
                    // read valroZo.isSaved()
                    savedGetHandle = valroZo.isSaved();
                }
                // Slot 0 follows the current plan's saved handle; with no valroZo it is registered
                // with null and savedGet stays false.
                updateRegistration(0, savedGetHandle);


                if (savedGetHandle != null) {
                    savedGet = savedGetHandle.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            ImageLoadBindings.loadImage(this.thumbnail, modelTitleImage);
            TextBindingAdapter.setText(this.titleText, planDays);
            TextBindingAdapter.setText(this.subtitleText, valroZoTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Example: checked true gives View.GONE, hiding both the action button and the
            // nights-and-days text; false or null gives VISIBLE.
            this.actionButton.setVisibility(checkedViewVISIBLEViewGONE);
            this.titleText.setVisibility(checkedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Tint and icon both follow savedGet, which is false when valroZo or its saved handle
            // is null.
            FavoriteBindings.setFavoriteTint(this.actionButton, savedGet);
            FavoriteBindings.setFavoriteIcon(this.actionButton, savedGet);
        }
        // Listeners are attached only on a full rebind; they read planItem and valroZo at tap
        // time, so later setter calls need no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindingAdapter.setOnClick(this.actionButton, this.actionButtonClickListener);
            ViewBindingAdapter.setOnClick(this.root, this.rootClickListener);
        }
    }

    @Override
    public final void onPositionClicked(int position, @Nullable View view) {
        boolean planItemNotNull = false;
        // Case 1, a tap on the row, calls onValroZoSelected. Case 2, the action button, calls
        // onValroZoChanged. Both read the fields at tap time; a null planItem drops the tap, while
        // a null valroZo is still passed on.
        switch(position) {
            case 1: {

                 planItemNotNull = planItem != null;
                com.sysazo.travel.data.server.mocha.valrozo.ValroZo valroZo = this.valroZo;

                if (planItemNotNull) {



                    planItem.onValroZoSelected(valroZo);
                }
                break;
            }
            case 2: {

                 planItemNotNull = planItem != null;
                com.sysazo.travel.data.server.mocha.valrozo.ValroZo valroZo = this.valroZo;

                if (planItemNotNull) {



                    planItem.onValroZoChanged(valroZo);
                }
                break;
            }
        }
    }
}
