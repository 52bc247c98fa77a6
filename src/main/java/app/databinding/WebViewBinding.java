/*
 * Abstract data binding for the web view screen, holding a CustomWebView, its container and a
 * toolbar together with a bindable WebViewViewModel. inflate builds it from fragment_webview, and
 * a subclass implements setViewModel. It has no getter for the view model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.webview.WebViewViewModel;
import com.sysazo.travel.ui.widget.CustomWebView;

abstract public class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final CustomWebView webView;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected WebViewViewModel viewModel;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomWebView webView, ConstraintLayout layoutContainer, Toolbar toolbar) {
    // The three views are stored as given and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.layoutContainer = layoutContainer;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable WebViewViewModel viewModel);

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This overload passes DataBindingUtil's default component to the component-taking form, so
    // callers that set no component get the default one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<WebViewBinding>inflateInternal(inflater, R.layout.fragment_webview, parent, attachToParent, component);
  }
}
