/*
 * Binds a recommended pickup and its article onto a card. setPickup and setArticle store their
 * values, mark bits in dirtyFlags and request a rebind. executeBindings later reads and clears
 * those bits to decide which views to refresh. Bit 1 is the pickup, bit 2 the article and bit 4 a
 * full invalidation. The image depends on both variables, while the texts and visibilities depend
 * only on the pickup. The dirty bits are read and written under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.dalroRel.ui.ProviderImageBinder;
import app.ui.binding.TextBindings;
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelProvider;
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelRecommendPickup;
import com.sysazo.travel.ui.widget.AspectRatioImageView;
import dalrorel.DalroRelSectionsKt;
import dalrorel.DalroRelView;

public class DalroRelPickupBinding extends DalroRelPickupArticleItemBinding {
    /**
     * Both are null, so mapBindings finds no included layouts and no views by id, and every view
     * is found by its index tag.
     */
    private static final ViewDataBinding.IncludedLayouts dirtyFlagsMask;
    private static final SparseIntArray sparseIds;

    static {
        dirtyFlagsMask = null;
        sparseIds = null;
    }

    private final ConstraintLayout containerLayout;
    private final TextView providerNameView;
    private final TextView prefecturesNameView;
    private long dirtyFlags = -1;

    public DalroRelPickupBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are mapped, indices 0 through 6, one for each view this binding uses.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, dirtyFlagsMask, sparseIds));
    }

    private DalroRelPickupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AspectRatioImageView) bindings[1],
                (TextView) bindings[4],
                (ImageButton) bindings[5],
                (TextView) bindings[6]);
        // Each view has now been located by index, so its tag is cleared and left free.
        image.setTag(null);
        title.setTag(null);
        button.setTag(null);
        description.setTag(null);
        containerLayout = (ConstraintLayout) bindings[0];
        containerLayout.setTag(null);
        providerNameView = (TextView) bindings[2];
        providerNameView.setTag(null);
        prefecturesNameView = (TextView) bindings[3];
        prefecturesNameView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first executeBindings fills every view even if no
        // variable has been set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean providerNameExist;
        boolean categoryNameExist;
        long dirtyFlags;
        String imageUrl;
        String prefecturesName;
        String pickupTitle;
        String categoryName;
        String providerName = null;
        int providerNameVisibility;
        int categoryNameVisibility;
        int prefecturesNameVisibility;
        // Snapshot and clear under the lock. A setter that runs during binding sets its bit again,
        // and the next pass picks it up instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DalroRelRecommendPickup Pickup = this.pickup;
        DalroRelView Article = this.article;
        // Mask 7 covers a pickup change, an article change or a full rebind. An article change
        // alone reaches this branch but skips the text updates, which are guarded by mask 5.
        if ((7 & dirtyFlags) != 0) {
            if (Pickup != null) {
                imageUrl = Pickup.getImageUrl();
            } else {
                imageUrl = null;
            }
            if ((5 & dirtyFlags) != 0) {
                DalroRelProvider provider;
                if (Pickup != null) {
                    prefecturesName = Pickup.getPrefecturesName();
                    pickupTitle = Pickup.getTitle();
                    categoryName = Pickup.getCategoryName();
                    provider = Pickup.getProvider();
                } else {
                    prefecturesName = null;
                    pickupTitle = null;
                    categoryName = null;
                    provider = null;
                }
                // Visibility becomes View.VISIBLE (0) when a value is present and View.GONE (8)
                // when it is null. An empty but non-null string stays visible.
                boolean prefecturesNameExist = prefecturesName != null;
                categoryNameExist = categoryName != null;
                if ((dirtyFlags & 5) != 0) {
                    if (prefecturesNameExist) {
                        dirtyFlags |= 16;
                    } else {
                        dirtyFlags |= 8;
                    }
                }
                if ((dirtyFlags & 5) != 0) {
                    if (categoryNameExist) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // providerName stays null when the pickup or its provider is missing, and that
                // hides the description view below.
                if (provider != null) {
                    providerName = provider.getName();
                }
                if (prefecturesNameExist) {
                    prefecturesNameVisibility = 0;
                } else {
                    prefecturesNameVisibility = 8;
                }
                if (categoryNameExist) {
                    categoryNameVisibility = 0;
                } else {
                    categoryNameVisibility = 8;
                }
                providerNameExist = providerName != null;
                if ((dirtyFlags & 5) != 0) {
                    if (providerNameExist) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if (providerNameExist) {
                    providerNameVisibility = 0;
                } else {
                    providerNameVisibility = 8;
                }
            } else {
                prefecturesName = null;
                pickupTitle = null;
                categoryName = null;
                providerNameVisibility = 0;
                categoryNameVisibility = 0;
                prefecturesNameVisibility = 0;
            }
        } else {
            imageUrl = null;
            prefecturesName = null;
            pickupTitle = null;
            categoryName = null;
            providerNameVisibility = 0;
            categoryNameVisibility = 0;
            prefecturesNameVisibility = 0;
        }
        if ((7 & dirtyFlags) != 0) {
            // Example: after setArticle alone, dirtyFlags is 2, so only this image call runs, with
            // the new article.
            DalroRelSectionsKt.bindTtImage(this.image, imageUrl, Article);
        }
        if ((5 & dirtyFlags) != 0) {
            TextBindings.bindHtmlText(this.title, pickupTitle);
            ProviderImageBinder.bindProviderImage(this.button, Pickup);
            // The description view shows the provider name and providerNameView shows the category
            // name. Each view's visibility follows the same value it displays.
            TextBindingAdapter.bindText(this.description, providerName);
            this.description.setVisibility(providerNameVisibility);
            TextBindingAdapter.bindText(this.providerNameView, categoryName);
            this.providerNameView.setVisibility(categoryNameVisibility);
            TextBindingAdapter.bindText(this.prefecturesNameView, prefecturesName);
            this.prefecturesNameView.setVisibility(prefecturesNameVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits from setters whose changes have not been
            // bound yet.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the bits instead of OR-ing them, but bit 4 falls inside both masks,
            // so every view is still refreshed.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 86 maps to the pickup and 71 to the article. Any other id returns false, so the
        // caller knows the variable is not part of this layout. A value of the wrong type makes
        // the cast throw ClassCastException.
        if (86 == variableId) {
            setPickup((DalroRelRecommendPickup) variable);
        } else if (71 != variableId) {
            return false;
        } else {
            setArticle((DalroRelView) variable);
        }
        return true;
    }

    @Override
    public void setArticle(DalroRelView Article) {
        // Stores the value first, then sets bit 2 under the lock, notifies observers of property
        // 71 and schedules the rebind.
        this.article = Article;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setPickup(DalroRelRecommendPickup Pickup) {
        this.pickup = Pickup;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
}
