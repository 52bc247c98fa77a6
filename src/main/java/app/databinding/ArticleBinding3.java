/*
 * Abstract data-binding base for an article layout. It keeps final references to seven views that
 * a concrete subclass passes in, and it declares three bound variables: listener, article and
 * title. The concrete subclass must implement their setters. The variable fields are protected and
 * have no getters here, so only subclass code reads them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.ui.article.HorizontalArticleAdapter;
import com.sysazo.travel.ui.widget.AspectRatioRoundedImageView;

public abstract class ArticleBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView openingText;

    @NonNull
    public final TextView closingText;

    @NonNull
    public final AspectRatioRoundedImageView articleImage;

    @NonNull
    public final TextView creditText;

    @NonNull
    public final ImageView spotIcon;

    @NonNull
    public final TextView creditLinkText;

    @NonNull
    public final LinearLayout linksLayout;

    /**
     * The constructor leaves these three fields null; only subclass code assigns them.
     */
    protected HorizontalArticleAdapter.ArticleSelectListener mListener;

    protected Article mArticle;

    protected String mTitle;

    /**
     * The view arguments are assigned to the public fields one to one, in this order. A subclass
     * that passes them out of order binds data to the wrong views. _localFieldCount goes straight
     * to ViewDataBinding.
     */
    protected ArticleBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            TextView openingText, TextView closingText, AspectRatioRoundedImageView articleImage,
            TextView creditText, ImageView spotIcon, TextView creditLinkText, LinearLayout linksLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.openingText = openingText;
        this.closingText = closingText;
        this.articleImage = articleImage;
        this.creditText = creditText;
        this.spotIcon = spotIcon;
        this.creditLinkText = creditLinkText;
        this.linksLayout = linksLayout;
    }

    /**
     * All three setters accept null and are abstract, so storing the value and scheduling a rebind
     * are both left to the concrete subclass.
     */
    public abstract void setListener(@Nullable HorizontalArticleAdapter.ArticleSelectListener listener);

    public abstract void setArticle(@Nullable Article article);

    public abstract void setTitle(@Nullable String title);

}
