/*
 * Binds a recommended spot onto a list row and reports clicks on the row through a callback. The
 * setters for title, position, click callback and spot store their values, set dirty bits 1, 2, 4
 * and 8, and request a rebind. invalidateAll sets bit 16. executeBindings redraws the texts, image
 * and divider only when bit 8 or 16 is set (mask 24), and attaches the click listener only on a
 * full rebind. The title, position and callback are never drawn; onPositionClicked reads them at
 * click time, so changing them needs no redraw.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.listener.OnItemClickListener;
import app.dalroRel.ui.SpotListAdapter;
import app.ui.binding.ClickBindings;
import dalrorel.DalroRelSectionsKt;

public class DalroRelRecommendSpotBinding extends DalroRelSpotBinding2 implements OnItemClickListener.OnItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts dirtyFlagsMask;
    private static final SparseIntArray sparseIds;

    static {
        dirtyFlagsMask = null;
        sparseIds = null;
    }

    /**
     * Created once in the constructor with this binding as the callback and id 1. The same
     * listener instance is reused for every bind.
     */
    private final View.OnClickListener clickListener;
    private final LinearLayout containerLayout;
    private long dirtyFlags = -1;

    public DalroRelRecommendSpotBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots are mapped, indices 0 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, dirtyFlagsMask, sparseIds));
    }

    private DalroRelRecommendSpotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (LinearLayout) bindings[4],
                (RoundedImageView) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[3]);
        titleText.setTag(null);
        subtitleText.setTag(null);
        distanceText.setTag(null);
        container.setTag(null);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        image.setTag(null);
        priceText.setTag(null);
        countText.setTag(null);
        setRootTag(root);
        // The listener must exist before invalidateAll, because the first binding pass attaches it
        // to the row.
        clickListener = new OnItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Boolean affiliate;
        String imageUrl;
        String spotName;
        String prefecturesName;
        String categoryName;
        String spotDescription;
        boolean categoryNameExists;
        boolean introductionExists;
        boolean dividerShown;
        int introductionVisibility;
        int showDividers;
        // Reads and clears the pending bits under the lock. Bits that setters set during this pass
        // survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DalroRelRecommendSpot model = this.spot;
        if ((24 & dirtyFlags) != 0) {
            if (model != null) {
                categoryName = model.getCategoryName();
                affiliate = model.isTicketAffiliate();
                imageUrl = model.getImageUrl();
                spotName = model.getName();
                prefecturesName = model.getPrefecturesName();
                spotDescription = model.getIntroduction();
            } else {
                categoryName = null;
                affiliate = null;
                imageUrl = null;
                spotName = null;
                prefecturesName = null;
                spotDescription = null;
            }
            // A null spot leaves every text null, so the introduction view is hidden and no
            // divider is shown.
            categoryNameExists = categoryName != null;
            introductionExists = spotDescription != null;
            if ((dirtyFlags & 24) != 0) {
                if (categoryNameExists) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 24) != 0) {
                if (introductionExists) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. Only the introduction view changes
            // visibility; the other texts are bound even when null.
            if (introductionExists) {
                introductionVisibility = 0;
            } else {
                introductionVisibility = 8;
            }
        } else {
            imageUrl = null;
            spotName = null;
            prefecturesName = null;
            categoryName = null;
            spotDescription = null;
            categoryNameExists = false;
            affiliate = null;
            introductionVisibility = 0;
        }
        // Bit 1024 was set above only when the category name is non-null, so this is true only
        // when both a category and a prefecture exist. Example: a prefecture with a null category
        // gives bit 512 instead, so there is no divider.
        dividerShown = (dirtyFlags & 1024) != 0 && prefecturesName != null;
        if ((24 & dirtyFlags) != 0) {
            if (!categoryNameExists) {
                dividerShown = false;
            }
            if ((dirtyFlags & 24) != 0) {
                if (dividerShown) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            // middle divider only when both the prefecture and the category are shown
            if (dividerShown) {
                // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE and 0 is SHOW_DIVIDER_NONE.
                showDividers = 2;
            } else {
                showDividers = 0;
            }
        } else {
            showDividers = 0;
        }
        if ((dirtyFlags & 24) != 0) {
            DalroRelSectionsKt.bindAffiliateReservation(this.titleText, affiliate);
            TextBindingAdapter.bindText(this.subtitleText, prefecturesName);
            TextBindingAdapter.bindText(this.distanceText, categoryName);
            DalroRelSectionsKt.loadImageWithPlaceholder(this.image, imageUrl);
            TextBindingAdapter.bindText(this.priceText, spotDescription);
            this.priceText.setVisibility(introductionVisibility);
            TextBindingAdapter.bindText(this.countText, spotName);
            // setShowDividers exists only from API level 11, so the call is guarded by the build
            // SDK check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.container.setShowDividers(showDividers);
            }
        }
        // Only invalidateAll sets bit 16. The listener is attached on the first pass and not again
        // after later setter calls.
        if ((16 & dirtyFlags) != 0) {
            ClickBindings.setOnClick(this.containerLayout, this.clickListener);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 70, 91, 71 and 107 map to the title, position, click callback and spot. Any other id
        // returns false. Passing null for the position makes the unboxing throw
        // NullPointerException.
        if (70 == variableId) {
            setText((String) variable);
        } else if (91 == variableId) {
            setPosition((Integer) variable);
        } else if (71 == variableId) {
            setItem((SpotListAdapter.SpotClickCallback) variable);
        } else if (107 != variableId) {
            return false;
        } else {
            setSpot((DalroRelRecommendSpot) variable);
        }
        return true;
    }

    @Override
    public void setText(String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setItem(SpotListAdapter.SpotClickCallback Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setSpot(DalroRelRecommendSpot Spot) {
        this.spot = Spot;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public final void onPositionClicked(int _position, View _v) {
        String Title = this.title;
        int Position = this.position;
        SpotListAdapter.SpotClickCallback Item = this.item;
        DalroRelRecommendSpot SpotModel = this.spot;
        boolean itemNotNull = Item != null;
        if (itemNotNull) {
            Item.onSpotClick(SpotModel, Title, Position);
        }
    }
}
