/*
 * Abstract data binding base for the outsourced article screen. It holds a close button, a web
 * view, the content layout, a toolbar and a protected view model field, and leaves setViewModel to
 * a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.article.OutsourceArticleViewModel;

public abstract class OutsourceArticleBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  protected OutsourceArticleViewModel mViewModel;

  /**
   * The four views arrive already resolved from the subclass and are stored as final fields.
   */
  protected OutsourceArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, WebView webView, ConstraintLayout contentLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.webView = webView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable OutsourceArticleViewModel viewModel);
}
