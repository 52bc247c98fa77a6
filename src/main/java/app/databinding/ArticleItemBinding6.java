/*
 * Binds one article to a card item. setArticle and setEventHandler store their variables, set
 * dirty bits and request a rebind; executeBindings later reads and clears those bits to decide
 * which views to refresh. The article's saved flag is an ObservableBoolean registered as local
 * field 0, so toggling it reaches onFieldChange and refreshes only the favorite bindings. Two
 * ClickListener instances route taps on the card (source 1) and the thumbnail (source 2) to
 * onPositionClicked, which passes the current article to the presenter. Every access to
 * mDirtyFlags happens under the object's lock, because setters and the observable callback write
 * it while executeBindings reads and clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.contents.ArticleArea;
import com.sysazo.travel.data.server.contents.ArticleWriter;
import com.sysazo.travel.data.server.mocha.ArticleLabel;
import com.sysazo.travel.data.server.mocha.Image;
import com.sysazo.travel.data.server.mocha.Provider;

import app.article.ArticleCallback;
import app.ui.binding.ClickBindings;
import app.ui.binding.FavoriteBindings;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextBindings;
import app.listener.ClickListener;

public class ArticleItemBinding6 extends ArticleBinding4 implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-work bits are 1 for saved flag changed, 2 for event handler set, 4 for article set
     * and 8 for full invalidation. Bits from 16 upward are set only inside executeBindings, to
     * record which side of a null check each value took during that pass.
     */
    private long mDirtyFlags;

    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final CardView card;
    /**
     * Both listeners are created once in the constructor. They read mArticle and mArticlePresenter
     * at click time, so a later setter call does not need to reinstall them.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ArticleItemBinding6(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        // mapBindings walks the inflated tree and collects the 8 tagged views into an array by
        // index. The private constructor then casts those entries into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ArticleItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; here that is only the article's saved
        // flag.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (ImageView) bindings[7]
                , (TextView) bindings[3]
                , (RoundedImageView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.mDirtyFlags = -1L;
        // Clears the layout's binding tags on each mapped view, now that the views are held in
        // fields.
        this.titleText.setTag(null);
        this.thumbnail.setTag(null);
        this.authorText.setTag(null);
        this.avatarImage.setTag(null);
        this.dateText.setTag(null);
        this.likeCountText.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.card = (CardView) bindings[1];
        this.card.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 select the branch taken in onPositionClicked.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        // Replaces the initial flag value with the full-invalidation bit 8 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and resets them in one locked step. A setter that runs during
        // this pass then sets fresh bits and triggers another pass, and its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Article article = this.mArticle;
        String articleTitle = null;
        Object writerOrProvider = null;
        boolean isSaved = false;
        Image photoImage = null;
        ArticleWriter articleWriter = null;
        ArticleArea articleArea = null;
        String areaName = null;
        String writerName = null;
        ArticleLabel articleLabel = null;
        String imagePath = null;
        String labelName = null;
        String providerName = null;
        boolean writerIsNull = false;
        boolean writerNameIsNull = false;
        boolean areaIsNotNull = false;
        boolean labelIsNotNull = false;
        int areaVisibility = 0;
        int labelVisibility = 0;
        int writerVisibility = 0;
        // Mask 13 covers the saved flag, the article and invalidation; mask 12 covers only the
        // article and invalidation. A saved-flag change alone therefore skips every text view and
        // re-reads just isSaved.
        if ((dirtyFlags & 13L) != 0) {
            if ((dirtyFlags & 12L) != 0) {
                if (article != null) {
                    articleTitle = article.getTitle();
                    articleWriter = article.getWriter();
                    articleArea = article.getCommonArea();
                    photoImage = article.getImage();
                    articleLabel = article.getCommonLabel();
                    writerOrProvider = articleWriter;
                }

                // writerOrProvider holds the writer object at this point, so it is non-null
                // exactly when the article has a writer.
                if (writerOrProvider != null) {
                    writerName = articleWriter.name;
                }
                writerIsNull = writerOrProvider == null;
                {
                    // Bits 32 and 16 record whether the writer is missing; bit 32 is one of the
                    // two conditions for reading the provider later.
                    if ((dirtyFlags & 12L) != 0) {
                        if (writerIsNull) {
                            dirtyFlags |= 32L;
                        } else {
                            dirtyFlags |= 16L;
                        }
                    }
                }
                if (articleArea != null) {
                    areaName = articleArea.name;
                }
                imagePath = photoImage != null ? photoImage.getPath() : null;
                if (articleLabel != null) {
                    labelName = articleLabel.name;
                }
                writerNameIsNull = writerName == null;
                areaIsNotNull = areaName != null;
                labelIsNotNull = labelName != null;
                // Bit 512 (writer name missing) is the other condition for reading the provider,
                // tested through mask 544, which is 512 plus 32.
                if ((dirtyFlags & 12L) != 0) {
                    if (writerNameIsNull) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                if ((dirtyFlags & 12L) != 0) {
                    if (areaIsNotNull) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
                if ((dirtyFlags & 12L) != 0) {
                    if (labelIsNotNull) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the area and label views are hidden
                // whenever their names are null.
                areaVisibility = areaIsNotNull ? 0 : 8;
                labelVisibility = labelIsNotNull ? 0 : 8;
            }

            ObservableBoolean articleIsSaved;
            if (article != null) {
                articleIsSaved = article.isSaved();
            } else {
                articleIsSaved = null;
            }
            // Registering on each pass moves the listener from any previous article's saved flag
            // to the current one; passing null drops the registration.
            updateRegistration(0, articleIsSaved);
            if (articleIsSaved != null) {
                isSaved = articleIsSaved.get();
            }
        }
        // Example: a writer with a non-null name sets bits 16 and 256, so mask 544 misses and the
        // provider is never read. A missing writer sets bit 32, or a nameless writer sets bit 512,
        // and the provider's name is fetched.
        if ((dirtyFlags & 544L) != 0) {
            Provider articleProvider = null;
            if (article != null) {
                articleProvider = article.getProvider();
            }
            if (articleProvider != null) {
                providerName = articleProvider.name;
            }
        }
        if ((dirtyFlags & 12L) != 0) {
            // The writer's name is shown, or the provider's name when there is none
            if (writerIsNull) {
                writerOrProvider = providerName;
            }
            // After these two steps providerName holds the text to show: the writer's name if
            // non-null, otherwise the provider's name. writerOrProvider drives visibility: it is
            // the writer object, or the provider name when there is no writer. A writer whose name
            // is null therefore keeps the view visible and shows the provider's name.
            if (!writerNameIsNull) {
                providerName = writerName;
            }
            boolean writerOrProviderIsNotNull = writerOrProvider != null;
            if ((dirtyFlags & 12L) != 0) {
                if (writerOrProviderIsNotNull) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            writerVisibility = writerOrProviderIsNotNull ? 0 : 8;
        }
        // Sends the area name, label name, image path, HTML title and writer-or-provider name to
        // titleText, authorText, avatarImage, dateText and likeCountText respectively.
        if ((dirtyFlags & 12L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, areaName);
            this.titleText.setVisibility(areaVisibility);
            TextViewBindingAdapter.setText(this.authorText, labelName);
            this.authorText.setVisibility(labelVisibility);
            ImageLoadBindings.loadImage(this.avatarImage, imagePath);
            TextBindings.bindHtmlText(this.dateText, articleTitle);
            TextViewBindingAdapter.setText(this.likeCountText, providerName);
            this.likeCountText.setVisibility(writerVisibility);
        }
        // Click listeners are attached only on full invalidation, since they read the current
        // variables at the moment of the tap.
        if ((dirtyFlags & 8L) != 0) {
            ClickBindings.setOnClick(this.thumbnail, this.mCallback2);
            ClickBindings.setOnClick(this.card, this.mCallback1);
        }
        // When the article or its saved flag is null, isSaved stays false, and that value is what
        // both favorite bindings receive.
        if ((dirtyFlags & 13L) != 0) {
            FavoriteBindings.setFavoriteTintList(this.thumbnail, isSaved);
            FavoriteBindings.setFavoriteIcon(this.thumbnail, isSaved);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including bits for variables that no mask reads.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: bit 8 alone already selects everything that masks
            // 12 and 13 cover.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    private boolean onChangeSaved(ObservableBoolean articleIsSaved, int fieldId) {
        boolean title = false;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // ObservableBoolean reports its changes with field id 0. Such a change marks
                    // bit 1 and returns true, which asks the base class to rebind; any other id is
                    // ignored and returns false.
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return title;
    }

    @Override
    public final void onPositionClicked(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                Article article = this.mArticle;
                ArticleCallback articlePresenter = this.mArticlePresenter;
                if (articlePresenter != null) {
                    articlePresenter.onArticleClicked(article);
                }
                break;
            }
            case 2: {
                Article article = this.mArticle;
                ArticleCallback articlePresenter = this.mArticlePresenter;
                if (articlePresenter != null) {
                    articlePresenter.onArticleUpdated(article);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean title = false;
        switch (localFieldId) {
            case 0: {
                return onChangeSaved((ObservableBoolean) object, fieldId);
            }
        }
        return title;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        variableSet = true;
        // 71 and 7 are the ids of this layout's handler and article variables; any other id is
        // rejected by returning false.
        if (71 == variableId) {
            setEventHandler((ArticleCallback) variable);
        }
        else if (7 == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 4 makes the next pass re-read every article field and re-register the saved flag.
     */
    public void setArticle(@Nullable Article article) {
        this.mArticle = article;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * The click listeners read mArticlePresenter on each tap, so the new presenter takes effect
     * there without any view update.
     */
    public void setEventHandler(@Nullable ArticleCallback articlePresenter) {
        this.mArticlePresenter = articlePresenter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

}
