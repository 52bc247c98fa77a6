package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.billing.PaidFunctionIntroViewModel;

/**
 * Base class for the actual Binding implementation.
 *
 */
public abstract class PaidFunctionIntroBinding extends ViewDataBinding {

    /**
     * Set through the subclass's setViewModel.
     */
    @Bindable
    protected PaidFunctionIntroViewModel viewModel;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    /**
     * Parameter order: rootLayout, toolbar, webView. Subclasses must pass views in this order.
     */
    protected PaidFunctionIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ConstraintLayout rootLayout, Toolbar toolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Implemented by the concrete binding.
     */
    public abstract void setViewModel(@Nullable PaidFunctionIntroViewModel viewModel);
}
