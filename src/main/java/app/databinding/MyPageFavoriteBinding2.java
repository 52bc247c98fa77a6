/*
 * Binds the favorites page: a scroll view that holds a message text, an action button and a
 * recycler view filled from the view model's articles, spots and model plans. Five LiveData values
 * are observed in local slots 0 to 4, and a change in any of them sets its bit in mDirtyFlags.
 * executeBindings then reads again only the values whose own bit is set, or all of them when the
 * view model bit 0x20 or the full-rebind bit 0x40 is set. The values of getEmptyState and
 * getLoginState decide which of the message and the list is shown, what the message says and
 * whether the button appears. A click on the button calls onSignInClicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapter;
import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;
import mypage.favorite.injection.ItemListBinderKt;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;
import com.sysazo.travel.ui.mypage.favorite.MyPageFavoriteViewModel;

import java.util.List;

public class MyPageFavoriteBinding2 extends MyPageFavoriteBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The bits set from outside are 0x1 to 0x10 for LiveData slots 0 to 4, 0x20 for the view model
     * and 0x40 for a full rebind. Bits from 0x80 upward are only set on the local copy inside
     * executeBindings, to record which way a boolean went.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView messageView;
    /**
     * Attached to the action button on full rebinds; its clicks arrive in onPositionClicked.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    public MyPageFavoriteBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four bound views: slot 0 is the scroll view, 1 the recycler, 2 the action
        // button and 3 the message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MyPageFavoriteBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local slots are reserved for the LiveData registrations made in executeBindings.
        super(bindingComponent, root, 5
                , (RecyclerView) bindings[1]
                , (Button) bindings[2]
        );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.messageView = (TextView) bindings[3];
        this.messageView.setTag(null);
        this.recyclerView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * A fieldId of 0 means the LiveData value itself changed. Setting 0x4 and returning true asks
     * the base binding to rebind the list.
     */
    private boolean onChangeViewModelArticles(LiveData<List<Article>> ViewModelArticles, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the LiveData from getEmptyState and maps to bit 0x1.
     */
    private boolean onChangeViewModelSignedIn(LiveData<Boolean> ViewModelSignedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the LiveData from getLoginState and maps to bit 0x2.
     */
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds the model plans and maps to bit 0x10.
     */
    private boolean onChangeViewModelModelPlans(LiveData<List<ValroZo>> ViewModelModelPlans, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the spots and maps to bit 0x8.
     */
    private boolean onChangeViewModelSpots(LiveData<List<SpotData>> ViewModelSpots, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
        MyPageFavoriteViewModel viewModel = this.viewModel;
        boolean viewModelSignedIn;
        boolean viewModelLoading;
        String messageText;
        boolean messageVisible;
        List<Article> viewModelArticlesGetValue;
        List<SpotData> viewModelSpotsGetValue;
        List<ValroZo> viewModelModelPlansGetValue;
        boolean actionButtonVisible;

        // 0x7f is every bit that can be set from outside. If none is set, every local keeps its
        // default, and the apply steps below are skipped because their masks are clear too.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x63 is slot 0, slot 1, the view model or a full rebind; each of these can change
            // which of the message and the list is visible.
            long signedInOrLoadingDirty = dirtyFlags & 0x63L;
            if (signedInOrLoadingDirty != 0) {
                LiveData<Boolean> viewModelSignedInLiveData;
                LiveData<Boolean> viewModelLoadingLiveData;
                if (viewModel != null) {
                    // viewModelSignedIn takes its value from getEmptyState and viewModelLoading
                    // from getLoginState.
                    viewModelSignedInLiveData = viewModel.getEmptyState();
                    viewModelLoadingLiveData = viewModel.getLoginState();
                } else {
                    viewModelSignedInLiveData = null;
                    viewModelLoadingLiveData = null;
                }
                // Registering on each pass moves the observers to the current view model's
                // LiveData, so a replaced model is watched instead of the old one. A null view
                // model passes null here.
                updateLiveDataRegistration(0, viewModelSignedInLiveData);
                updateLiveDataRegistration(1, viewModelLoadingLiveData);
                Boolean viewModelSignedInGetValue = viewModelSignedInLiveData != null
                        ? viewModelSignedInLiveData.getValue() : null;
                Boolean viewModelLoadingGetValue = viewModelLoadingLiveData != null
                        ? viewModelLoadingLiveData.getValue() : null;
                // safeUnbox turns a missing value into false, so a LiveData with no value counts
                // as false.
                viewModelSignedIn = ViewDataBinding.safeUnbox(viewModelSignedInGetValue);
                viewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                // Bits 0x1000 and 0x800 record whether viewModelSignedIn is true or false. Bits
                // 0x100/0x80 and 0x400/0x200 do the same for viewModelLoading. The steps below
                // test these bits instead of reading the booleans again.
                if (signedInOrLoadingDirty != 0) {
                    if (viewModelSignedIn) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModelLoading) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x63L) != 0) {
                    if (viewModelLoading) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // 0x62 leaves out slot 0, so only a login-state change, a view model change or a
                // full rebind rewrites the text and the button. For example, viewModelLoading true
                // gives the empty-favorites text and hides the button, while false gives the
                // sign-in text and shows the button.
                if ((dirtyFlags & 0x62L) != 0) {
                    messageText = messageView.getResources().getString(viewModelLoading
                            ? R.string.my_page_favorite_empty_message
                            : R.string.my_page_favorite_sign_in_message);
                    messageVisible = !viewModelLoading;
                    actionButtonVisible = ViewDataBinding.safeUnbox(messageVisible);
                } else {
                    messageVisible = false;
                    actionButtonVisible = false;
                    messageText = null;
                }
            } else {
                messageVisible = false;
                viewModelSignedIn = false;
                viewModelLoading = false;
                actionButtonVisible = false;
                messageText = null;
            }
            // 0x7c is any list slot, the view model or a full rebind. The three lists are read and
            // registered together because bindItems takes all of them at once.
            if ((dirtyFlags & 0x7cL) != 0) {
                LiveData<List<Article>> viewModelArticles1;
                LiveData<List<SpotData>> viewModelSpots1;
                LiveData<List<ValroZo>> viewModelModelPlans1;
                if (viewModel != null) {
                    viewModelArticles1 = viewModel.getArticles();
                    viewModelSpots1 = viewModel.getSpots();
                    viewModelModelPlans1 = viewModel.getModelPlans();
                } else {
                    viewModelArticles1 = null;
                    viewModelSpots1 = null;
                    viewModelModelPlans1 = null;
                }

                updateLiveDataRegistration(2, viewModelArticles1);
                updateLiveDataRegistration(3, viewModelSpots1);
                updateLiveDataRegistration(4, viewModelModelPlans1);

                viewModelArticlesGetValue = viewModelArticles1 != null ? viewModelArticles1.getValue() : null;
                viewModelSpotsGetValue = viewModelSpots1 != null ? viewModelSpots1.getValue() : null;
                viewModelModelPlansGetValue = viewModelModelPlans1 != null ? viewModelModelPlans1.getValue() : null;
            } else {
                viewModelArticlesGetValue = null;
                viewModelSpotsGetValue = null;
                viewModelModelPlansGetValue = null;
            }
        } else {
            messageText = null;
            viewModelArticlesGetValue = null;
            viewModelSpotsGetValue = null;
            viewModelModelPlansGetValue = null;
            messageVisible = false;
            viewModelSignedIn = false;
            viewModelLoading = false;
            actionButtonVisible = false;
        }
        // 0x800 means viewModelSignedIn is false, so the message is shown only when
        // viewModelLoading is also false.
        if ((dirtyFlags & 0x800L) != 0) {
            messageVisible = !viewModelLoading;
        }
        // This is set only when viewModelLoading is true (bit 0x400); otherwise it stays false,
        // which is all the recycler test below needs.
        boolean viewModelNotSignedIn = (dirtyFlags & 0x400L) != 0 ? !viewModelSignedIn : false;
        long visibilityDirty = dirtyFlags & 0x63L;
        boolean recyclerVisible;
        // The net result is that the message is visible when viewModelSignedIn is true or
        // viewModelLoading is false, and the recycler exactly when neither holds, so one of the
        // two is always shown. For example, viewModelSignedIn false with viewModelLoading true
        // shows the list and hides the message.
        if (visibilityDirty != 0) {
            recyclerVisible = viewModelLoading ? viewModelNotSignedIn : false;
            if (viewModelSignedIn) {
                messageVisible = true;
            }
        } else {
            messageVisible = false;
            recyclerVisible = false;
        }
        // The text and button use the 0x62 mask, so a change in slot 0 alone does not rewrite
        // them.
        if ((dirtyFlags & 0x62L) != 0) {
            TextBindingAdapter.setText(this.messageView, messageText);
            ViewBindingAdapter.setVisible(this.actionButton, actionButtonVisible);
        }
        if (visibilityDirty != 0) {
            ViewBindingAdapter.setVisible(this.messageView, messageVisible);
            ViewBindingAdapter.setVisible(this.recyclerView, recyclerVisible);
        }
        if ((dirtyFlags & 0x7cL) != 0) {
            // bindItems gets all three lists, any of which may be null, together with the view
            // model.
            ItemListBinderKt.bindItems(this.recyclerView, viewModelArticlesGetValue, viewModelSpotsGetValue, viewModelModelPlansGetValue, viewModel);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            ViewBindingAdapter.setOnClick(this.actionButton, this.clickListener);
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
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int position, View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The view model is read at click time; without one the click is ignored.
        MyPageFavoriteViewModel viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSignInClicked();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot used with updateLiveDataRegistration in executeBindings. An
        // unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSignedIn((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelArticles((LiveData<List<Article>>) object, fieldId);
            case 3:
                return onChangeViewModelSpots((LiveData<List<SpotData>>) object, fieldId);
            case 4:
                return onChangeViewModelModelPlans((LiveData<List<ValroZo>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Only id 120 is accepted; any other id returns false.
        if (120 == variableId) {
            {
                setViewModel((MyPageFavoriteViewModel) variable);
            }
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyPageFavoriteViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 falls inside the 0x63, 0x62 and 0x7c masks, so a new view model reads every
            // LiveData again and refreshes every view except the click listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
}
