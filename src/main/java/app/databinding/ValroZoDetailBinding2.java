/*
 * Binds a detail view model, a plan and a move-type companion to a detail screen using dirty bits.
 * Each setter sets its bit, notifies its property id and requests a rebind. executeBindings takes
 * and clears the bits, computes only the values whose masks intersect them, then applies each
 * value to its views under the same mask. The full-rebind bit 0x10 also installs the two click
 * listeners, whose indices 1 and 2 return through onPositionClicked. Bits above 0x1f exist only in
 * the local copy during one pass, and the one that is read, 0x200, gates the isSelected call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.MoveType;
import com.sysazo.travel.data.server.contents.PlanArea;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;
import com.sysazo.travel.ui.valrozo.ValroZoDetailViewModel;

import java.util.List;

import app.ui.binding.FavoriteBindings;
import app.ui.binding.ImageLoadBindings;
import binding.ViewBindingAdapters;
import app.listener.ClickListener;
import app.valrozo.ValroZoBindings;

/**
 * Binds ValroZoDetailViewModel, ValroZo and a MoveTypeCompanion to the plan detail screen.
 * Only valroZo.isSaved() is observed; other values refresh when their setter or invalidateAll
 * runs.
 */
public class ValroZoDetailBinding2 extends ValroZoDetailBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 10 to 15 are views reached only by id; 15 is the highest slot, which is why
     * mapBindings is asked for 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_model_plan_loading, 10);
        sViewsWithIds.put(R.id.model_plan_content, 11);
        sViewsWithIds.put(R.id.model_plan_appbar, 12);
        sViewsWithIds.put(R.id.toolbar_model_plan, 13);
        sViewsWithIds.put(R.id.model_plan_tab_layout, 14);
        sViewsWithIds.put(R.id.model_plan_view_pager, 15);
    }

    // 0x1: valroZo.isSaved(), 0x2: travelMode, 0x4: viewModel, 0x8: valroZo, 0x10: full rebind
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mOnClickListener1;
    private final android.view.View.OnClickListener mOnClickListener2;

    public ValroZoDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ValroZoDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the current plan's isSaved() flag.
        super(bindingComponent, root, 1
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
                , (com.google.android.material.appbar.AppBarLayout) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (com.sysazo.travel.ui.widget.AspectRatioImageView) bindings[2]
                , (com.google.android.material.tabs.TabLayout) bindings[14]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[15]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[13]
                , (androidx.appcompat.widget.Toolbar) bindings[10]
        );
        this.fab.setTag(null);
        this.dateView.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        this.endView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.startView.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Index 1 is wired to the fab and index 2 to subtitleView during the full rebind.
        mOnClickListener1 = new ClickListener(this, 1);
        mOnClickListener2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every mask the binding pass checks (0x14, 0x1c, 0x18, 0x1a, 0x19 and
            // 0x10), so a full rebind recomputes every value and sets every view.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 89, 120 and 76 match the ids each setter notifies; an unknown id returns false and
        // changes nothing.
        if (89 == variableId) {
            setTravelMode((MoveType.Companion) variable);
        } else if (120 == variableId) {
            setViewModel((ValroZoDetailViewModel) variable);
        } else if (76 == variableId) {
            setValroZo((ValroZo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTravelMode(MoveType.Companion travelMode) {
        this.travelMode = travelMode;
        synchronized (this) {
            // 0x2 falls only in 0x1a among the view masks, so a new travel mode refreshes just the
            // move-type text on startView.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ValroZoDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 falls in 0x14 and 0x1c, so a new view model refreshes the subtitle text and its
            // visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    @Override
    public void setValroZo(ValroZo valroZo) {
        this.valroZo = valroZo;
        synchronized (this) {
            // 0x8 falls in 0x1c, 0x18, 0x1a and 0x19, so a new plan refreshes everything except
            // the listeners and the subtitle text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsSaved((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsSaved(androidx.databinding.ObservableBoolean ViewModelIsSaved, int fieldId) {
        // Only fieldId 0, which set on an ObservableBoolean reports, marks the saved flag dirty.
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
            mDirtyFlags = 0;
        }
        MoveType.Companion travelMode = this.travelMode;
        ValroZoDetailViewModel viewModel = this.viewModel;
        ValroZo valroZo = this.valroZo;
        String subtitleText = null;
        boolean viewModelHasPlans = false;
        // 0x14 means viewModel or full rebind; hasPlans is a plain getter, so the text changes
        // only on those.
        if ((dirtyFlags & 0x14L) != 0) {

                // read viewModel.hasPlans()
                viewModelHasPlans = (viewModel != null) ? viewModel.hasPlans() : false;
            if ((dirtyFlags & 0x14L) != 0) {
                if (viewModelHasPlans) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // For example, hasPlans() true picks reservation_detail_add_to_schedule, while
                // false or a null view model picks model_plan_edit_button_title.
                subtitleText = subtitleView.getResources().getString(viewModelHasPlans
                        ? R.string.reservation_detail_add_to_schedule
                        : R.string.model_plan_edit_button_title);
        }
        boolean valroZoIsNull = false;
        String daysNightsText = null;
        String leadText = null;
        String title = null;
        List<PlanArea> areas = null;
        String titleImage = null;
        int moveTypeTitle = 0;
        boolean valroZoIsSaved = false;
        // 0x1f is any of the five real bits, so this section is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1c means viewModel, valroZo or full rebind; these decide subtitle visibility.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // valroZoIsNull keeps its false default when only 0x1 or 0x2 is dirty, but it
                    // is read only under 0x1c, where it has just been set.
                    valroZoIsNull = valroZo == null;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (valroZoIsNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            // 0x200 records a non-null plan; the isSelected call below runs only
                            // when this bit is set in this pass.
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // 0x18 means valroZo or full rebind. With no plan, the text fields get null and
            // nights and days are both 0.
            if ((dirtyFlags & 0x18L) != 0) {
                int nights = 0;
                int days = 0;

                if (valroZo != null) {
                        leadText = valroZo.getLeadText();
                        title = valroZo.getTitle();
                        areas = valroZo.getAreas();
                        nights = valroZo.getNights();
                        days = valroZo.getDays();
                        titleImage = valroZo.getTitleImage();
                }

                    // For example, a plan with 2 nights and 3 days passes 2 then 3 as the format's
                    // two arguments.
                    daysNightsText = durationView.getResources().getString(R.string.model_plan_days_nights_format,
                            Integer.valueOf(nights), Integer.valueOf(days));
            }
            // 0x1a means travelMode, valroZo or full rebind, since the title needs both.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read valroZo.moveType.get(0)
                    List<String> moveTypes = (valroZo != null) ? valroZo.getMoveType() : null;
                    // getFromList returns null for an empty list instead of throwing, so a plan
                    // without move types yields a null key.
                    String firstMoveType = (moveTypes != null) ? getFromList(moveTypes, 0) : null;

                    // read travelMode.fromKey(valroZo.moveType.get(0)).titleRes
                    MoveType moveType = (travelMode != null) ? travelMode.fromKey(firstMoveType) : null;
                    // moveTypeTitle stays 0 when the travel mode, the plan, its move types or the
                    // looked-up MoveType is missing.
                    if (moveType != null) {
                        moveTypeTitle = moveType.getTitleRes();
                    }
            }
            // 0x19 means isSaved, valroZo or full rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read valroZo.isSaved()
                    ObservableBoolean valroZoSaved = (valroZo != null) ? valroZo.isSaved() : null;
                    // Moves slot 0 to the current plan's ObservableBoolean, so a replaced plan's
                    // flag no longer triggers rebinds. A null plan leaves valroZoIsSaved false.
                    updateRegistration(0, valroZoSaved);

                    if (valroZoSaved != null) {
                        valroZoIsSaved = valroZoSaved.get();
                    }
            }
        }
        // Evaluated only when this pass saw a non-null plan under 0x1c; otherwise it is false
        // without calling the view model.
        boolean viewModelIsSelected = ((dirtyFlags & 0x200L) != 0 && viewModel != null) ? viewModel.isSelected() : false;
        int subtitleVisibility = 0;
        if ((dirtyFlags & 0x1cL) != 0) {

                // hidden while no model plan is set, otherwise when viewModel.isSelected()
                boolean subtitleHidden = valroZoIsNull ? true : viewModelIsSelected;
            if ((dirtyFlags & 0x1cL) != 0) {
                if (subtitleHidden) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // 8 and 0 are View.GONE and View.VISIBLE: a null plan gives GONE, and a plan with
                // isSelected() false gives VISIBLE.
                subtitleVisibility = subtitleHidden ? 8 : 0;
        }
        // Listeners are installed only on a full rebind, which means after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindingAdapters.setOnClick(this.fab, mOnClickListener1);
            ViewBindingAdapters.setOnClick(this.subtitleView, mOnClickListener2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Receives false when there is no plan or no saved flag, and follows the flag whenever
            // slot 0 reports a change.
            FavoriteBindings.setFavoriteFabIcon(this.fab, valroZoIsSaved);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // All six plan views refresh together; with a null plan they receive null values and 0
            // nights and days.
            ValroZoBindings.setAreaNames(this.dateView, areas);
            this.collapsingToolbar.setTitle(title);
            TextViewBindingAdapter.setText(this.durationView, daysNightsText);
            TextViewBindingAdapter.setText(this.endView, leadText);
            ImageLoadBindings.loadImage(this.imageView, titleImage);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The subtitle text depends only on the view model, so a new plan alone does not
            // change it.
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.startView.setText(moveTypeTitle);
        }
    }

    @Override
    public final void onPositionClicked(int index, android.view.View callbackArg_0) {
        // index is the value each ClickListener was built with: 1 from the fab and 2 from
        // subtitleView.
        switch (index) {
            case 1:
            {
                    ValroZoDetailViewModel viewModel = ValroZoDetailBinding2.this.viewModel;
                    ValroZo viewModelValroZo = ValroZoDetailBinding2.this.valroZo;
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        // Passes the binding's current plan, which may be null; nothing happens
                        // before a view model is set.
                        viewModel.onValroZoChanged(viewModelValroZo);
                    }
                    break;
            }
            case 2:
            {
                    boolean viewModelJavaLangObjectNull = false;
                    ValroZoDetailViewModel viewModel = ValroZoDetailBinding2.this.viewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        // subtitleView is GONE while there is no plan or the view model reports
                        // selected, so this click arrives only when it is shown.
                        viewModel.onAddScheduleClicked();
                    }
                    break;
            }
        }
    }
}
