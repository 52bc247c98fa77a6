/*
 * Binds a plan row to a ValroZo and a ValroZoListener. Setters store their value, set a dirty bit
 * and request a rebind. The plan's saved flag, an ObservableBoolean, is observed in slot 0, so
 * toggling it redraws only the favorite tint and icon. executeBindings takes and clears the bits,
 * reads the plan's title, title image, first area name and saved state, and updates the matching
 * views. Taps on the row and on the thumbnail go through onPositionClicked to the listener along
 * with the current plan.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.PlanArea;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;

import java.util.List;

import adapters.TextBindingAdapter;
import app.ui.binding.ClickBindings;
import app.ui.binding.FavoriteBindings;
import app.ui.binding.ImageLoadBindings;

public class SavedPlanItemBinding2 extends ValroZoItemBinding implements app.listener.ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private final android.view.View.OnClickListener saveClickListener;
    private final android.view.View.OnClickListener changeClickListener;

    public SavedPlanItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SavedPlanItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the saved flag that executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.imageView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Callback id 1, set on the row root, reaches onValroZoSelected. Id 2, set on
        // thumbnailImage, reaches onValroZoChanged.
        saveClickListener = new app.listener.ClickListener(this, 1);
        changeClickListener = new app.listener.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask executeBindings tests (0xd, 0xc, 0x8), so the first pass
                // and any later full invalidation redraw all views and rewire both click
                // listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 71 is the one setPlanDetail notifies and 76 the one setValroZo notifies; any other id
        // returns false.
        if (71 == variableId) {
            setPlanDetail((app.valrozo.ValroZoListener) variable);
        }
        else if (76 == variableId) {
            setValroZo((com.sysazo.travel.data.server.mocha.valrozo.ValroZo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlanDetail(@Nullable app.valrozo.ValroZoListener PlanDetail) {
        this.mPlanDetail = PlanDetail;
        synchronized(this) {
            // Bit 0x2 is in none of the masks executeBindings tests. The listener is read from
            // mPlanDetail only when a tap arrives, so replacing it redraws nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setValroZo(@Nullable com.sysazo.travel.data.server.mocha.valrozo.ValroZo ValroZo) {
        this.mValroZo = ValroZo;
        synchronized(this) {
            // Bit 0x4 lies in both 0xc and 0xd, so a new plan refreshes texts and image and moves
            // the slot 0 registration onto the new plan's saved flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSavedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSavedChanged(androidx.databinding.ObservableBoolean Saved, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 lies only in 0xd. Example: with dirtyFlags 0x1, 0x1 & 0xd is
                        // nonzero, so the flag is re-read and tint and icon are redrawn, while 0x1
                        // & 0xc is 0, so the texts and image are left alone.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onPositionClicked(int callbackId, android.view.View callbackView) {
        // Both branches pass the current mValroZo, which may be null; with no listener set, the
        // tap is dropped.
        switch(callbackId) {
            case 2: {
                app.valrozo.ValroZoListener planDetail = this.mPlanDetail;
                com.sysazo.travel.data.server.mocha.valrozo.ValroZo valroZo = this.mValroZo;
                // planDetail != null
                boolean planDetailJavaLangObjectNull = false;

                planDetailJavaLangObjectNull = (planDetail) != (null);
                if (planDetailJavaLangObjectNull) {
                    planDetail.onValroZoChanged(valroZo);
                }
                break;
            }
            case 1: {
                app.valrozo.ValroZoListener planDetail = this.mPlanDetail;
                com.sysazo.travel.data.server.mocha.valrozo.ValroZo valroZo = this.mValroZo;
                // planDetail != null
                boolean planDetailJavaLangObjectNull = false;

                planDetailJavaLangObjectNull = (planDetail) != (null);
                if (planDetailJavaLangObjectNull) {
                    planDetail.onValroZoSelected(valroZo);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock the setters use, so a bit set during
            // this pass survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ValroZo valroZo = this.mValroZo;
        // Saved.get()
        boolean SavedGet = false;
        ObservableBoolean Saved = null;
        // name of the first area of the plan
        String areasGet0GetName = null;
        String valroZoTitle;
        String valroZoTitleImage;
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                List<PlanArea> valroZoAreas;
                if (valroZo != null) {
                    valroZoTitle = valroZo.getTitle();
                    valroZoTitleImage = valroZo.getTitleImage();
                    valroZoAreas = valroZo.getAreas();
                } else {
                    valroZoTitle = null;
                    valroZoTitleImage = null;
                    valroZoAreas = null;
                }
                PlanArea areasGet0;
                if (valroZoAreas != null) {
                    // getFromList yields null when the list has no element at index 0, so an empty
                    // area list gives a null area name instead of an exception.
                    areasGet0 = ViewDataBinding.getFromList(valroZoAreas, 0);
                } else {
                    areasGet0 = null;
                }
                areasGet0GetName = areasGet0 != null ? areasGet0.getName() : null;
            } else {
                valroZoTitle = null;
                valroZoTitleImage = null;
                areasGet0GetName = null;
            }
            if (valroZo != null) {
                Saved = valroZo.isSaved();
            }
            // This runs on every pass that matches 0xd, so a new plan replaces the old
            // registration. With no plan, Saved stays null, which drops the registration and
            // leaves SavedGet false.
            updateRegistration(0, Saved);
            if (Saved != null) {
                SavedGet = Saved.get();
            }
        } else {
            valroZoTitle = null;
            valroZoTitleImage = null;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ClickBindings.setOnClick(this.rootLayout, saveClickListener);
            ClickBindings.setOnClick(this.thumbnailImage, changeClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The first area's name goes to titleText, and the plan title goes to subtitleText.
            TextBindingAdapter.setText(this.titleText, areasGet0GetName);
            ImageLoadBindings.loadImage(this.imageView, valroZoTitleImage);
            TextBindingAdapter.setText(this.subtitleText, valroZoTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Tint and icon are driven by the same SavedGet, so they always change together; with
            // no plan, both receive false.
            FavoriteBindings.setFavoriteTintList(this.thumbnailImage, SavedGet);
            FavoriteBindings.setFavoriteIcon(this.thumbnailImage, SavedGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
