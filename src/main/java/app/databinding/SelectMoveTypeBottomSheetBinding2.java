/*
 * Data-binding implementation for the move-type selection bottom sheet. It uses the same
 * dirty-flag scheme as the other bindings: bit 0x1 for the SheetType moveType, 0x2 for the view
 * model and 0x4 for a full invalidate. executeBindings derives the visibility of the check box,
 * title text and confirm button, plus the subtitle string, from moveType alone. A click on
 * titleText goes through a ClickListener to onPositionClicked, which calls openConditionSetting on
 * whichever view model is current at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ClickListener;
import app.ui.binding.ViewPropertyBindings;

import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveTypeBottomSheetFragment;
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.SelectMoveTypeBottomSheetViewModel;

public class SelectMoveTypeBottomSheetBinding2 extends SelectMoveTypeBottomSheetBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * These entries place views that carry no binding expression into slots 5 to 8, so mapBindings
     * can find them by ID. Slots 0 to 4 hold the root and the bound views.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.sysazo.travel.R.id.header_icon, 5);
        viewsWithIds.put(com.sysazo.travel.R.id.close_button, 6);
        viewsWithIds.put(com.sysazo.travel.R.id.separate_line, 7);
        viewsWithIds.put(com.sysazo.travel.R.id.recycler_view, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    public SelectMoveTypeBottomSheetBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 covers slots 0 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private SelectMoveTypeBottomSheetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order; for example,
        // slot 3 is the check box and slot 1 is the subtitle text.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[3]
                , (ImageView) bindings[6]
                , (TextView) bindings[2]
                , (Button) bindings[4]
                , (ImageView) bindings[5]
                , (RecyclerView) bindings[8]
                , (View) bindings[7]
                , (TextView) bindings[1]
        );
        // Only the root and the four bound views have their tags cleared; the views in slots 5 to
        // 8 were located by ID instead.
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // As in the other bindings, 0x4 & 0x5 != 0, so a full invalidate refreshes the
            // visibilities and the subtitle as well as the click listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable IDs 105 and 120 are accepted; any other ID returns false and changes
        // nothing.
        if (105 == variableId) {
            setMoveType((MoveTypeBottomSheetFragment.SheetType) variable);
        } else if (120 == variableId) {
            setViewModel((SelectMoveTypeBottomSheetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMoveType(@Nullable MoveTypeBottomSheetFragment.SheetType moveType) {
        this.mMoveType = moveType;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SelectMoveTypeBottomSheetViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 falls outside both masks in executeBindings, so setting the view model
            // changes no view; it is used only when a click arrives.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when moveType is null: all three setVisible calls receive false,
        // and the title resource ID stays 0.
        boolean moveTypeIsRestricted = false;
        String moveTypeGetTitleTextString = null;
        int moveTypeGetTitleTextInt = 0;
        boolean moveTypeIsCheckable = false;
        MoveTypeBottomSheetFragment.SheetType moveType = this.mMoveType;
        // Mask 0x5 covers a moveType change (0x1) and a full invalidate (0x4). The title string is
        // resolved through the root view's context inside this branch.
        if ((dirtyFlags & 0x5L) != 0) {
            if (moveType != null) {
                // read moveType.isRestricted()
                moveTypeIsRestricted = moveType.isRestricted();
                // read moveType.getTitleText()
                moveTypeGetTitleTextInt = moveType.getTitleResId();
                // read moveType.isCheckable()
                moveTypeIsCheckable = moveType.isCheckable();
            }
            // title text resource resolved against the root view's context
            moveTypeGetTitleTextString = getRoot().getContext().getString(moveTypeGetTitleTextInt);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The check box follows isRestricted, while the title text and the confirm button both
            // follow isCheckable.
            ViewPropertyBindings.setVisible(this.checkBox, moveTypeIsRestricted);
            ViewPropertyBindings.setVisible(this.titleText, moveTypeIsCheckable);
            ViewPropertyBindings.setVisible(this.confirmButton, moveTypeIsCheckable);
            TextViewBindingAdapter.setText(this.subtitleText, moveTypeGetTitleTextString);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener goes on titleText, not on the root, and only on a full invalidate,
            // because the listener object never changes.
            ViewPropertyBindings.setClickListener(this.titleText, clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int __internalCallbackSourceId, View callbackArg0) {
        // viewModel
        SelectMoveTypeBottomSheetViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelNotNull = false;

        // The callback source ID is ignored because this binding creates a single listener. With a
        // null view model the click is dropped.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.openConditionSetting();
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
