/*
 * Binds an article card. It shows the article's title, area, label, image and a writer-or-provider
 * name, sets the favorite button's visibility and saved icon, and passes taps on the card and on
 * that button to an ArticleCallback. Each setter stores its value, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose inputs changed. The article's saved ObservableBoolean is watched as local field 0, so
 * toggling it refreshes just the favorite icon.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.contents.ArticleArea;
import com.sysazo.travel.data.server.contents.ArticleWriter;
import com.sysazo.travel.data.server.mocha.ArticleLabel;
import com.sysazo.travel.data.server.mocha.Image;
import com.sysazo.travel.data.server.mocha.Provider;
import com.sysazo.travel.ui.article.ArticleViewBinder;

import app.ui.binding.ClickBindings;
import app.ui.binding.FavoriteBindings;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextBindings;
import app.article.ArticleCallback;
import app.listener.ClickListener;

public class ArticleItemBinding4 extends ArticleCardBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Extra views looked up by id and placed in the bindings array at slots 8 and 9, which the
     * constructor hands to the superclass as the card and the genres layout.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.sysazo.travel.R.id.article_item_card, 8);
        viewsWithIds.put(com.sysazo.travel.R.id.genres, 9);
    }

    /**
     * Pending-work bits, guarded by synchronized(this): 0x1 saved flag changed, 0x2 callback set,
     * 0x4 favorite set, 0x8 article set, 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.sysazo.travel.ui.widget.AspectRatioImageView imageView;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public ArticleItemBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 10 is the bindings array size: slots 0 to 7 hold the root and the bound views, and slots
        // 8 and 9 hold the views from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private ArticleItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the saved flag uses one, as id 0.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.LinearLayout) bindings[9]
                );
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        this.titleView.setTag(null);
        this.shareButton.setTag(null);
        this.dateView.setTag(null);
        this.favoriteButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (com.sysazo.travel.ui.widget.AspectRatioImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // 1: the whole card, 2: the favorite button
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone passes every mask that
                // executeBindings tests (0x10, 0x14, 0x18 and 0x19).
                mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller knows the variable was not taken; a value of
        // the wrong type fails the cast.
        boolean variableSet = true;
        if (71 == variableId) {
            setCategory((ArticleCallback) variable);
        }
        else if (30 == variableId) {
            setFavorite((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setArticle((com.sysazo.travel.data.server.contents.Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable ArticleCallback Category) {
        // No binding reads articleStatus, because onPositionClicked reads it at click time. The
        // 0x2 bit therefore causes a rebind that changes no view.
        this.articleStatus = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setFavorite(@Nullable java.lang.Boolean Favorite) {
        this.favorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setArticle(@Nullable com.sysazo.travel.data.server.contents.Article Article) {
        // 0x8 re-reads every article field and re-registers the saved flag, through masks 0x18 and
        // 0x19.
        this.article = Article;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArticleViewModelSaved((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticleViewModelSaved(androidx.databinding.ObservableBoolean ViewModelSaved, int fieldId) {
        // 0x1 re-runs only the saved icon and tint (mask 0x19). The other article fields sit
        // behind 0x18 and are not re-read.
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
        // The flags are read and cleared under the lock. A setter that runs after this point sets
        // fresh bits and requests another pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean favorite = this.favorite;
        com.sysazo.travel.data.server.contents.Article article = this.article;
        int areaViewVisibility = 0;
        int favoriteButtonVisibility = 0;

        if ((dirtyFlags & 0x14L) != 0) {
            // read safeUnbox(favorite)
            boolean favoriteValue = safeUnbox(favorite);
            if ((dirtyFlags & 0x14L) != 0) {
                if (favoriteValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            favoriteButtonVisibility = favoriteValue ? 0 : 8;
        }

        ArticleWriter writer = null;
        java.lang.String writerData = null;
        boolean writerIsNull = false;
        java.lang.String articleCommonArea = null;
        java.lang.String imageUrl = null;
        java.lang.String labelData = null;
        boolean writerNameIsNull = false;
        boolean articleSaved = false;
        java.lang.String title = null;
        int labelViewVisibility = 0;
        // The inner 0x18 block runs only when the article may have changed, so a change to the
        // saved flag alone skips these reads.
        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                ArticleArea commonArea = null;
                Image image = null;
                ArticleLabel commonLabel = null;
                // A null article leaves every derived string null, so the area, label and name
                // views all get 8.
                if (article != null) {
                    // read article.title
                    title = article.getTitle();
                    // read article.writer
                    writer = article.getWriter();
                    // read article.commonArea
                    commonArea = article.getCommonArea();
                    // read article.image
                    image = article.getImage();
                    // read article.commonLabel
                    commonLabel = article.getCommonLabel();
                }

                if (writer != null) {
                    // read article.writer.name
                    writerData = writer.name;
                }
                // A null writer sets 0x100, and a writer with a null name sets 0x1000 below.
                // Either bit opens the provider read.
                writerIsNull = writer == null;
                if ((dirtyFlags & 0x18L) != 0) {
                    if (writerIsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                if (commonArea != null) {
                    // read article.commonArea.name
                    articleCommonArea = commonArea.name;
                }
                if (image != null) {
                    // read article.image.getPath()
                    imageUrl = image.getPath();
                }
                if (commonLabel != null) {
                    // read article.commonLabel.name
                    labelData = commonLabel.name;
                }

                writerNameIsNull = writerData == null;
                boolean hasCommonArea = articleCommonArea != null;
                boolean hasCommonLabel = labelData != null;
                if ((dirtyFlags & 0x18L) != 0) {
                    if (writerNameIsNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (hasCommonArea) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (hasCommonLabel) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Area and label are shown only when their name is non-null.
                areaViewVisibility = hasCommonArea ? 0 : 8;
                labelViewVisibility = hasCommonLabel ? 0 : 8;
            }

            ObservableBoolean articleViewModelSaved = null;
            if (article != null) {
                // read article.saved
                articleViewModelSaved = article.isSaved();
            }
            // Points local field 0 at the current article's saved flag. Passing null drops the old
            // listener, so a previous article's flag stops triggering rebinds.
            updateRegistration(0, articleViewModelSaved);
            if (articleViewModelSaved != null) {
                // read article.saved.get()
                articleSaved = articleViewModelSaved.get();
            }
        }

        // the provider name is only needed when the writer or its name is missing
        java.lang.String providerName = null;
        // The mask is 0x100 or 0x1000. Otherwise providerName stays null and is never used.
        if ((dirtyFlags & 0x1100L) != 0) {
            Provider provider = null;
            if (article != null) {
                // read article.provider
                provider = article.getProvider();
            }
            if (provider != null) {
                // read article.provider.name
                providerName = provider.name;
            }
        }

        java.lang.String dateText = null;
        int writerViewVisibility = 0;
        if ((dirtyFlags & 0x18L) != 0) {
            // read article.writer.name == null ? article.provider.name : article.writer.name
            dateText = writerNameIsNull ? providerName : writerData;
            // When a writer exists the view is shown even if the writer's name is null, and the
            // provider name is shown in its place. With no writer, the view needs a non-null
            // provider name; without one it gets 8.
            boolean hasWriterOrProvider = (writerIsNull ? providerName : writer) != null;
            if ((dirtyFlags & 0x18L) != 0) {
                if (hasWriterOrProvider) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            writerViewVisibility = hasWriterOrProvider ? 0 : 8;
        }

        // These views change only with the article or on full invalidation. The title goes through
        // bindHtmlText instead of plain setText.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, articleCommonArea);
            this.subtitleView.setVisibility(areaViewVisibility);
            TextViewBindingAdapter.setText(this.durationView, labelData);
            this.durationView.setVisibility(labelViewVisibility);
            TextBindings.bindHtmlText(this.titleView, title);
            ArticleViewBinder.bindAuthorImage(this.shareButton, article);
            TextViewBindingAdapter.setText(this.dateView, dateText);
            this.dateView.setVisibility(writerViewVisibility);
            ImageLoadBindings.loadImage(this.imageView, imageUrl);
        }
        // The listeners are set only on full invalidation, because mCallback1 and mCallback2 are
        // final.
        if ((dirtyFlags & 0x10L) != 0) {

            ClickBindings.setOnClick(this.favoriteButton, mCallback2);
            ClickBindings.setOnClick(this.rootLayout, mCallback1);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.favoriteButton.setVisibility(favoriteButtonVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            FavoriteBindings.setFavoriteListIcon(this.favoriteButton, articleSaved);
            FavoriteBindings.setFavoriteTint(this.favoriteButton, articleSaved);
        }
    }

    @Override
    public final void onPositionClicked(int index, android.view.View view) {
        // Matches the index each ClickListener was built with. The article and callback are read
        // at click time, so later setters apply without a rebind. A null callback drops the click,
        // but a null article is still passed on.
        switch(index) {
        case 1: {

            com.sysazo.travel.data.server.contents.Article article = this.article;
            ArticleCallback articleStatus = this.articleStatus;
            if ((articleStatus != null)) {
                articleStatus.onArticleClicked(article);
            }
            break;
        }
        case 2: {

            com.sysazo.travel.data.server.contents.Article article = this.article;
            ArticleCallback articleStatus = this.articleStatus;
            if ((articleStatus != null)) {
                articleStatus.onArticleUpdated(article);
            }
            break;
        }
        }
    }
}
