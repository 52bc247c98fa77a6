/*
 * Abstract data-binding base that keeps an ArticleDetailViewModel and an ArticleKeywordChip as
 * protected layout variables and declares their setters for a concrete subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.local.ArticleKeywordChip;
import com.sysazo.travel.ui.article.ArticleDetailViewModel;

public abstract class ArticleDetailBinding3 extends ViewDataBinding {

    protected ArticleDetailViewModel viewModel;
    protected ArticleKeywordChip keywordChip;

    protected ArticleDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ArticleDetailViewModel viewModel);

    public abstract void setKeywordChip(ArticleKeywordChip keywordChip);

}
