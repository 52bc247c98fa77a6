/*
 * Binds one article card. From an Article it fills a thumbnail, an HTML title, a subtitle, a label
 * and an area, and shows or hides the last three by whether their text exists. It also shows the
 * article's saved flag on a button; that flag is an ObservableBoolean the binding observes, so
 * toggling it redraws only the button state without re-reading the article. Two click listeners
 * forward taps to an ArticleActionListener read at tap time. Setters and the observer set bits in
 * mDirtyFlags, and executeBindings consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.FavoriteBindings;
import app.ui.binding.ImageLoadBindings;
import adapters.TextBindingAdapter;
import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;

import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.contents.ArticleArea;
import com.sysazo.travel.data.server.contents.ArticleWriter;
import com.sysazo.travel.data.server.mocha.ArticleLabel;
import com.sysazo.travel.data.server.mocha.Image;
import com.sysazo.travel.data.server.mocha.Provider;
import com.sysazo.travel.ui.article.ArticleViewBinder;
import com.sysazo.travel.ui.explore.latest.LatestArticleAdapter;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

public class ArticleItemBinding5 extends LatestArticleItemBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all eight slots are filled from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CardView mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView4;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ArticleItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ArticleItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable field: slot 0, the article's saved flag.
        super(bindingComponent, root, 1
            , (AspectRatioImageView) bindings[1]
            , (TextView) bindings[5]
            , (ImageButton) bindings[6]
            , (TextView) bindings[7]
            , (ImageButton) bindings[2]
            );
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        this.bookmarkButton.setTag(null);
        this.subtitle.setTag(null);
        this.moreButton.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 2);
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 is the saved flag, 0x2 the listener, 0x4 the article and 0x8 a full
            // refresh.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (71 == variableId) {
            setViewModel((LatestArticleAdapter.ArticleActionListener) variable);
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
    public void setViewModel(LatestArticleAdapter.ArticleActionListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The listener bit is in no executeBindings mask; the listener is read only when a tap
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setArticle(Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArticleIsSaved((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticleIsSaved(ObservableBoolean ArticleIsSaved, int fieldId) {
        // A saved-flag change sets 0x1, which matches mask 0xd but not 0xc, so only the favourite
        // tint and icon are redone.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = mArticle;
        String articleTitle = null;
        String articleImagePath = null;
        String articleAreaName = null;
        String articleLabelName = null;
        String articleWriterName = null;
        String articleProviderName = null;
        String subtitleText = null;
        // the writer, or the provider's name when there is no writer
        Object subtitleSource = null;
        boolean articleWriterIsNull = false;
        boolean articleWriterNameIsNull = false;
        boolean articleIsSaved = false;
        int subtitleVisibility = 0;
        int areaVisibility = 0;
        int labelVisibility = 0;

        // 0xd is the saved flag, the article or a full refresh. The flag is re-registered whenever
        // the article changes, because a new article brings its own ObservableBoolean.
        if ((dirtyFlags & 0xdL) != 0) {
            // 0xc is the article or a full refresh, and all text and visibility values come from
            // the article here. A null article leaves every string null, so the label, area and
            // subtitle are all hidden.
            if ((dirtyFlags & 0xcL) != 0) {
                ArticleWriter articleWriter = null;
                ArticleArea articleCommonArea = null;
                Image articleImage = null;
                ArticleLabel articleCommonLabel = null;
                if (article != null) {
                    articleTitle = article.getTitle();
                    articleWriter = article.getWriter();
                    articleCommonArea = article.getCommonArea();
                    articleImage = article.getImage();
                    articleCommonLabel = article.getCommonLabel();
                }
                subtitleSource = articleWriter;
                if (articleWriter != null) {
                    articleWriterName = articleWriter.name;
                }
                articleWriterIsNull = articleWriter == null;
                // The bits from here to 0x2000 record which side of each null test was taken; the
                // only ones read later are 0x20 and 0x200, which decide whether the provider is
                // needed.
                dirtyFlags |= articleWriterIsNull ? 0x20L : 0x10L;
                if (articleCommonArea != null) {
                    articleAreaName = articleCommonArea.name;
                }
                articleImagePath = articleImage != null ? articleImage.getPath() : null;
                if (articleCommonLabel != null) {
                    articleLabelName = articleCommonLabel.name;
                }
                articleWriterNameIsNull = articleWriterName == null;
                boolean hasAreaName = articleAreaName != null;
                boolean hasLabelName = articleLabelName != null;
                dirtyFlags |= articleWriterNameIsNull ? 0x200L : 0x100L;
                dirtyFlags |= hasAreaName ? 0x2000L : 0x1000L;
                dirtyFlags |= hasLabelName ? 0x80L : 0x40L;
                // Visibility rests only on null, so an empty name still shows its view.
                areaVisibility = hasAreaName ? View.VISIBLE : View.GONE;
                labelVisibility = hasLabelName ? View.VISIBLE : View.GONE;
            }
            ObservableBoolean articleSaved = null;
            if (article != null) {
                articleSaved = article.isSaved();
            }
            // Moves the slot-0 observer to the current article's flag; passing null removes it,
            // and the flag then reads as false.
            updateRegistration(0, articleSaved);
            if (articleSaved != null) {
                articleIsSaved = articleSaved.get();
            }
        }
        // the provider is only read when the writer or its name is missing
        if ((dirtyFlags & 0x220L) != 0) {
            Provider articleProvider = null;
            if (article != null) {
                articleProvider = article.getProvider();
            }
            if (articleProvider != null) {
                articleProviderName = articleProvider.name;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no writer, subtitleSource becomes the provider name, so visibility then depends
            // on that name alone.
            if (articleWriterIsNull) {
                subtitleSource = articleProviderName;
            }
            // Example: a writer whose name is null sets bits 0x10 and 0x200, so the provider is
            // read and subtitleText is the provider name. The subtitle stays visible because
            // subtitleSource is the non-null writer, even if the provider name is null too.
            subtitleText = articleWriterNameIsNull ? articleProviderName : articleWriterName;
            boolean hasSubtitle = subtitleSource != null;
            dirtyFlags |= hasSubtitle ? 0x800L : 0x400L;
            subtitleVisibility = hasSubtitle ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            ImageLoadBindings.loadImage(this.thumbnail, articleImagePath);
            TextBindingAdapter.bindHtmlText(this.title, articleTitle);
            ArticleViewBinder.bindAuthorImage(this.bookmarkButton, article);
            p0.g_2.g(this.subtitle, subtitleText);
            this.subtitle.setVisibility(subtitleVisibility);
            p0.g_2.g(this.mboundView3, articleLabelName);
            this.mboundView3.setVisibility(labelVisibility);
            p0.g_2.g(this.mboundView4, articleAreaName);
            this.mboundView4.setVisibility(areaVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setOnClick(this.moreButton, this.mCallback1);
            ViewBindingAdapter.setOnClick(this.mboundView0, this.mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs under mask 0xd, so the button follows saved-flag changes without a full rebind.
            FavoriteBindings.setFavoriteTint(this.moreButton, articleIsSaved);
            FavoriteBindings.setFavoriteIcon(this.moreButton, articleIsSaved);
        }
    }

    @Override
    public final void onPositionClicked(int callbackArg_0, View callbackArg_1) {
        switch (callbackArg_0) {
            case 1: {
                Article article = mArticle;
                LatestArticleAdapter.ArticleActionListener viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onArticleFavoriteChanged(article, true);
                }
                break;
            }
            case 2: {
                Article article = mArticle;
                LatestArticleAdapter.ArticleActionListener viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onArticleClicked(article);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
