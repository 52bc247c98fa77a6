/*
 * Abstract holder for an article row. The constructor stores a title, subtitle, caption and footer
 * text, two rounded thumbnails and a container as public final fields. Four variables are kept in
 * protected fields that only the abstract setters write: an article, a label, a click listener and
 * an int position.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dalroRel.ui.ArticleAdapter;

import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendArticle;
import com.sysazo.travel.ui.widget.AspectRatioRoundedImageView;

public abstract class DalroRelArticleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final AspectRatioRoundedImageView thumbnailView;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final AspectRatioRoundedImageView secondThumbnailView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final LinearLayout container;
    // variables
    @Nullable
    protected DalroRelRecommendArticle article;
    @Nullable
    protected String label;
    @Nullable
    protected ArticleAdapter.ArticleClickListener listener;
    /**
     * position is a primitive int, so it reads 0 until setPosition runs, unlike the other
     * variables, which start as null.
     */
    protected int position;

    protected DalroRelArticleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView, AspectRatioRoundedImageView thumbnailView, TextView captionView, AspectRatioRoundedImageView secondThumbnailView, TextView footerView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.thumbnailView = thumbnailView;
        this.captionView = captionView;
        this.secondThumbnailView = secondThumbnailView;
        this.footerView = footerView;
        this.container = container;
    }

    /**
     * No getters are declared, so code outside a subclass can write these variables but cannot
     * read them back.
     */
    public abstract void setArticle(@Nullable DalroRelRecommendArticle article);

    public abstract void setLabel(@Nullable String label);

    public abstract void setListener(@Nullable ArticleAdapter.ArticleClickListener listener);

    public abstract void setPosition(int position);
}
