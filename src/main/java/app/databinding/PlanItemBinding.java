/*
 * Binds one address area row from a single AddressAreaItem. The item decides the title and
 * subtitle text, the subtitle size, the container's horizontal margin, a circular image, and
 * whether the icons, title and divider show. setItem records a dirty bit and requests a rebind.
 * executeBindings reads the item once, derives every value, then writes them all to the views in
 * one block. Two item booleans shape the row: isGroupTitle() selects the compact layout and
 * isForceOpen() hides the divider.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import adapters.ViewBackgroundBindingAdapter;
import app.ui.binding.ImageLoadBindings;
import address.area.AddressAreaItem;
import com.sysazo.travel.R;

public class PlanItemBinding extends IconRowBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  // state
  private long mDirtyFlags = -1L;

  public PlanItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses seven slots: slot 0 is the RelativeLayout root and slots 1 to 6 go to the superclass
    // views. No view needs an id-based lookup, so both tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PlanItemBinding(@NonNull DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        );
    this.iconA.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.container.setTag(null);
    this.divider.setTag(null);
    this.iconB.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Flag bits: 0x1 means the item changed and 0x2 is a full refresh. Both lead to the same work,
   * since executeBindings tests only the combined mask 0x3.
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

  /**
   * Only id 6, the id setItem notifies with, is accepted; every other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setItem((AddressAreaItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable AddressAreaItem Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  /**
   * The item is not observed. Changes inside it reach the views only through another setItem or
   * invalidateAll.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With a null item every boolean stays false and every string null. All views then become
   * VISIBLE, the texts and image loader receive null, the subtitle size is text_size_medium and
   * the margin is body_margin_normal.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewVISIBLEViewGONE = 0;
    AddressAreaItem item = this.item;
    java.lang.String itemImageUrl = null;
    boolean itemIsCompact = false;
    int viewVISIBLEViewGONE1 = 0;
    java.lang.String itemSubtitle = null;
    boolean itemHideDivider = false;
    float isSubtitleSize = 0;
    float isMarginSize = 0;
    java.lang.String itemTitle = null;

    // Example: an item whose isGroupTitle() is true gives View.GONE for iconA, iconB and the
    // title, text_size_xlarge for the subtitle and body_margin_wide for the container. An item
    // whose isForceOpen() is true separately sets the divider to GONE.
    if ((dirtyFlags & 0x3L) != 0) {



        if (item != null) {
            // read item.isCompact
            itemIsCompact = item.isGroupTitle();
            // read item.imageUrl
            itemImageUrl = item.getImgUrl();
            // read item.getSubtitle()
            itemSubtitle = item.getRegion();
            // read item.hideDivider
            itemHideDivider = item.isForceOpen();
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemIsCompact) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemHideDivider) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if (item != null) {
            // read item.title
            itemTitle = item.getTitle();
        }


        // read item.isCompact ? View.GONE : View.VISIBLE
        viewVISIBLEViewGONE = itemIsCompact ? View.GONE : View.VISIBLE;
        // read item.hideDivider ? View.GONE : View.VISIBLE
        viewVISIBLEViewGONE1 = itemHideDivider ? View.GONE : View.VISIBLE;


            // read item.isCompact ? @dimen/text_size_xlarge : @dimen/text_size_medium
            isSubtitleSize = itemIsCompact ? subtitleText.getResources().getDimension(R.dimen.text_size_xlarge) : subtitleText.getResources().getDimension(R.dimen.text_size_medium);
            // read item.isCompact ? @dimen/body_margin_wide : @dimen/body_margin_normal
            isMarginSize = itemIsCompact ? container.getResources().getDimension(R.dimen.body_margin_wide) : container.getResources().getDimension(R.dimen.body_margin_normal);
    }
    // iconA, iconB and titleText all take their visibility from the same value, so they always
    // show or hide together.
    if ((dirtyFlags & 0x3L) != 0) {
      this.iconA.setVisibility(viewVISIBLEViewGONE);
      this.divider.setVisibility(viewVISIBLEViewGONE1);
      this.iconB.setVisibility(viewVISIBLEViewGONE);
      // loadCircleImage is called even when iconB is hidden, so compact rows still pass their
      // image url to the loader.
      ImageLoadBindings.loadCircleImage(this.iconB, itemImageUrl);
      TextBindingAdapter.setText(this.subtitleText, itemSubtitle);
      TextBindingAdapter.setTextSize(this.subtitleText, isSubtitleSize);
      ViewBackgroundBindingAdapter.setHorizontalMargin(this.container, isMarginSize);
      this.titleText.setVisibility(viewVISIBLEViewGONE);
      TextBindingAdapter.setText(this.titleText, itemTitle);
    }
  }
}
