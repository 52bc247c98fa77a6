/*
 * Binds one article row: the article's area, label, image, title, author icon and credit line are
 * pushed into the views, and a tap on the root row hands the current article and title to a select
 * listener. Each setter stores its value, sets a bit in dirtyFlags under a lock and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. Bit 1 is the title, 2 the listener, 4 the article and 8 a full rebind, while
 * higher bits record which way each null check went. Title and listener drive no view and are read
 * only when the row is clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.ClickBindings;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextBindings;
import app.listener.ClickListener;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.contents.ArticleArea;
import com.sysazo.travel.data.server.contents.ArticleWriter;
import com.sysazo.travel.data.server.mocha.ArticleLabel;
import com.sysazo.travel.data.server.mocha.Image;
import com.sysazo.travel.data.server.mocha.Provider;
import com.sysazo.travel.ui.article.ArticleViewBinder;
import com.sysazo.travel.ui.article.HorizontalArticleAdapter;

public class ArticleItemBinding extends ArticleBinding3 implements ClickListener.OnItemClickCallback {

    /**
     * Both lookups are null because the layout includes no other layouts and has no id-only views;
     * mapBindings receives them as they are.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Pending-change bits, read and written only inside synchronized(this); zero means the views
     * already match the variables.
     */
    private long dirtyFlags;

    /**
     * Created once in the constructor and attached to the root view on each full rebind.
     */
    @NonNull
    private final View.OnClickListener clickListener;

    static {
        includes = null;
        viewsWithIds = null;
    }

    public ArticleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Finds the tagged views of the layout into 8 slots, indices 0 to 7, and hands the array
        // to the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    private ArticleItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The array index decides which view fills which superclass field, so the order must match
        // the layout's tags; index 0, the root, is kept in this class instead.
        super(bindingComponent, view, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (com.sysazo.travel.ui.widget.AspectRatioRoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[2]
        );
        // -1 marks every bit dirty while the constructor runs; invalidateAll below narrows it to
        // the full-rebind bit.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate each view.
        this.openingText.setTag(null);
        this.closingText.setTag(null);
        this.articleImage.setTag(null);
        this.creditText.setTag(null);
        this.spotIcon.setTag(null);
        this.creditLinkText.setTag(null);
        this.linksLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Wraps this binding, which implements ClickListener.OnItemClickCallback, with id 1;
        // onPositionClicked is that callback.
        this.clickListener = new ClickListener(this, 1);
        // Schedules the first bind so the views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 8, which falls inside both the 0xc mask for the
            // article views and the 0x8 mask for the click listener.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (70 == variableId) {
            setTitle((String) variable);
        }
        else if (71 == variableId) {
            setListener((com.sysazo.travel.ui.article.HorizontalArticleAdapter.ArticleSelectListener) variable);
        }
        else if (7 == variableId) {
            setArticle((com.sysazo.travel.data.server.contents.Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        // Bit 4 makes the next pass reread every article-derived value before the rebind is
        // scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            // Bit 1 triggers no view update; the title is read from mTitle only at click time.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable HorizontalArticleAdapter.ArticleSelectListener listener) {
        this.mListener = listener;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them in one locked step means a setter called during this
        // pass leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Article article = this.mArticle;
        java.lang.String articleTitle = null;
        java.lang.Object writerOrProvider = null;
        java.lang.String writerName = null;
        boolean writerNull = false;
        java.lang.String areaName = null;
        java.lang.String imagePath = null;
        java.lang.String labelName = null;
        boolean writerNameNull = false;
        boolean hasLabel = false;

        // 0xc covers bits 4 and 8: the article changed or everything is invalid. A null article
        // leaves every derived value null, so every article view is cleared.
        if ((dirtyFlags & 0xcL) != 0) {
            ArticleWriter writer = null;
            ArticleArea commonArea = null;
            Image image = null;
            ArticleLabel commonLabel = null;
            if (article != null) {
                articleTitle = article.getTitle();
                writer = article.getWriter();
                commonArea = article.getCommonArea();
                image = article.getImage();
                commonLabel = article.getCommonLabel();
            }
            writerOrProvider = writer;

            if (writer != null) {
                writerName = writer.name;
            }
            writerNull = writer == null;
            if ((dirtyFlags & 0xcL) != 0) {
                if (writerNull) {
                    // Records which side of the writer check was taken; bit 128 (no writer) is one
                    // of the two bits that let the provider block below run.
                    dirtyFlags |= 128L;
                }
                else {
                    dirtyFlags |= 64L;
                }
            }

            areaName = commonArea != null ? commonArea.name : null;
            imagePath = image != null ? image.getPath() : null;
            labelName = commonLabel != null ? commonLabel.name : null;
            writerNameNull = writerName == null;
            hasLabel = labelName != null;
            if ((dirtyFlags & 0xcL) != 0) {
                if (writerNameNull) {
                    // Bit 512 means the writer's name is missing; together with 128 it forms the
                    // 0x280 mask.
                    dirtyFlags |= 512L;
                }
                else {
                    dirtyFlags |= 256L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasLabel) {
                    dirtyFlags |= 32L;
                }
                else {
                    dirtyFlags |= 16L;
                }
            }
        }

        // the provider is only read when the writer or its name is missing
        java.lang.String providerName = null;
        if ((dirtyFlags & 0x280L) != 0) {
            Provider provider = null;
            if (article != null) {
                provider = article.getProvider();
            }
            providerName = provider != null ? provider.name : null;
        }

        // Bit 32 is set above only when a label name exists, so this is true only when both area
        // and label names are present; the next block clears it again if the label is missing.
        boolean showDivider = (dirtyFlags & 0x20L) != 0 && areaName != null;
        java.lang.String creditName = null;
        int dividerMode = 0;
        int creditVisibility = 0;
        if ((dirtyFlags & 0xcL) != 0) {
            if (!hasLabel) {
                showDivider = false;
            }
            if (writerNull) {
                // A missing writer falls back to the provider name, which decides credit
                // visibility below. Example: writer null and provider named "P" give
                // writerOrProvider and creditName "P", so the credit view is VISIBLE; with no
                // provider both are null and it is GONE.
                writerOrProvider = providerName;
            }
            // Chosen apart from writerOrProvider: a writer whose name is null still counts as a
            // credit, so the view stays visible and shows the provider's name, or no text if there
            // is no provider either.
            creditName = writerNameNull ? providerName : writerName;
            if ((dirtyFlags & 0xcL) != 0) {
                if (showDivider) {
                    dirtyFlags |= 8192L;
                }
                else {
                    dirtyFlags |= 4096L;
                }
            }
            // divider between area and label only when both are present
            dividerMode = showDivider ? 2 : 0;
            boolean hasCredit = writerOrProvider != null;
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasCredit) {
                    dirtyFlags |= 2048L;
                }
                else {
                    dirtyFlags |= 1024L;
                }
            }
            creditVisibility = hasCredit ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // Area name goes to openingText and label name to closingText; a null value clears the
            // text.
            TextViewBindingAdapter.setText(openingText, areaName);
            TextViewBindingAdapter.setText(closingText, labelName);
            ImageLoadBindings.loadImage(articleImage, imagePath);
            // The article title is rendered through TextBindings.bindHtmlText into creditText.
            TextBindings.bindHtmlText(creditText, articleTitle);
            ArticleViewBinder.bindAuthorImage(spotIcon, article);
            TextViewBindingAdapter.setText(creditLinkText, creditName);
            creditLinkText.setVisibility(creditVisibility);
            // setShowDividers exists only from API level 11; the value 2 is
            // LinearLayout.SHOW_DIVIDER_MIDDLE and 0 shows no dividers.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                linksLayout.setShowDividers(dividerMode);
            }
        }

        // Only a full rebind (bit 8) attaches the listener, since clickListener never changes
        // after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            ClickBindings.setClickListener(rootLayout, this.clickListener);
        }

    }

    @Override
    public final void onPositionClicked(int position, View view) {
        java.lang.String title1 = this.mTitle;
        com.sysazo.travel.data.server.contents.Article article = this.mArticle;

        HorizontalArticleAdapter.ArticleSelectListener listener = this.mListener;
        boolean listenerNotNull2 = false;
        if (listener != null) {
            listenerNotNull2 = true;
        }
        if (listenerNotNull2) {
            listener.onArticleClick(article, title1);
        }
    }
}
