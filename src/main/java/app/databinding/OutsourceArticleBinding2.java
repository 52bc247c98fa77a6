/*
 * Concrete data binding for an external article page with close and forward buttons whose images
 * follow two LiveData booleans of the view model. F reads getRefreshingState for the forward
 * button and getLoadingState for the close button, passes each to q0 with local field 0 or 1, and
 * picks the active or inactive drawable from its value. onFieldChange sets dirty bit 0x1 or 0x2
 * when either LiveData changes, setViewModel sets 0x4, and Z sets 0x8, which also attaches the
 * click callbacks. Clicks route id 1 to emitReload and id 2 to emitRetry.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdapters;
import app.listener.OnItemClickCallback;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.article.OutsourceArticleViewModel;

public class OutsourceArticleBinding2 extends OutsourceArticleBinding implements OnItemClickCallback.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.contents_webview, 4);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final ImageButton forwardButton;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public OutsourceArticleBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private OutsourceArticleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 matches the two LiveData slots that onFieldChange handles as ids 0
    // and 1.
    super(bindingComponent, root, 2
        , (ImageButton) bindings[1]
        , (WebView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (Toolbar) bindings[3]
        );
    this.closeButton.setTag(null);
    this.forwardButton = (ImageButton) bindings[2];
    this.forwardButton.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnItemClickCallback(this, 2);
    mCallback2 = new OnItemClickCallback(this, 1);
    Z();
  }

  @Override
  public void Z() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    h0();
  }

  @Override
  public boolean X() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (120 == variableId) {
      setViewModel((OutsourceArticleViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the LiveData read for the forward button, and 1 is the one read for the
        // close button.
        return onForwardChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable, variableId);
      case 1 :
        return onBackChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable, variableId);
    }
    return false;
  }
  private boolean onForwardChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsForward, int fieldId) {
    // Only fieldId 0 counts as a value change and sets bit 0x1. Any other id returns false, so the
    // base class does not schedule a rebind for it.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onBackChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBack, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void F() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.sysazo.travel.ui.article.OutsourceArticleViewModel viewModel = mViewModel;
    Drawable closeButtonBackground = null;
    Drawable forwardButtonBackground = null;

    // 0xf is any of the four dirty bits; the inner masks decide which LiveData to read again.
    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd covers bits 0x1, 0x4 and 0x8: a forward LiveData change, a new view model or a full
        // pass. For example, after only onBackChanged (0x2) this block is skipped and the forward
        // button keeps its image.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData viewModelIsForward = null;
            if (viewModel != null) {
                viewModelIsForward = viewModel.getRefreshingState();
            }
            q0(0, viewModelIsForward);
            // A missing view model, a missing LiveData and a null value all unbox to false, which
            // chooses the inactive image.
            boolean isForward = ViewDataBinding.safeUnbox((viewModelIsForward != null) ? (java.lang.Boolean) viewModelIsForward.getValue() : null);
            if (isForward) {
                // Bits 0x40 and 0x80 only record which branch was taken; no later test in F reads
                // them.
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            forwardButtonBackground = j.a_2.b(this.forwardButton.getContext(),
                    isForward ? R.drawable.ic_forward_active : R.drawable.ic_forward_inactive);
        }

        // 0xe covers bits 0x2, 0x4 and 0x8: a close-button LiveData change, a new view model or a
        // full pass.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.lifecycle.LiveData viewModelIsBack = null;
            if (viewModel != null) {
                viewModelIsBack = viewModel.getLoadingState();
            }
            q0(1, viewModelIsBack);
            boolean isBack = ViewDataBinding.safeUnbox((viewModelIsBack != null) ? (java.lang.Boolean) viewModelIsBack.getValue() : null);
            if (isBack) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            closeButtonBackground = j.a_2.b(this.closeButton.getContext(),
                    isBack ? R.drawable.ic_back_active : R.drawable.ic_back_inactive);
        }
    }
    // Click callbacks are attached only on the 0x8 pass, because they read mViewModel when
    // clicked.
    if ((dirtyFlags & 0x8L) != 0) {
        BindingAdapters.setOnClick(this.closeButton, mCallback2);
        BindingAdapters.setOnClick(this.forwardButton, mCallback1);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // Each drawable is applied under the same mask that computed it, so a drawable left null
        // by a skipped branch is never passed.
        p0.c_2.a(this.closeButton, closeButtonBackground);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        p0.c_2.a(this.forwardButton, forwardButtonBackground);
    }
  }
  // callback impls
  @Override
  public final void onPositionClicked(int callbackArg_0, android.view.View callbackArg_1) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    com.sysazo.travel.ui.article.OutsourceArticleViewModel viewModel = mViewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model a click does nothing, and ids other than 1 and 2 also fall through.
    if (viewModelJavaLangObjectNull) {
        switch(callbackArg_0) {
            case 1: {

                viewModel.emitReload();
                break;
            }
            case 2: {

                viewModel.emitRetry();
                break;
            }
        }
    }
  }
  @Override
  public void setViewModel(@Nullable com.sysazo.travel.ui.article.OutsourceArticleViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in both 0xd and 0xe, so a new view model rereads both LiveData values and registers
      // them again.
      mDirtyFlags  |= 0x4L;
    }
    notifyPropertyChanged(120);
    super.h0();
  }
}
