/*
 * Binds a plan card: a plan's detail fills the photo, title, date range, role label, co-editing
 * marker and public icon. The badge count together with view-only status decides whether the role
 * label shows, and clicks on the card and its item frame go to the presenter. Setters store a
 * variable, OR its bit into mDirtyFlags and request a rebind. executeBindings takes and clears the
 * bits, computes derived values, records which branch of each condition it took as further bits,
 * and writes only the affected views. The presenter is read at click time, so setting it alone
 * updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.listener.ClickListener;
import app.ui.binding.PhotoDateBindings;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.data.entity.plan.PlanDetail;
import com.sysazo.travel.ui.plan.top.PlanListAdapter;

public class PlanDetailItemBinding extends PlanCardItemBinding
    implements ClickListener.OnItemClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that are only looked up by id take slots 8 to 10; the bound views take slots 0 to
        // 7 through their tags, which the constructor clears.
        sViewsWithIds.put(R.id.plan_item_menu_button, 8);
        sViewsWithIds.put(R.id.plan_item_notification_button, 9);
        sViewsWithIds.put(R.id.plan_item_member_icons_container, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener menuClickListener;
    @NonNull
    private final android.view.View.OnClickListener itemClickListener;

    public PlanDetailItemBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 11 is the size of the bindings array, slots 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PlanDetailItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sysazo.travel.ui.widget.AspectRatioImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.photoView.setTag(null);
        this.coeditingView.setTag(null);
        this.itemFrame.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.roleText.setTag(null);
        this.publicIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.menuClickListener = new ClickListener(this, 1);
        this.itemClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all bit; each write block tests a mask containing it (0x8, 0x9 or
                // 0xd).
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
        // 87 maps to detail, 71 to presenter and 74 to badge count; an unknown id returns false.
        if (87 == variableId) {
            setDetail((PlanDetail) variable);
        }
        else if (71 == variableId) {
            setPresenter((PlanListAdapter.PlanActionListener) variable);
        }
        else if (74 == variableId) {
            // A value that is not an Integer throws ClassCastException here; null is accepted and
            // later unboxes to 0.
            setBadgeCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDetail(@Nullable PlanDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable PlanListAdapter.PlanActionListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setBadgeCount(@Nullable Integer BadgeCount) {
        this.mBadgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared together, so a bit set by a concurrent setter survives for the
            // next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // detail.public
        boolean detailPublic = false;
        // detail.getFromDate()
        java.time.LocalDate detailGetFromDate = null;
        // detail.viewOnly
        boolean detailViewOnly = false;
        com.sysazo.travel.data.entity.plan.PlanDetail detail = mDetail;
        java.lang.String detailImage = null;
        // detail.owner ? @string/collection_user_role_owner : @string/collection_user_role_editor
        java.lang.String detailOwnerCollectionUserRoleOwnerCollectionUserRoleEditor = null;
        java.lang.Integer badgeCount = mBadgeCount;
        // detail.coediting
        boolean detailCoediting = false;
        // detail.title
        java.lang.String detailTitle = null;
        // detail.toDate
        java.time.LocalDate detailToDate = null;
        // detail.owner
        boolean detailOwner = false;
        // badgeCount > 0
        boolean badgeCountInt0 = false;
        // badgeCount > 0 ? !detail.viewOnly : false
        boolean badgeCountInt0DetailViewOnly = false;

        // 0xd is detail 0x1, badge 0x4 or all 0x8, because role visibility depends on both the
        // detail and the badge count.
        if ((dirtyFlags & 0xdL) != 0) {



                // read ViewDataBinding.safeUnbox(badgeCount)
                badgeCountInt0 = safeUnbox(badgeCount) > 0;
                if((dirtyFlags & 0xdL) != 0) {
                    if(badgeCountInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // 0x9 is the detail or all bit; a null detail leaves every value at its default (false or
        // null).
        if ((dirtyFlags & 0x9L) != 0) {



                if (detail != null) {
                    // read detail.title
                    detailTitle = detail.getTitle();
                    // read detail.coediting
                    detailCoediting = detail.isCoediting();
                    // read detail.viewOnly
                    detailViewOnly = detail.isViewOnly();
                    // read detail.image
                    detailImage = detail.getImage();
                    // read detail.fromDate
                    detailGetFromDate = detail.getFromDate();
                    // read detail.toDate
                    detailToDate = detail.getToDate();
                    // read detail.owner
                    detailOwner = detail.isOwner();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(detailViewOnly) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // Bits 0x200 and 0x100 record the owner branch that the role string below is
                // chosen from.
                if((dirtyFlags & 0x9L) != 0) {
                    if(detailOwner) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read detail.owner ? @string/collection_user_role_owner : @string/collection_user_role_editor
                detailOwnerCollectionUserRoleOwnerCollectionUserRoleEditor = ((detailOwner) ? (this.roleText.getResources().getString(R.string.collection_user_role_owner)) : (this.roleText.getResources().getString(R.string.collection_user_role_editor)));
        }
        // Runs when the count is positive. viewOnly is read again here because this block can run
        // on a badge-only change (dirty 0x4, then 0x80), when the detail block above was skipped.
        if ((dirtyFlags & 0x80L) != 0) {




                if (detail != null) {
                    // read detail.viewOnly
                    detailViewOnly = detail.isViewOnly();
                }
                // Re-records the viewOnly branch only when the detail or all bit is set.
                if((dirtyFlags & 0x9L) != 0) {
                    if(detailViewOnly) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read !detail.viewOnly
                badgeCountInt0DetailViewOnly = !detailViewOnly;
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Example: count 3 with viewOnly false gives true (role shown); count 3 with
                // viewOnly true, or count 0, gives false.
                badgeCountInt0DetailViewOnly = badgeCountInt0 ? badgeCountInt0DetailViewOnly : false;
        }
        // isPublic() is read only when viewOnly was recorded as false.
        if ((dirtyFlags & 0x10L) != 0) {

                if (detail != null) {
                    // read detail.public
                    detailPublic = detail.isPublic();
                }
        }
        // A view-only detail shows the public icon whatever isPublic() returns.
        if((dirtyFlags & 0x9L) != 0) {
            if(detailViewOnly) {
                    detailPublic = true;
            }
        }
        // Click listeners are attached once, on the all bit.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewBindingAdapter.setOnClick(this.mboundView0, menuClickListener);
            ViewBindingAdapter.setOnClick(this.itemFrame, itemClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            PhotoDateBindings.loadPhoto(this.photoView, detailImage);
            ViewBindingAdapter.setVisible(this.coeditingView, detailCoediting);
            PhotoDateBindings.setDateRangeText(this.dateText, detailGetFromDate, detailToDate);
            TextBindingAdapter.setText(this.titleText, detailTitle);
            TextBindingAdapter.setText(this.roleText, detailOwnerCollectionUserRoleOwnerCollectionUserRoleEditor);
            ViewBindingAdapter.setVisible(this.publicIcon, detailPublic);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Written under 0xd because it depends on both the badge count and the detail.
            ViewBindingAdapter.setVisible(this.roleText, badgeCountInt0DetailViewOnly);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Each case reads mPresenter and mDetail at click time. The detail is passed even if null,
        // and a null presenter drops the click.
        switch(sourceId) {
            case 2: {
                // presenter
                com.sysazo.travel.ui.plan.top.PlanListAdapter.PlanActionListener presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                com.sysazo.travel.data.entity.plan.PlanDetail detail = mDetail;


                if (presenterJavaLangObjectNull) {




                    presenter.onPlanMenuOpened(detail);
                }
                break;
            }
            case 1: {
                // presenter
                com.sysazo.travel.ui.plan.top.PlanListAdapter.PlanActionListener presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                com.sysazo.travel.data.entity.plan.PlanDetail detail = mDetail;


                if (presenterJavaLangObjectNull) {




                    presenter.onPlanSelected(detail);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): presenter
        flag 2 (0x4L): badgeCount
        flag 3 (0x8L): null
        flag 4 (0x10L): detail.viewOnly is false
        flag 5 (0x20L): detail.viewOnly is true
        flag 6 (0x40L): badgeCount > 0 is false
        flag 7 (0x80L): badgeCount > 0 is true
        flag 8 (0x100L): detail.owner is false
        flag 9 (0x200L): detail.owner is true
    flag mapping end*/
}
