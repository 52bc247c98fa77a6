/*
 * Keeps the my-page header in sync with a MyPagePagerViewModel: member status visibility, mail
 * address text and colour, user name text, membership icon and pager visibility. Four LiveData
 * sources from the view model are registered in slots 0 to 3. A change in one arrives through
 * onFieldChange and sets its dirty bit; the next F pass then recomputes only the views that depend
 * on set bits. Bit 4 (from setViewModel) or bit 5 (from Z) refreshes every LiveData-driven view,
 * and only bit 5 also attaches the click listeners. Taps on the edit icon and the pager area come
 * back through onPositionClicked and are forwarded to the current view model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BoundAdapter;
import app.listener.ClickListener;
import com.sysazo.travel.BR;
import com.sysazo.travel.R;
import com.sysazo.travel.constants.MembershipPlan;
import com.sysazo.travel.ui.mypage.MyPagePagerViewModel;

public class MyPagePagerBinding2 extends MyPagePagerBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id take array slots 7 to 11 in mapBindings; slots 0 to 6 hold the other
        // views read in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.my_page_pager_layout, 8);
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout pagerLayout;
    @Nullable
    private final View.OnClickListener secondClickListener;

    @Nullable
    private final android.view.View.OnClickListener firstClickListener;

    // bits 0-3: observed LiveData fields, bit 4: viewModel, bit 5: rebind everything
    private long mDirtyFlags = -1L;
    public MyPagePagerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, one per index read from bindings in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MyPagePagerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 4 is the number of observed fields, matching the four slots handled in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            );
        // The tags are cleared once the views have been mapped into bindings, since data binding
        // used them only to locate the views.
        this.userNameEditIcon.setTag(null);
        this.mailAddressText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pagerLayout = (FrameLayout) bindings[6];
        this.pagerLayout.setTag(null);
        this.userIcon.setTag(null);
        this.memberStatusLayout.setTag(null);
        this.userNameText.setTag(null);
        n0(root);
        // The ids 2 and 1 are the case labels onPositionClicked switches on. Both listeners exist
        // before Z() sets the full-rebind bit, the only bit under which F attaches them.
        this.secondClickListener = new ClickListener(this, 2);
        this.firstClickListener = new ClickListener(this, 1);
        Z();
    }

    @Override
    public void Z() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending bits, which is harmless because
                // every mask tested in F includes bit 5.
                mDirtyFlags = 0x20L;
        }
        h0();
    }

    @Override
    public boolean X() {
        synchronized(this) {
            // Any nonzero value, including bits set by a LiveData change not yet applied, reports
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 120 is recognised and routed to setViewModel; any other id returns
        // false so the caller can tell the variable was not taken.
        if (120 == variableId) {
            setViewModel((MyPagePagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyPagePagerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 4 is part of every LiveData mask in F, so a new view model has all four sources
            // re-read and re-registered. The click listeners, gated on bit 5 alone, are left as
            // they are.
            mDirtyFlags |= 0x10L;
        }
        i(120);
        super.h0();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in F: 0 member status, 1
        // member id, 2 account name, 3 membership state.
        switch (localFieldId) {
            case 0 :
                return onChangeModelBooleanFlag((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelMailAddress((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 2 :
                return onChangeModelUserName((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 3 :
                return onChangeModelUserType((androidx.lifecycle.LiveData<MembershipPlan>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelBooleanFlag(androidx.lifecycle.LiveData<Boolean> ModelBooleanFlag, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the field dirty; any other fieldId returns false and schedules
            // nothing. The other three handlers follow the same rule.
            case BR._all: {
                synchronized(this) {
                        // Bit 0 feeds mask 0x31 in F, which covers the member status visibility.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelMailAddress(androidx.lifecycle.LiveData<String> ModelMailAddress, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 1 drives the 0x32 branches: mail address text and colour.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelUserName(androidx.lifecycle.LiveData<String> ModelUserName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 2 drives the 0x34 branches for the user name text.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelUserType(androidx.lifecycle.LiveData<MembershipPlan> ModelUserType, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 3 drives the 0x38 branches: pager visibility and the user icon.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void F() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that lands while this pass runs
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a LiveData is null;
        // e.g. no view model gives the mail and name placeholder strings and the free-user icon.
        boolean modelPro = false;
        boolean modelFreeAccount = false;
        androidx.lifecycle.LiveData<Boolean> modelBooleanFlag = null;
        androidx.lifecycle.LiveData<MembershipPlan> modelUserType = null;
        MyPagePagerViewModel viewModel = this.viewModel;
        java.lang.Boolean modelBooleanFlagGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelBooleanFlaggetValue = false;
        java.lang.String modelMailAddressAndroidStringMyPageNotMailAddressModelMailAddress = null;
        boolean modelMailAddressNotEmpty = false;
        com.sysazo.travel.constants.MembershipPlan modelUserTypegetValue = null;
        java.lang.String modelUserName = null;
        int modelMailAddressNotEmptyViewColorKeshizumiViewColorUsuzumi = 0;
        com.sysazo.travel.constants.MembershipPlan modelUserType1 = null;
        androidx.lifecycle.LiveData<String> modelUserName1 = null;
        boolean modelUserNameNonNull = false;
        androidx.lifecycle.LiveData<String> modelMailAddress = null;
        Drawable modelProUserIcon = null;

        // 0x3f covers all six dirty bits; each inner mask combines one LiveData bit with bits 4
        // and 5.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        modelBooleanFlag = viewModel.getMemberStatus();
                    }
                    // Registering even when the LiveData is null keeps slot 0 tied to the current
                    // view model's source rather than to a previous one.
                    updateLiveDataRegistration(0, modelBooleanFlag);


                    if (modelBooleanFlag != null) {
                        modelBooleanFlagGetValue = modelBooleanFlag.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so an unset member status passes
                    // false to setVisible.
                    androidxDatabindingViewDataBindingSafeUnboxModelBooleanFlaggetValue = ViewDataBinding.safeUnbox(modelBooleanFlagGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        modelMailAddress = viewModel.getMemberId();
                    }
                    updateLiveDataRegistration(1, modelMailAddress);


                    if (modelMailAddress != null) {
                        modelMailAddressAndroidStringMyPageNotMailAddressModelMailAddress = modelMailAddress.getValue();
                    }


                    // TextUtils.isEmpty is true for null as well as for zero length, so an unset
                    // member id counts as empty.
                    modelMailAddressNotEmpty = !TextUtils.isEmpty(modelMailAddressAndroidStringMyPageNotMailAddressModelMailAddress);
                if((dirtyFlags & 0x32L) != 0) {
                    if(modelMailAddressNotEmpty) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                // The colour follows emptiness: keshizumi when a member id is present, usuzumi
                // when the placeholder will be shown.
                modelMailAddressNotEmptyViewColorKeshizumiViewColorUsuzumi = modelMailAddressNotEmpty ? ViewDataBinding.U(mailAddressText, R.color.keshizumi) : ViewDataBinding.U(mailAddressText, R.color.usuzumi);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        modelUserName1 = viewModel.getAccountName();
                    }
                    updateLiveDataRegistration(2, modelUserName1);


                    if (modelUserName1 != null) {
                        modelUserName = modelUserName1.getValue();
                    }


                    // Only null brings in the placeholder; an empty name is shown as it is.
                    modelUserNameNonNull = (modelUserName) != (null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(modelUserNameNonNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        modelUserType = viewModel.getMembershipState();
                    }
                    updateLiveDataRegistration(3, modelUserType);


                    if (modelUserType != null) {
                        modelUserType1 = modelUserType.getValue();
                    }


                    // A null plan leaves both modelPro and modelFreeAccount false; such a user
                    // gets the free icon, and false is passed for the pager layout.
                    if (modelUserType1 != null) {
                        modelPro = modelUserType1.isPro();
                        modelFreeAccount = modelUserType1.isFreeAccount();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(modelPro) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // The drawable id is picked from modelPro (e.g. a pro plan gives ic_user_premium)
                // and is resolved with userIcon's context.
                modelProUserIcon = j.a_2.b(this.userIcon.getContext(), modelPro ? R.drawable.ic_user_premium : R.drawable.ic_user_free);
            }
        }

        // The placeholder is substituted after the value block, so the text set below is either
        // the member id or my_page_not_mail_address, never null.
        if ((dirtyFlags & 0x32L) != 0) {

            if(!modelMailAddressNotEmpty) {
                modelMailAddressAndroidStringMyPageNotMailAddressModelMailAddress = mailAddressText.getResources().getString(R.string.my_page_not_mail_address);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            if(!modelUserNameNonNull) {
                modelUserName = userNameText.getResources().getString(R.string.settings_user_name_not_set);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // pagerLayout's visibility argument comes from isFreeAccount alone, not from isPro.
            BoundAdapter.setVisible(this.pagerLayout, modelFreeAccount);
            p0.c_2.a(this.userIcon, modelProUserIcon);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BoundAdapter.setVisible(this.memberStatusLayout, androidxDatabindingViewDataBindingSafeUnboxModelBooleanFlaggetValue);
        }
        // The listeners never change, so they are attached only on a full rebind and LiveData
        // updates need not touch them.
        if ((dirtyFlags & 0x20L) != 0) {

            BoundAdapter.setOnClickListener(this.userNameEditIcon, this.firstClickListener);
            BoundAdapter.setOnClickListener(this.pagerLayout, this.secondClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Text and colour are applied together under the same mask, so they cannot fall out of
            // step.
            p0.g_2.g(this.mailAddressText, modelMailAddressAndroidStringMyPageNotMailAddressModelMailAddress);
            this.mailAddressText.setTextColor(modelMailAddressNotEmptyViewColorKeshizumiViewColorUsuzumi);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            p0.g_2.g(this.userNameText, modelUserName);
        }
    }

    @Override
    public final void onPositionClicked(int index, android.view.View callbackArg_0) {
        // The field is read once into a local, so the null check and the call use the same view
        // model.
        MyPagePagerViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(index) {
            // Case 1 is the listener on userNameEditIcon and case 2 the one on pagerLayout; with a
            // null view model a tap does nothing.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onUserNameClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFavoriteClicked();
                }
                break;
            }
        }
    }
}
