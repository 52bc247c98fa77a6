/*
 * Base class for an article list item's data binding. It holds eight child views as public final
 * fields and three bound variables: an expanded flag, an Article and an ArticleCallback. Storing
 * those variables and turning them into view updates are left to a concrete subclass through the
 * three abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.Article;

public abstract class ArticleItemBinding2 extends ViewDataBinding {

    /**
     * These are the bound variables. The subclass setters are meant to store into them, and its
     * binding step reads them.
     */
    protected boolean mExpanded;
    protected Article mArticle;
    protected ArticleCallback mArticleViewModel;
    public final TextView badgeView;
    public final TextView titleView;
    public final TextView subTitleView;
    public final LinearLayout container;
    public final ImageView iconView;
    public final CheckBox checkBox;
    public final RoundedImageView imageView;
    public final TextView timeView;

    /**
     * The views arrive already resolved from the inflated layout. The parameter order is not the
     * field order, so callers must follow this signature's order, not the declaration order above.
     */
    protected ArticleItemBinding2(final Object bindingComponent, final View root, final int localFieldCount,
            final TextView badgeView,
            final TextView titleView,
            final RoundedImageView imageView,
            final LinearLayout container,
            final TextView timeView,
            final ImageView iconView,
            final TextView subTitleView,
            final CheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.badgeView = badgeView;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.container = container;
        this.timeView = timeView;
        this.iconView = iconView;
        this.checkBox = checkBox;
    }

    public abstract void setArticleViewModel(@Nullable final ArticleCallback articleViewModel);

    public abstract void setArticle(@Nullable final Article article);

    public abstract void setExpanded(final boolean expanded);
}
