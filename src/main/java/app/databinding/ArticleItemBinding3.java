/*
 * Binds one article row. Setters store an article, an expanded flag and a callback, set a bit in
 * mDirtyFlags and request a rebind, and executeBindings later reads and clears those bits to
 * decide which views to refresh. Text, visibility and image updates run only when the article
 * changed or everything was invalidated. Click listeners are attached only on a full invalidation,
 * and the check box state follows the expanded flag. A row click is routed through
 * onPositionClicked to the check box, and a check box click hands the current article to the
 * callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.article.ArticleCallback;
import adapters.CheckedBindingAdapter;
import adapters.TextBindingAdapter;
import app.listener.ClickListener;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.contents.ArticleArea;
import com.sysazo.travel.data.server.contents.ArticleWriter;
import com.sysazo.travel.data.server.mocha.ArticleLabel;
import com.sysazo.travel.data.server.mocha.Image;
import com.sysazo.travel.data.server.mocha.Provider;
import com.sysazo.travel.ui.article.ArticleViewBinder;

public class ArticleItemBinding3 extends ArticleItemBinding2  implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings has no included layouts and no id lookups to resolve for
        // this layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    public ArticleItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 8 views whose indices match the casts in the private constructor:
        // index 0 is the container LinearLayout and index 7 is the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ArticleItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; none are registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (RoundedImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (CheckBox) bindings[7]
            );
        // Each view's tag is cleared once the view has been located, and setRootTag attaches this
        // binding to the root view.
        this.badgeView.setTag(null);
        this.subTitleView.setTag(null);
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.timeView.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 1);
        mCallback6 = new ClickListener(this, 2);
        // Runs after both listeners exist, because the full rebind it requests (bit 0x8) is the
        // only pass that attaches them.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 view model, 0x2 expanded, 0x4 article, 0x8 full invalidation; 0x10 through
        // 0x800 are added inside this method to record which side of a null check was taken.
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = mExpanded;
        Article article = mArticle;
        String articleWriterName1 = null;
        String articleCommonAreaName = null;
        String articleImagePath = null;
        String articleCommonLabelName = null;
        String articleTitle = null;
        boolean articleWriterNameIsNull = false;
        int articleCommonAreaIsNotNullViewVISIBLEViewGONE = 0;
        int articleCommonLabelIsNotNullViewVISIBLEViewGONE = 0;
        String articleProviderName = null;
        String articleWriterName = null;
        int articleWriterNameIsNotNullViewVISIBLEViewGONE = 0;

        // 0xc is the article bit (0x4) or a full invalidation (0x8). With a null article every
        // string stays null, the badge, subtitle and writer views end up GONE, and the title is
        // set to null.
        if ((dirtyFlags & 0xcL) != 0) {

                ArticleWriter articleWriter = null;
                ArticleArea articleCommonArea = null;
                Image articleImage = null;
                ArticleLabel articleCommonLabel = null;
                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.writer
                    articleWriter = article.getWriter();
                    // read article.commonArea
                    articleCommonArea = article.getCommonArea();
                    // read article.image
                    articleImage = article.getImage();
                    // read article.commonLabel
                    articleCommonLabel = article.getCommonLabel();
                }


                if (articleWriter != null) {
                    // read article.writer.name
                    articleWriterName1 = articleWriter.name;
                }


                // read article.commonArea != null
                boolean articleCommonAreaIsNotNull = (articleCommonArea) != (null);
                // read article.commonLabel != null
                boolean articleCommonLabelIsNotNull = (articleCommonLabel) != (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(articleCommonAreaIsNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(articleCommonLabelIsNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                if (articleCommonArea != null) {
                    // read article.commonArea.name
                    articleCommonAreaName = articleCommonArea.name;
                }


                if (articleImage != null) {
                    // read article.image.path
                    articleImagePath = articleImage.getPath();
                }


                if (articleCommonLabel != null) {
                    // read article.commonLabel.name
                    articleCommonLabelName = articleCommonLabel.name;
                }


                // read article.writer.name == null
                articleWriterNameIsNull = articleWriterName1 == null;
                // read article.commonArea != null ? View.VISIBLE : View.GONE
                articleCommonAreaIsNotNullViewVISIBLEViewGONE = articleCommonAreaIsNotNull ? View.VISIBLE : View.GONE;
                // read article.commonLabel != null ? View.VISIBLE : View.GONE
                articleCommonLabelIsNotNullViewVISIBLEViewGONE = articleCommonLabelIsNotNull ? View.VISIBLE : View.GONE;
            // When the writer name is null, bit 0x80 is set here, and the next block then fetches
            // the provider name as a fallback; otherwise the provider is never read.
            if((dirtyFlags & 0xcL) != 0) {
                if(articleWriterNameIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Runs only for a null writer name, so the provider is not touched for articles that have
        // one.
        if ((dirtyFlags & 0x80L) != 0) {

                Provider articleProvider = null;
                if (article != null) {
                    // read article.provider
                    articleProvider = article.getProvider();
                }


                if (articleProvider != null) {
                    // read article.provider.name
                    articleProviderName = articleProvider.name;
                }
        }
        // For example, a null writer name with provider name "Daily" shows "Daily" in timeView as
        // VISIBLE; if both names are null, timeView is GONE.
        if ((dirtyFlags & 0xcL) != 0) {

                // read article.writer.name == null ? article.provider.name : article.writer.name
                articleWriterName = articleWriterNameIsNull ? articleProviderName : articleWriterName1;
                boolean articleWriterNameIsNotNull = articleWriterName != null;
            if((dirtyFlags & 0xcL) != 0) {
                if(articleWriterNameIsNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                articleWriterNameIsNotNullViewVISIBLEViewGONE = articleWriterNameIsNotNull ? View.VISIBLE : View.GONE;
        }
        // All article-derived views are updated together; the author image receives the whole
        // article rather than one field.
        if ((dirtyFlags & 0xcL) != 0) {

            TextBindingAdapter.setText(this.badgeView, articleCommonAreaName);
            this.badgeView.setVisibility(articleCommonAreaIsNotNullViewVISIBLEViewGONE);
            TextBindingAdapter.setText(this.subTitleView, articleCommonLabelName);
            this.subTitleView.setVisibility(articleCommonLabelIsNotNullViewVISIBLEViewGONE);
            // articleImagePath is null when the article or its image is null, and that null is
            // passed on to loadImage.
            ImageLoadBindings.loadImage(this.imageView, articleImagePath);
            TextBindingAdapter.setText(this.titleView, articleTitle);
            ArticleViewBinder.bindAuthorImage(this.iconView, article);
            TextBindingAdapter.setText(this.timeView, articleWriterName);
            this.timeView.setVisibility(articleWriterNameIsNotNullViewVISIBLEViewGONE);
        }
        // Only a full invalidation reattaches the listeners; they stay in place across ordinary
        // article or expanded changes.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewBindingAdapter.setClickListener(this.container, mCallback5);
            ViewBindingAdapter.setClickListener(this.checkBox, mCallback6);
        }
        // 0xa is expanded (0x2) or a full invalidation (0x8), so the check box follows the
        // expanded flag without re-running the article bindings.
        if ((dirtyFlags & 0xaL) != 0) {

            CheckedBindingAdapter.setChecked(this.checkBox, expanded);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: any pending bits are replaced by 0x8 alone, and
                // masks 0xc, 0x8 and 0xa all contain that bit, so every view is rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int sourceId , View view) {
        // localize variables for thread safety
        switch(sourceId) {
            // Delegating to performClick makes a row click behave the same as tapping the check
            // box itself.
            case 1: {
                // a click on the row toggles the check box
                View checkBoxView = this.checkBox;
                if (checkBoxView != null) {
                    checkBoxView.performClick();
                }
                break;
            }
            case 2: {
                // article
                Article article = mArticle;
                // articleViewModel
                ArticleCallback articleViewModel = mArticleViewModel;
                // A null callback makes the click a no-op; the article passed on is null if none
                // has been set.
                if (articleViewModel != null) {
                    articleViewModel.onArticleUpdated(article);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 71, 47 and 7 are the same ids the matching setters pass to notifyPropertyChanged.
            // Any other id returns false.
            if (71 == variableId) {
                setArticleViewModel((ArticleCallback) variable);
            }
            else if (47 == variableId) {
                // The value is unboxed into a boolean parameter, so a null Boolean here throws
                // NullPointerException.
                setExpanded((Boolean) variable);
            }
            else if (7 == variableId) {
                setArticle((Article) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable Article Article) {
        // Each setter stores its value first, marks its own bit, notifies that property id and
        // then requests a rebind; 0x4 feeds mask 0xc in executeBindings.
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setArticleViewModel(@Nullable ArticleCallback ArticleViewModel) {
        // No mask in executeBindings tests bit 0x1; the callback is read only when a click
        // arrives, so no view needs rebinding for it.
        this.mArticleViewModel = ArticleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
