/*
 * Fills a plan card from a ValroZo model: the name text shows the first area's name, the image
 * loads the model's title image and the description text shows the title. setModel stores the
 * model, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings reads
 * and clears the bits under the lock; when either bit is set, it reads all three values and pushes
 * them to the views together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ui.binding.ImageLoadBindings;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.PlanArea;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;

import java.util.List;

public class PlanBinding extends ValroZoForSpotDetailBinding {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final RoundedImageView imageView;
    /**
     * 0x1 means the model was set and 0x2 means a full invalidate; the constructor's invalidateAll
     * replaces this starting value with 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        // The image id takes slot 4 of the mapped array, which is the slot handed to the base
        // class as its CardView.
        VIEW_INDEXES.put(R.id.image, 4);
    }

    public PlanBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 5, INCLUDES, VIEW_INDEXES));
    }

    private PlanBinding(DataBindingComponent dataBindingComponent,
                View view,
                Object[] objArr) {
        // The 0 means no fields are observed, which is why onFieldChange always returns false.
        super(
                dataBindingComponent,
                view,
                0,
                (TextView) objArr[2],
                (CardView) objArr[4],
                (TextView) objArr[3]
        );
        nameText.setTag(null);
        rootLayout = (ConstraintLayout) objArr[0];
        rootLayout.setTag(null);
        imageView = (RoundedImageView) objArr[1];
        imageView.setTag(null);
        descriptionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (76 == variableId) {
            // Any other id is left unset, and the false return tells the caller so.
            setModel((ValroZo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ValroZo model) {
        this.model = model;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(76);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        ValroZo model = this.model;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String areaName = null;
        String mTitle = null;
        String mTitleImage = null;
        List<PlanArea> areas = null;

        // ValroZo is not observed, so the views refresh only through setModel or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            // read model.getTitle()
            if (model != null) {
                mTitle = model.getTitle();
            }

            if (model != null) {
                mTitleImage = model.getTitleImage();
            }

            if (model != null) {
                // read model.getAreas()
                areas = model.getAreas();
            }

            // getFromList returns null for an empty list as well as a null one. A plan with no
            // areas therefore gets a null areaName instead of throwing.
            PlanArea areas1 = areas != null ? ViewDataBinding.getFromList(areas, 0) : null;

            // read model.getAreas().get(0).getName()
            areaName = areas1 != null ? areas1.getName() : null;

        }

        // All three views are set from the same read, so a null model passes null for both texts
        // and for the image.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.bindText(nameText, areaName);
            ImageLoadBindings.loadImage(imageView, mTitleImage);
            TextBindingAdapter.bindText(descriptionText, mTitle);
        }
    }

}
