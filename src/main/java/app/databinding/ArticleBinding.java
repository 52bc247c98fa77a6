/*
 * Declares an abstract data-binding base for an article row that holds seven views and four
 * bindable values. The constructor passes the binding component, root and observed-field count to
 * ViewDataBinding and then stores each view once, so the view fields never change after
 * construction. A concrete subclass supplies the four setters, which write into the protected
 * fields that its binding pass reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.Article;

import app.article.ArticleCallback;

public abstract class ArticleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RoundedImageView roundedThumbnail;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final TextView countText;
    /**
     * The four m-prefixed fields start null and are written only through the abstract setters. A
     * subclass must therefore cope with null in each of them, including both Boolean flags.
     */
    protected Article mArticle;
    protected Boolean mFlagOne;
    protected Boolean mFlagTwo;
    protected ArticleCallback mPresenter;

    protected ArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView thumbnail
        , TextView subtitleText
        , RoundedImageView roundedThumbnail
        , TextView dateText
        , ImageView badgeIcon
        , TextView countText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
        this.roundedThumbnail = roundedThumbnail;
        this.dateText = dateText;
        this.badgeIcon = badgeIcon;
        this.countText = countText;
    }
    public abstract void setArticle(@Nullable Article Article);
    public abstract void setFlagOne(@Nullable Boolean FlagOne);
    public abstract void setFlagTwo(@Nullable Boolean FlagTwo);
    public abstract void setPresenter(@Nullable ArticleCallback Presenter);
}
