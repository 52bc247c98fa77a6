/*
 * Declares the base binding for a latest-article list item: five view references set once by the
 * constructor, plus two bindable variables. The variables are the Article shown and an
 * ArticleActionListener stored as mViewModel. Both setters are abstract, so a concrete subclass
 * decides how assigning either variable updates the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.ui.explore.latest.LatestArticleAdapter;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

public abstract class LatestArticleItemBinding extends ViewDataBinding {

    @NonNull
    public final AspectRatioImageView thumbnail;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageButton bookmarkButton;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageButton moreButton;

    @Bindable
    protected Article mArticle;
    /**
     * Typed as the adapter's ArticleActionListener rather than as a view model; setViewModel is
     * the way to assign it.
     */
    @Bindable
    protected LatestArticleAdapter.ArticleActionListener mViewModel;
    protected LatestArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AspectRatioImageView thumbnail
        , TextView title
        , ImageButton bookmarkButton
        , TextView subtitle
        , ImageButton moreButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.title = title;
        this.bookmarkButton = bookmarkButton;
        this.subtitle = subtitle;
        this.moreButton = moreButton;
    }
    public abstract void setArticle(@Nullable Article article);

    public abstract void setViewModel(@Nullable LatestArticleAdapter.ArticleActionListener viewModel);

}
