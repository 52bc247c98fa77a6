/*
 * Concrete binding that renders one InterestLabelGroup as a row with a label, an arrow icon chosen
 * by name, an image view and a separator. setModel, or o0 with variable id 29, stores the model
 * and sets dirty bit 1, and Z sets bit 2 at construction. F snapshots and clears the bits. When
 * either bit is set, it reads highlighted, title, getTitle() and checked from the model and pushes
 * the derived visibilities, icon and text to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.genre.InterestLabelGroup;
import app.ui.binding.ImageResourceBindings;

import com.sysazo.travel.R;

public class GenreGroupBinding extends AbstractItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 5 is the same one the private constructor casts to LinearLayout for the title
        // container.
        sViewsWithIds.put(R.id.genre_group_title_container, 5);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    // pending-change bits; -1 marks every binding dirty
    private long dirtyFlags = -1;

    public GenreGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 matches the slots 0 through 5 that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.c0(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GenreGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (View) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[5]);

        this.imageView.setTag(null);
        this.separatorView.setTag(null);
        this.arrowIcon.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        n0(root);
        Z();
    }

    @Override
    protected void F() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on one model even if setModel runs
        // meanwhile.
        InterestLabelGroup model = this.mModel;

        boolean modelHighlighted = false;
        boolean modelChecked = false;
        boolean modelCheckedBoolean = false;
        int imageViewVISIBLE = 0;
        String modelTitle = null;
        String modelDisplayName = null;
        if ((dirtyFlags & 3) != 0) {
            // With a null model, highlighted and checked stay false and both strings stay null, so
            // the image view and separator end up visible (0) and the icon and label receive null.
            if (model != null) {
                modelHighlighted = model.highlighted;
                modelTitle = model.title;
                modelDisplayName = model.getTitle();
                modelChecked = model.checked;
            }
            if ((dirtyFlags & 3) != 0) {
                if (modelHighlighted) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (modelChecked) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // Example: highlighted true gives 8, View.GONE, which hides imageView; false gives 0,
            // View.VISIBLE.
            if (modelHighlighted) {
                imageViewVISIBLE = 8;
            } else {
                imageViewVISIBLE = 0;
            }
            modelCheckedBoolean = modelChecked;
        }

        int modelCheckedViewGONEModelCheckedViewVISIBLE = 0;
        if ((dirtyFlags & 3) != 0) {
            // A checked model hides the separator with 8, View.GONE; an unchecked one shows it
            // with 0.
            if (modelCheckedBoolean) {
                modelCheckedViewGONEModelCheckedViewVISIBLE = 8;
            } else {
                modelCheckedViewGONEModelCheckedViewVISIBLE = 0;
            }
        }
        // All four views are rewritten together whenever bit 1 or 2 is pending; no single field is
        // tracked on its own.
        if ((dirtyFlags & 3) != 0) {
            this.imageView.setVisibility(imageViewVISIBLE);
            this.separatorView.setVisibility(modelCheckedViewGONEModelCheckedViewVISIBLE);
            // The icon is looked up from the model.title field, while the label below shows
            // model.getTitle().
            ImageResourceBindings.setLargeImageByName(this.arrowIcon, modelTitle);
            TextBindingAdapter.setText(this.labelText, modelDisplayName);
        }
    }

    @Override
    public boolean X() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void Z() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        h0();
    }

    @Override
    protected boolean d0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean o0(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setModel((InterestLabelGroup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable InterestLabelGroup model) {
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        i(29);
        super.h0();
    }
}
