/*
 * Binds a keyword chip. executeBindings writes the chip's name into the chip text and attaches a
 * click listener to that text; a click passes the current chip to the view model's onKeywordClick.
 * Setters mark changed inputs in dirtyFlags and request a rebind, and executeBindings consumes
 * those bits under the lock, updating only the affected views. The view model is read only when a
 * click happens, so replacing it updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.data.local.ArticleKeywordChip;
import com.sysazo.travel.ui.article.ArticleDetailViewModel;

public class ArticleKeywordBinding extends ArticleDetailBinding3 implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView chipText;
    // listeners
    private final View.OnClickListener chipClickListener;
    // bit 0: viewModel, bit 1: keywordChip, bit 2: full rebind
    private long dirtyFlags = -1L;

    public ArticleKeywordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root layout and the chip text, both found by tag; there are no includes
        // and no id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ArticleKeywordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, so onFieldChange returns false.
        super(bindingComponent, root, 0
        );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chipText = (TextView) bindings[1];
        this.chipText.setTag(null);
        // listeners
        setRootTag(root);
        // The callback ignores its index, and this is the only listener the binding creates.
        this.chipClickListener = new ClickListener(this, 1);
        // Overwrites the initial -1 with 0x4, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // dirty flag
        final long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits under one lock keeps any bit set by a concurrent setter
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArticleKeywordChip chip = keywordChip;
        String chipName = null;
        // Mask 0x6 means keywordChip or a full rebind. With a null chip the name stays null and is
        // still written to the text view.
        if ((dirtyFlags & 0x6L) != 0L) {
            // keywordChip.getName()
            if ((dirtyFlags & 0x6L) != 0L) {
                if (chip != null) {
                    chipName = chip.getName();
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Only a full rebind attaches the listener, and the same instance is reused.
            ViewBindingAdapter.setClickListener(this.chipText, this.chipClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            p0.g_2.g(this.chipText, chipName);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // callbacks
    @Override
    public final void onPositionClicked(int Index, View view) {
        // localize variables for thread safety
        ArticleDetailViewModel model = viewModel;
        ArticleKeywordChip chip = keywordChip;
        // viewModel != null
        boolean hasViewModel = (model) != (null);
        // A click with no view model is ignored; a null chip is passed through unchanged.
        if (hasViewModel) {
            // viewModel.onKeywordClick(keywordChip)
            model.onKeywordClick(chip);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // Ids 120 and 68 match the ids the setters pass to notifyPropertyChanged. Unknown ids
        // return false.
        if (120 == variableId) {
            setViewModel((ArticleDetailViewModel) object);
        } else if (68 == variableId) {
            setKeywordChip((ArticleKeywordChip) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setKeywordChip(@Nullable ArticleKeywordChip keywordChip) {
        this.keywordChip = keywordChip;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ArticleDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0 is in no mask of executeBindings, so a new view model takes effect only at the
            // next click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

}
