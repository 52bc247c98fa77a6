/*
 * Binds one section of a schedule list. A section object feeds the title, time, category, memo,
 * station name, first photo and save icon. An index picks the colour of the row's line divider,
 * and a title string is formatted into the address text. Each setter sets its bit in mDirtyFlags
 * and requests a rebind. executeBindings takes and clears the bits under the lock, then recomputes
 * only the values whose masks match. The section's saved flag is watched as local field 0, so
 * toggling it refreshes the icon alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.OnItemClickCallback;

import com.sysazo.travel.R;

/**
 * Implements the callback listener so the four OnItemClickCallback objects can route clicks back
 * through onPositionClicked.
 */
public class ValroZoSectionBinding3 extends ValroZoSectionBinding2 implements OnItemClickCallback.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These three views have IDs but no binding expressions. They take slots 13 to 15, after the
    // root in slot 0 and the tagged views in slots 1 to 12.
    sViewsWithIds.put(R.id.model_plan_point_top_line, 13);
    sViewsWithIds.put(R.id.model_plan_point_circle, 14);
    sViewsWithIds.put(R.id.model_plan_point_line, 15);
  }
  @Nullable
  private final android.widget.LinearLayout rootLayout;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener imageClickListener;
  @Nullable
  private final android.view.View.OnClickListener stationClickListener;
  @Nullable
  private final android.view.View.OnClickListener iconClickListener;
  @Nullable
  private final android.view.View.OnClickListener titleClickListener;

  public ValroZoSectionBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 16-entry array. The private constructor casts each entry to the view
    // type expected at its slot, so those slot numbers and sViewsWithIds must agree with the
    // layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ValroZoSectionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves one observable slot, local field 0, which executeBindings
    // uses for the section's saved flag.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[14]
        , (android.widget.TextView) bindings[8]
        , (com.sysazo.travel.ui.widget.AspectRatioImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[15]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[13]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[7]
        );
    // mapBindings located these views by their binding tags; clearing the tags frees them now that
    // the references are held.
    this.addressView.setTag(null);
    this.contentContainer.setTag(null);
    this.distanceView.setTag(null);
    this.durationView.setTag(null);
    this.fareView.setTag(null);
    this.iconView.setTag(null);
    this.photoView.setTag(null);
    this.lineDivider.setTag(null);
    this.noteView.setTag(null);
    this.stationView.setTag(null);
    this.timeView.setTag(null);
    this.titleView.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    imageClickListener = new OnItemClickCallback(this, 1);
    stationClickListener = new OnItemClickCallback(this, 2);
    iconClickListener = new OnItemClickCallback(this, 3);
    titleClickListener = new OnItemClickCallback(this, 4);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all pending bits with 0x20, the full-rebind bit. Every mask that
        // executeBindings tests includes it, so every view is refreshed.
        mDirtyFlags = 0x20L;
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
   * IDs 103, 71, 41 and 42 go to setSection, setItem, setIndex and setTitle; any other ID returns
   * false.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (103 == variableId) {
      setSection((com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection) variable);
    }
    else if (71 == variableId) {
      setItem((app.valrozo.ValroZoScheduleSectionListener) variable);
    }
    else if (41 == variableId) {
      setIndex((java.lang.Integer) variable);
    }
    else if (42 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x8 is tested only by the line-colour mask 0x28, so changing the index never re-reads the
   * section.
   */
  @Override
  public void setIndex(int index) {
    this.mIndex = index;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }
  /**
   * Bit 0x10 is tested only by the address-text mask 0x30.
   */
  @Override
  public void setTitle(@Nullable java.lang.String title) {
    this.mTitle = title;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }
  /**
   * Bit 0x4 appears in no mask in executeBindings. The item is read only when a click arrives, so
   * setting it updates no view.
   */
  @Override
  public void setItem(@Nullable app.valrozo.ValroZoScheduleSectionListener Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }
  /**
   * Bit 0x2 is in masks 0x22 and 0x23. A new section therefore refreshes the texts, photo and icon
   * visibility, and also re-registers the saved observable.
   */
  @Override
  public void setSection(@Nullable com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection Section) {
    this.mSection = Section;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(103);
    super.requestRebind();
  }

  /**
   * Local field 0 is the ObservableBoolean registered in executeBindings; changes on any other
   * local field are ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSectionSaved((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0x1, which executeBindings tests only through mask 0x23. The saved flag is re-read
   * and the icon redrawn, but the section texts are not. Returning true makes the base class
   * schedule a rebind.
   */
  private boolean onChangeSectionSaved(androidx.databinding.ObservableBoolean SectionSaved, int fieldId) {
    // field id 0 stands for a change of all properties
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing under the lock means a setter that runs during this pass leaves fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection section = mSection;
    java.lang.String sectionFromTime = null;
    java.lang.String sectionName = null;
    java.util.List<com.sysazo.travel.data.server.mocha.Image> sectionImages = null;
    androidx.databinding.ObservableBoolean sectionSaved = null;
    boolean sectionSavedGet = false;
    java.util.List<com.sysazo.travel.data.server.contents.Category> sectionCategories = null;
    int index = mIndex;
    java.lang.String sectionMemo = null;
    java.lang.String title = mTitle;
    // read section.images.get(0).path
    java.lang.String imagesGet0Path = null;

    // Mask 0x23 covers the saved flag, the section and full rebind, and this block re-reads the
    // saved observable whenever one of them is set.
    if ((dirtyFlags & 0x23L) != 0) {



      // The section's text fields and photo path are re-read only when the section changed or on
      // full rebind, not when only the saved flag fired.
      if ((dirtyFlags & 0x22L) != 0) {

        // A null section leaves every value read here null, and those nulls are passed to the
        // views below.
        if (section != null) {
          // read section.fromTime
          sectionFromTime = section.getFromTime();
          // read section.categories
          sectionCategories = section.getCategories();
          // read section.images
          sectionImages = section.getImages();
          // read section.name
          sectionName = section.getName();
          // read section.memo
          sectionMemo = section.getMemo();
        }


        // section.images != null
        boolean imagesJavaUtilListNull = false;
        // read section.images.get(0)
        com.sysazo.travel.data.server.mocha.Image imagesGet0 = null;
        // read section.images != null ? section.images.get(0) : null
        com.sysazo.travel.data.server.mocha.Image imagesImageNull = null;

        // Only a non-null, non-empty list yields a first image. For example, an empty list leaves
        // imagesGet0Path null, and loadImage is called with null.
        imagesJavaUtilListNull = (sectionImages) != (null) && !sectionImages.isEmpty();
        if (imagesJavaUtilListNull) {


          imagesGet0 = sectionImages.get(0);
        }
        if (imagesJavaUtilListNull) {
          imagesImageNull = imagesGet0;
        }



        // A null first element also leaves the path null.
        if ((imagesImageNull) != (null)) {
          imagesGet0Path = imagesImageNull.getPath();
        }
      }

      // isSaved is read whenever this block runs, so both a section change and a saved-flag change
      // pick up the current observable.
      if (section != null) {
        // read section.isSaved()
        sectionSaved = section.isSaved();
      }

      // Registers the observable as local field 0 so its changes reach onFieldChange. Passing
      // null, when there is no section or flag, drops any earlier registration, so an old
      // section's flag stops triggering rebinds.
      updateRegistration(0, sectionSaved);


      // With no observable, sectionSavedGet stays false and the icon is drawn as not saved.
      if (sectionSaved != null) {
        // read section.isSaved().get()
        sectionSavedGet = sectionSaved.get();
      }
    }
    // read isFirst ? @android:color/transparent : @color/model_plan_line_color
    int isFirstAndroidColorTransparantColorValroZoLineColor = 0;
    // read index == 0
    boolean isFirst = false;


    // Runs when the index changes or on full rebind. Example: index 0 gives isFirst true and the
    // transparent colour, so the first row's divider is invisible; index 3 gives the model plan
    // line colour.
    if ((dirtyFlags & 0x28L) != 0) {
          isFirst = (index) == (0);
      if((dirtyFlags & 0x28L) != 0) {
        if(isFirst) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
          // read isFirst ? @android:color/transparent : @color/model_plan_line_color
          isFirstAndroidColorTransparantColorValroZoLineColor = ((isFirst) ? (getColorFromResource(lineDivider, android.R.color.transparent)) : (getColorFromResource(lineDivider, R.color.model_plan_line_color)));
    }
    java.lang.String addressViewAndroidStringValroZoSpotPrefixTitle = null;

    // Runs when the title changes or on full rebind. The title is formatted into the spot-prefix
    // string resource, and the result goes to addressView below.
    if ((dirtyFlags & 0x30L) != 0) {
      // read addressView.getResources()
      android.content.res.Resources addressViewGetResources = addressView.getResources();
      // read addressView.getResources().getString(R.string.model_plan_spot_prefix, title)
      addressViewAndroidStringValroZoSpotPrefixTitle = addressViewGetResources.getString(R.string.model_plan_spot_prefix, title);
    }
    // The listeners are fixed objects built in the constructor, so they are attached once per full
    // rebind.
    if ((dirtyFlags & 0x20L) != 0) {

      app.ui.binding.ViewBindingAdapter.setOnClick(this.titleView, titleClickListener);
      app.ui.binding.ViewBindingAdapter.setOnClick(this.photoView, imageClickListener);
      this.stationView.setClickable(true);
      app.ui.binding.ViewBindingAdapter.setOnClick(this.stationView, stationClickListener);
      app.ui.binding.ViewBindingAdapter.setOnClick(this.iconView, iconClickListener);
    }
    // Uses the same mask as the block that read these locals, so they are never their initial
    // nulls unless the section itself supplied nulls.
    if ((dirtyFlags & 0x22L) != 0) {

      app.valrozo.ValroZoBindings.setAffiliateText(this.titleView, section);
      app.valrozo.ValroZoBindings.setAffiliateVisibility(this.durationView, section);
      app.valrozo.ValroZoBindings.setProviderText(this.fareView, section);
      app.valrozo.ValroZoBindings.setSalesInfoText(this.distanceView, section);
      app.valrozo.ValroZoBindings.setFormattedTime(this.timeView, sectionFromTime);
      app.valrozo.ValroZoBindings.setCategoryName(this.contentContainer, sectionCategories);
      adapters.TextBindingAdapter.setText(this.noteView, sectionMemo);
      app.ui.binding.ImageLoadBindings.loadImage(this.photoView, imagesGet0Path);
      adapters.TextBindingAdapter.setText(this.stationView, sectionName);
      app.valrozo.ValroZoBindings.setSectionIconVisibility(this.iconView, section);
    }
    // Same mask as the formatting step above, so the formatted text is always computed before it
    // is used here.
    if ((dirtyFlags & 0x30L) != 0) {

      adapters.TextBindingAdapter.setText(this.addressView, addressViewAndroidStringValroZoSpotPrefixTitle);
    }
    if ((dirtyFlags & 0x28L) != 0) {

      // The colour int is wrapped in a drawable before being applied as the divider's background.
      adapters.ViewBackgroundBindingAdapter.setBackground(this.lineDivider, adapter.ColorBindingUtils.convertColorToDrawable(isFirstAndroidColorTransparantColorValroZoLineColor));
    }
    // Sets both tint and icon from the saved state. Mask 0x23 lets a change pushed by the
    // observable alone update them.
    if ((dirtyFlags & 0x23L) != 0) {

      app.ui.binding.FavoriteBindings.setFavoriteTintList(this.iconView, sectionSavedGet);
      app.ui.binding.FavoriteBindings.setFavoriteIcon(this.iconView, sectionSavedGet);
    }
  }
  // callback impls
  @Override
  public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
    // sectionSaved
    androidx.databinding.ObservableBoolean sectionSaved = null;
    // item != null
    boolean itemJavaLangObjectNull = false;
    // section != null
    boolean sectionJavaLangObjectNull = false;
    // sectionSaved != null
    boolean sectionSavedJavaLangObjectNull = false;
    // item != null && section != null
    boolean itemJavaLangObjectNullSectionJavaLangObjectNullSectionSavedJavaLangObjectNull = false;



    // Each case reads mSection and mItem at click time, so a click sees the latest setters, not
    // the values from the last executeBindings.
    switch(sourceId) {
      case 1: {
        // section
        com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection section1 = mSection;
        // item
        app.valrozo.ValroZoScheduleSectionListener item1 = mItem;
        // item != null
        boolean itemJavaLangObjectNull1 = (item1) != (null);
        // Only the item is checked for null, so the section may be passed on as null.
        if (itemJavaLangObjectNull1) {
          // item::onSectionMoved
          item1.onSectionMoved(section1);
        }
        break;
      }
      case 2: {
        // section
        com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection section2 = mSection;
        // item
        app.valrozo.ValroZoScheduleSectionListener item2 = mItem;
        // item != null
        boolean itemJavaLangObjectNull2 = (item2) != (null);
        if (itemJavaLangObjectNull2) {
          // item::onSectionSelected
          item2.onSectionSelected(section2);
        }
        break;
      }
      case 3: {
        // section
        com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection section3 = mSection;
        // item
        app.valrozo.ValroZoScheduleSectionListener item3 = mItem;
        // item != null
        itemJavaLangObjectNull = (item3) != (null);
        // section != null
        sectionJavaLangObjectNull = (section3) != (null);
        // item != null && section != null
        itemJavaLangObjectNullSectionJavaLangObjectNullSectionSavedJavaLangObjectNull = itemJavaLangObjectNull && sectionJavaLangObjectNull;
        // The icon click needs the item, the section and its observable all present, and it passes
        // the opposite of the current saved value. Example: a section saved as true calls
        // onSectionChanged(section, false). The observable itself is not changed here.
        if (itemJavaLangObjectNullSectionJavaLangObjectNullSectionSavedJavaLangObjectNull) {
          // section.isSaved()
          sectionSaved = section3.isSaved();
          // sectionSaved != null
          sectionSavedJavaLangObjectNull = (sectionSaved) != (null);
          if (sectionSavedJavaLangObjectNull) {
            // item::onSectionChanged
            item3.onSectionChanged(section3, !sectionSaved.get());
          }
        }
        break;
      }
      case 4: {
        // section
        com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection section4 = mSection;
        // item
        app.valrozo.ValroZoScheduleSectionListener item4 = mItem;
        // item != null
        boolean itemJavaLangObjectNull4 = (item4) != (null);
        // The title view's listener carries source ID 4, so a title tap ends here in
        // onSectionRemoved.
        if (itemJavaLangObjectNull4) {
          // item::onSectionRemoved
          item4.onSectionRemoved(section4);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): section.isSaved()
      flag 1 (0x2L): section
      flag 2 (0x4L): item
      flag 3 (0x8L): index
      flag 4 (0x10L): title
      flag 5 (0x20L): full rebind
      flag 6 (0x40L): @color/model_plan_line_color
      flag 7 (0x80L): @android:color/transparent
    flag mapping end*/
}
