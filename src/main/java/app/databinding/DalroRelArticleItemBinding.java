/*
 * Fills one article row from a DalroRelRecommendArticle and passes row clicks to an
 * ArticleAdapter.ArticleClickListener. Each setter stores its variable, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the object lock.
 * It pushes text, images, footer visibility and divider mode into the views only when the article
 * bit or the initial 0x10 bit is set. Label, position and listener appear in no view;
 * onPositionClicked reads them at click time, so setting them only marks bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.dalroRel.ui.ArticleAdapter;
import app.listener.ClickListener;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextBindings;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelProvider;
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendArticle;
import com.sysazo.travel.ui.widget.AspectRatioRoundedImageView;

public class DalroRelArticleItemBinding extends DalroRelArticleBinding
    implements ClickListener.OnItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout container2;

  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;

  public DalroRelArticleItemBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects the 8 tagged views of the layout into an array indexed by tag. The
    // private constructor then casts each slot to its view type, and slot 0, the outer
    // LinearLayout, is kept here as container2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DalroRelArticleItemBinding(@NonNull DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (AspectRatioRoundedImageView) bindings[1]
        , (TextView) bindings[5]
        , (AspectRatioRoundedImageView) bindings[6]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[2]
        );
    // The tags that located these views during mapBindings are cleared once each view is held in a
    // field.
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.thumbnailView.setTag(null);
    this.captionView.setTag(null);
    this.secondThumbnailView.setTag(null);
    this.footerView.setTag(null);
    this.container.setTag(null);
    this.container2 = (LinearLayout) bindings[0];
    this.container2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    // Runs last so that the first binding pass sees every view field already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces the flags rather than ORing into them. Both the 0x18 and 0x10 masks in
      // executeBindings include 0x10, so one invalidate rebinds all views and re-attaches the
      // click listener.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings has consumed the flags, and again after any
      // setter call.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id maps to one variable; for example setVariable(91, 3) unboxes 3 and calls
    // setPosition. An id outside these four returns false so the caller knows nothing was set.
    if (70 == variableId) {
      setLabel((String) variable);
    }
    else if (91 == variableId) {
      setPosition((Integer) variable);
    }
    else if (71 == variableId) {
      setListener((ArticleAdapter.ArticleClickListener) variable);
    }
    else if (7 == variableId) {
      setArticle((DalroRelRecommendArticle) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means setter calls made while this pass runs set fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DalroRelRecommendArticle article2 = article;
    DalroRelProvider article2Provider = null;
    java.lang.String article2Title = null;
    java.lang.String article2PrefecturesName = null;
    java.lang.String article2ImageUrl = null;
    java.lang.String article2CategoryName = null;
    java.lang.String article2ProviderImageUrl = null;
    java.lang.String article2ProviderName = null;
    boolean article2ProviderIsNull = false;
    boolean article2CategoryNameJavaLangObjectNull = false;
    int footerViewVisibility = 0;
    int containerShowDividers = 0;

    // 0x18 covers the article bit 0x8 and the initial bit 0x10. A pass triggered only by label,
    // position or listener skips every view update below.
    if ((dirtyFlags & 0x18L) != 0) {
      // With a null article every extracted value stays null, so texts and images are bound to
      // null and the footer ends up GONE.
      if (article2 != null) {
        article2Provider = article2.getProvider();
        article2Title = article2.getTitle();
        article2PrefecturesName = article2.getPrefecturesName();
        article2ImageUrl = article2.getImageUrl();
        article2CategoryName = article2.getCategoryName();
      }

      // field article.provider == null
      article2ProviderIsNull = (article2Provider) == (null);
      // field article.categoryName != null
      article2CategoryNameJavaLangObjectNull = (article2CategoryName) != (null);
      if ((dirtyFlags & 0x18L) != 0) {
        if (article2ProviderIsNull) {
          dirtyFlags |= 1024L;
        }
        else {
          dirtyFlags |= 512L;
        }
      }
      if ((dirtyFlags & 0x18L) != 0) {
        if (article2CategoryNameJavaLangObjectNull) {
          dirtyFlags |= 4096L;
        }
        else {
          dirtyFlags |= 2048L;
        }
      }
      if (article2Provider != null) {
        // field article.provider.imageUrl
        article2ProviderImageUrl = article2Provider.getImageUrl();
        // field article.provider.name
        article2ProviderName = article2Provider.getName();
      }
      if ((dirtyFlags & 0x18L) != 0) {
        if (article2ProviderName == null) {
          dirtyFlags |= 64L;
        }
        else {
          dirtyFlags |= 32L;
        }
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // field article.provider == null ? null : article.provider.name
      boolean footerVisible = (article2ProviderIsNull ? null : article2ProviderName) != null;
      if ((dirtyFlags & 0x18L) != 0) {
        if (footerVisible) {
          dirtyFlags |= 256L;
        }
        else {
          dirtyFlags |= 128L;
        }
      }
      footerViewVisibility = footerVisible ? View.VISIBLE : View.GONE;
    }
    else {
      article2ProviderName = null;
    }
    // dividers only when both the prefecture and the category are present
    boolean showDividers = (dirtyFlags & 0x1000L) != 0 && article2PrefecturesName != null;
    // Bit 0x1000 was set above only for a non-null category. Prefecture and category both non-null
    // give SHOW_DIVIDER_MIDDLE, while a null category forces 0 and the container draws no
    // dividers.
    if ((dirtyFlags & 0x18L) != 0) {
      if (!article2CategoryNameJavaLangObjectNull) {
        showDividers = false;
      }
      if ((dirtyFlags & 0x18L) != 0) {
        if (showDividers) {
          dirtyFlags |= 16384L;
        }
        else {
          dirtyFlags |= 8192L;
        }
      }
      containerShowDividers = showDividers ? LinearLayout.SHOW_DIVIDER_MIDDLE : 0;
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // The title view shows the prefecture name and the subtitle view the category; the article
      // title goes to captionView through the HTML text binding.
      TextBindingAdapter.bindText(this.titleView, article2PrefecturesName);
      TextBindingAdapter.bindText(this.subtitleView, article2CategoryName);
      ImageLoadBindings.loadImage(this.thumbnailView, article2ImageUrl);
      TextBindings.bindHtmlText(this.captionView, article2Title);
      ImageLoadBindings.loadImage(this.secondThumbnailView, article2ProviderImageUrl);
      TextBindingAdapter.bindText(this.footerView, article2ProviderName);
      this.footerView.setVisibility(footerViewVisibility);
      // LinearLayout.setShowDividers exists from API level 11, hence the guard.
      if(getBuildSdkInt() >= 11) {
        this.container.setShowDividers(containerShowDividers);
      }
    }
    // Only the initial pass attaches the click listener; later article changes leave it in place.
    if ((dirtyFlags & 0x10L) != 0) {
      ViewBindingAdapter.setClickListener(this.container2, mCallback1);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onPositionClicked(int position, android.view.View view) {
    // article.label
    java.lang.String article2Label = label;
    // listener
    ArticleAdapter.ArticleClickListener listener2 = listener;
    // listener != null
    boolean article2LabelLangStringIdBtn_star_orgJavaLangObjectNull = false;
    // position
    int article2LabelLangStringIdBtn_star_orgJavaLangObjectNullPosition2 = this.position;
    // article
    DalroRelRecommendArticle article2 = article;

    // The stored position field is passed, not the position argument, which carries the click id.
    // A null listener makes the click do nothing.
    article2LabelLangStringIdBtn_star_orgJavaLangObjectNull = (listener2) != (null);
    if (article2LabelLangStringIdBtn_star_orgJavaLangObjectNull) {
      listener2.onArticleClick(article2, article2Label, article2LabelLangStringIdBtn_star_orgJavaLangObjectNullPosition2);
    }
  }

  @Override
  public void setArticle(@Nullable DalroRelRecommendArticle article) {
    // Each setter stores the value first, then sets its bit under the lock, then notifies
    // observers of the variable id and requests a rebind, so the next executeBindings sees the new
    // value.
    this.article = article;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setLabel(@Nullable String label) {
    // Bit 0x1 lies outside the 0x18 and 0x10 masks, so the rebind requested here updates no view;
    // the label is only read when a click arrives.
    this.label = label;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable ArticleAdapter.ArticleClickListener listener) {
    // Bit 0x4 also lies outside both masks; the listener is read only in onPositionClicked.
    this.listener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }

  @Override
  public void setPosition(int position) {
    // Bit 0x2 is likewise ignored by executeBindings; the position reaches the listener only
    // through a click.
    this.position = position;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(91);
    super.requestRebind();
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): label
      flag 1 (0x2L): position
      flag 2 (0x4L): listener
      flag 3 (0x8L): article
      flag 4 (0x10L): null
    flag mapping end*/
}
