/*
 * Binds the sign-in screen's three buttons to a SignInViewModel through click listeners only; no
 * view shows view model data. The constructor creates three listeners with ids 1 to 3, and
 * executeBindings installs them on the first pass. onPositionClicked maps each id to an emit call
 * on whichever view model is bound at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.OnItemClickListener;
import app.ui.binding.ViewBindingAdapter;
import com.sysazo.travel.R;

public class SignInBinding2 extends SignInBinding implements OnItemClickListener.OnItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views without binding expressions are found by id: toolbar goes into slot 4 and
   * google_restore_description into slot 5 of the six-slot array.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.google_restore_description, 5);
  }

  /**
   * Listener ids: mCallback11 is 1 (emitSignUpEvent, on googleLoginButton), mCallback9 is 2
   * (emitShowTermsEvent, on mailLoginButton) and mCallback10 is 3 (emitCloseEvent, on
   * loginButton).
   */
  @Nullable
  private final View.OnClickListener mCallback11;

  @Nullable
  private final View.OnClickListener mCallback9;

  @Nullable
  private final View.OnClickListener mCallback10;

  // state
  private long mDirtyFlags = -1L;

  public SignInBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SignInBinding2(@NonNull DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.Button) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
    this.googleLoginButton.setTag(null);
    this.loginButton.setTag(null);
    this.mailLoginButton.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback11 = new OnItemClickListener(this, 1);
    mCallback9 = new OnItemClickListener(this, 2);
    mCallback10 = new OnItemClickListener(this, 3);
    invalidateAll();
  }

  /**
   * Flag bits: 0x1 means the view model changed and 0x2 is a full refresh. Only 0x2 causes work in
   * executeBindings.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (120 == variableId) {
      setViewModel((com.sysazo.travel.ui.login.signin.SignInViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Swapping the view model sets bit 0x1, which executeBindings ignores. The listeners already
   * read viewModel when clicked, so the new one is used from the next click on.
   */
  @Override
  public void setViewModel(@Nullable com.sysazo.travel.ui.login.signin.SignInViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(120);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Installs the listeners only on a full refresh, which the constructor's invalidateAll
   * guarantees before the first pass.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapter.setClickListener(this.googleLoginButton, mCallback11);
      ViewBindingAdapter.setClickListener(this.loginButton, mCallback10);
      ViewBindingAdapter.setClickListener(this.mailLoginButton, mCallback9);
    }
  }

  @Override
  public final void onPositionClicked(int position, android.view.View callbackArg_0) {
    // Do not execute this listener
    // when the viewModel is not bound.
    final int flag = 0;

    // flag is the constant 0, so each case runs only when viewModel is non-null. With no view
    // model bound, clicks do nothing.
    switch(position) {
      case 1: {
        boolean value = false;
        value = flag != 0 || viewModel != null;
        if (value) {

          viewModel.emitSignUpEvent();
        }
        break;
      }
      case 2: {
        boolean value = false;
        value = flag != 0 || viewModel != null;
        if (value) {

          viewModel.emitShowTermsEvent();
        }
        break;
      }
      case 3: {
        boolean value = false;
        value = flag != 0 || viewModel != null;
        if (value) {

          viewModel.emitCloseEvent();
        }
        break;
      }
    }
  }
}
