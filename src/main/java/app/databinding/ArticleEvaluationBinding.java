/*
 * Binds the article evaluation card to an ArticleDetailViewModel using dirty bits. Setters and
 * change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the same lock and touches only the views whose inputs changed. The
 * two icons are re-read whenever the view model's vote submit state fires, and root visibility
 * follows isTtRecommend2. Taps on the two cards go through onPositionClicked to
 * submitInterestVote.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ClickBindings;
import app.ui.binding.TooltipBindings;

import com.sysazo.travel.ui.article.ArticleDetailViewModel;

/**
 * The evaluation card for an article. Two tap targets send a true or false vote to the view model,
 * each icon follows the observed vote state, and the card is shown only when isTtRecommend2 is
 * true.
 */
public class ArticleEvaluationBinding extends ArticleDetailBinding4 implements app.listener.ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id and placed in slots 6 to 10 of the 11-entry
     * array from mapBindings. Slots 0 to 5 hold the tagged views cast in the constructor below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.sysazo.travel.R.id.text, 6);
        sViewsWithIds.put(com.sysazo.travel.R.id.get_pt_area, 7);
        sViewsWithIds.put(com.sysazo.travel.R.id.button_area, 8);
        sViewsWithIds.put(com.sysazo.travel.R.id.good_button_text, 9);
        sViewsWithIds.put(com.sysazo.travel.R.id.bad_button_text, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener goodClickListener;
    private final android.view.View.OnClickListener badClickListener;

    public ArticleEvaluationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ArticleEvaluationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local field slots, both on the vote state: 0 for the good icon and 1 for the bad icon.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        // mapBindings has already used the layout tags to locate these views, so the tags are
        // cleared from each bound view.
        this.image.setTag(null);
        this.icon.setTag(null);
        this.badgeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        setRootTag(root);
        // The callback id ties each listener to a branch of onPositionClicked: id 1 submits a true
        // vote and id 2 a false vote.
        goodClickListener = new app.listener.ClickListener(this, 1);
        badClickListener = new app.listener.ClickListener(this, 2);
        // Leaves only the full-rebind bit set, so the first pass wires the tooltip and click
        // listeners and computes both icons and the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x8 is part of every mask
                // executeBindings tests (0xf, 0xd, 0xe, 0xc, 0x8), so the next pass redoes
                // everything anyway.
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
        // Id 120 is the one setViewModel notifies and the only variable this layout accepts; any
        // other id returns false.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.article.ArticleDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.article.ArticleDetailViewModel ViewModel) {
        // A new view model makes the next pass re-read both icon sources and the visibility, and
        // moves both observers onto the new model's vote state.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 belongs to the masks 0xd, 0xe and 0xc in executeBindings; that membership is
            // what makes the next pass cover both icons and the visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are registered on the same vote state LiveData, so one change arrives once
        // per slot and marks both icons dirty.
        switch (localFieldId) {
            case 0 :
                return onGoodChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onBadChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onGoodChanged(androidx.lifecycle.LiveData<java.lang.Integer> Good, int fieldId) {
        switch (fieldId) {
            // A LiveData change arrives with field id 0. Setting bit 0x1 and returning true tells
            // the base class a rebind is needed. Any other field id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onBadChanged(androidx.lifecycle.LiveData<java.lang.Integer> Bad, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 belongs only to the 0xe mask, so on its own it redraws just the
                        // bad icon.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onPositionClicked(int callbackId, android.view.View callbackView) {
        // Id 2 comes from badClickListener on the first card and id 1 from goodClickListener on
        // the second card. A tap made before any view model is set does nothing.
        switch(callbackId) {
            case 2: {
                com.sysazo.travel.ui.article.ArticleDetailViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitInterestVote(false);
                }
                break;
            }
            case 1: {
                com.sysazo.travel.ui.article.ArticleDetailViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitInterestVote(true);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock the setters use, so a bit set while
            // this pass runs is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleDetailViewModel viewModel = this.mViewModel;
        // unbox (viewModelBadIconResId != null ? viewModelBadIconResId.getValue() : null)
        int viewModelBadIconResIdGetValueJavaLangObjectNull = 0;
        // unbox (viewModelGoodIconResId != null ? viewModelGoodIconResId.getValue() : null)
        int viewModelGoodIconResIdGetValue1;
        int viewModelIsTtRecommend2Caption;
        // The masks are: 0xd for good state, view model or full rebind; 0xe for bad state, view
        // model or full rebind; 0xc for view model or full rebind. Example: a change on slot 0
        // alone gives 0x1. Then 0x1 & 0xd is nonzero, so the good icon is redrawn, while 0x1 & 0xe
        // and 0x1 & 0xc are zero. Because both slots fire together, a vote usually yields 0x3 and
        // both icons are redrawn.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelGoodIconResId;
                if (viewModel != null) {
                    viewModelGoodIconResId = new androidx.lifecycle.MutableLiveData<>(viewModel.getGoodIconResId());
                } else {
                    viewModelGoodIconResId = null;
                }
                // The icon is a plain value wrapped in a fresh LiveData: observing it would rebind on every bind,
                // so the vote state, which a vote changes, is observed in its place.
                updateLiveDataRegistration(0, viewModel != null ? viewModel.getVoteSubmitState() : null);
                // The unbox turns a null value, as when there is no view model, into 0 rather than
                // throwing.
                viewModelGoodIconResIdGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGoodIconResId != null ? viewModelGoodIconResId.getValue() : null);
            } else {
                viewModelGoodIconResIdGetValue1 = 0;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                boolean viewModelIsTtRecommend2;
                if (viewModel != null) {
                    viewModelIsTtRecommend2 = viewModel.isTtRecommend2();
                } else {
                    viewModelIsTtRecommend2 = false;
                }

                if ((dirtyFlags & 0xcL) != 0) {
                    if(viewModelIsTtRecommend2) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read viewModelIsTtRecommend2 ? View.VISIBLE : View.GONE
                viewModelIsTtRecommend2Caption = viewModelIsTtRecommend2 ? View.VISIBLE : View.GONE;
            } else {
                viewModelIsTtRecommend2Caption = 0;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelBadIconResId;
                if (viewModel != null) {
                    viewModelBadIconResId = new androidx.lifecycle.MutableLiveData<>(viewModel.getBadIconResId());
                } else {
                    viewModelBadIconResId = null;
                }
                // The icon is a plain value wrapped in a fresh LiveData: observing it would rebind on every bind,
                // so the vote state, which a vote changes, is observed in its place.
                updateLiveDataRegistration(1, viewModel != null ? viewModel.getVoteSubmitState() : null);
                viewModelBadIconResIdGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBadIconResId != null ? viewModelBadIconResId.getValue() : null);
            }
        } else {
            // These defaults never reach a view, because when no bit in 0xf is set every later
            // mask test is false too.
            viewModelIsTtRecommend2Caption = 0;
            viewModelGoodIconResIdGetValue1 = 0;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The bad icon goes into image and the good icon into icon.
            this.image.setImageResource(viewModelBadIconResIdGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.icon.setImageResource(viewModelGoodIconResIdGetValue1);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only invalidateAll sets bit 0x8, so the tooltip and both click listeners are wired
            // once per full rebind, not on each view model or vote change.
            TooltipBindings.setupTooltip(this.badgeImage, this.badgeImage.getResources().getString(com.sysazo.travel.R.string.tt_tooltip_evaluate), true);
            ClickBindings.setOnClick(this.firstCard, badClickListener);
            ClickBindings.setOnClick(this.secondCard, goodClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no view model, isTtRecommend2 defaults to false, so the card is GONE.
            this.rootLayout.setVisibility(viewModelIsTtRecommend2Caption);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
