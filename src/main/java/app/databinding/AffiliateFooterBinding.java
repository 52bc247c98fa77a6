/*
 * Abstract data-binding base for a footer layout: it exposes one TextView and a protected date
 * value that concrete subclasses fill through setDate. Its static bind methods tie an existing
 * view to the spot_detail_affiliate_footer_item layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

import java.time.LocalDate;

public abstract class AffiliateFooterBinding extends ViewDataBinding {

    @NonNull
    public final TextView footerText;

    /**
     * Written by a subclass's setDate and returned unchanged by getDate; it is null until
     * something stores a value.
     */
    protected LocalDate date;

    protected AffiliateFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerText = footerText;
    }

    public abstract void setDate(@Nullable LocalDate date);

    public LocalDate getDate() {
        return date;
    }

    @NonNull
    public static AffiliateFooterBinding bind(@NonNull View view) {
        // Supplies the component from DataBindingUtil.g() so callers need not pass one; the
        // deprecated overload does the work.
        return bind(view, DataBindingUtil.g());
    }

    @Deprecated
    @NonNull
    public static AffiliateFooterBinding bind(@NonNull View view, @Nullable Object component) {
        return (AffiliateFooterBinding)ViewDataBinding.bind(component, view, R.layout.spot_detail_affiliate_footer_item);
    }
}
