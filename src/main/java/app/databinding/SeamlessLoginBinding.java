/*
 * Binds a login screen with two clickable views, the login button and the title text. The only
 * view work is attaching their click listeners on a full rebind. A click dispatches on its index
 * to the view model's startSeamlessLogin or requestNavigate, reading the view model when the click
 * happens. Setting the view model marks bit 0 and requests a rebind, but no view depends on it, so
 * that pass changes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.login.SeamlessLoginViewModel;

public class SeamlessLoginBinding extends LoginBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The toolbar has no binding expression; it is found by id into slot 3 and then handed to
        // the base class.
        viewsWithIds.put(R.id.toolbar, 3);
    }

    // views
    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final Button loginButton;
    @NonNull
    private final TextView titleText;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    // bit 0: viewModel changed, bit 1: full rebind
    private long dirtyFlags = -1L;

    public SeamlessLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the layout, button and title text are found by tag, and the toolbar by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private SeamlessLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Toolbar) bindings[3]);
        // views
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.loginButton = (Button) bindings[1];
        this.loginButton.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        // listeners
        setRootTag(root);
        // Cases 1 and 2 in onPositionClicked match the numbers these two listeners are built with.
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        // Replaces the initial -1 with 0x2, so the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // dirty flag
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is the full-rebind bit. Bit 0 from setViewModel is cleared by the snapshot above
        // without any view update.
        if ((dirtyFlags & 0x2L) != 0L) {
            ViewBindingAdapter.setClickListener(this.loginButton, this.firstClickListener);
            ViewBindingAdapter.setClickListener(this.titleText, this.secondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // callbacks
    @Override
    public final void onPositionClicked(int Index, View view) {
        boolean hasViewModel = false;
        SeamlessLoginViewModel model = viewModel;
        // An index other than 1 or 2 does nothing. In either case, a null view model drops the
        // click.
        switch (Index) {
            case 1:
                // viewModel != null
                hasViewModel = (model) != (null);
                if (hasViewModel) {
                    model.startSeamlessLogin();
                }
                break;
            case 2:
                // viewModel != null
                hasViewModel = (model) != (null);
                if (hasViewModel) {
                    model.requestNavigate();
                }
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // Only 120 is accepted; any other id returns false.
        if (120 == variableId) {
            setViewModel((SeamlessLoginViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SeamlessLoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The bit makes hasPendingBindings report a pending pass until executeBindings clears
            // it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

}
