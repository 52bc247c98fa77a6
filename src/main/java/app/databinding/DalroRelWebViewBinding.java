/*
 * Holds the web view and toolbar of a web view screen together with its view model. The
 * constructor stores both views once. Assigning the model is left to the abstract setViewModel,
 * and no getter is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.webview.dalrorel.DalroRelWebViewViewModel;
import com.sysazo.travel.ui.widget.CustomWebView;

public abstract class DalroRelWebViewBinding extends ViewDataBinding {
  @NonNull
  public final CustomWebView webView;

  @NonNull
  public final Toolbar toolbar;

  protected DalroRelWebViewViewModel viewModel;

  protected DalroRelWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomWebView webView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable DalroRelWebViewViewModel viewModel);
}
