/*
 * Abstract data-binding base for an item layout of fourteen views plus one bindable value. A
 * subclass supplies the views through the constructor and implements setAvoiding, while
 * getAvoiding reads the protected field directly. The static bind methods attach an existing view
 * to this layout through the data-binding library and cast the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.mocha.avoiding.AvoidingCS;

public abstract class SpotDetailAvoidingInfectionItemBinding extends ViewDataBinding {
    @Bindable
    protected AvoidingCS avoiding;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView startText;
    @NonNull
    public final TextView endText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView urlText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView footerText;

    /**
     * Each view is stored by position, so a subclass must pass the views in this exact order.
     */
    protected SpotDetailAvoidingInfectionItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                                     TextView titleText, TextView subtitleText, TextView dateText, View divider, TextView startText, TextView endText,
                                                     TextView countText, TextView statusText, TextView addressText, TextView phoneText, TextView urlText,
                                                     TextView priceText, TextView timeText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.divider = divider;
        this.startText = startText;
        this.endText = endText;
        this.countText = countText;
        this.statusText = statusText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.urlText = urlText;
        this.priceText = priceText;
        this.timeText = timeText;
        this.footerText = footerText;
    }

    public abstract void setAvoiding(AvoidingCS avoiding);

    /**
     * Returns the field directly; it stays null until a subclass stores a value in it.
     */
    public AvoidingCS getAvoiding() {
        return avoiding;
    }

    @NonNull
    public static SpotDetailAvoidingInfectionItemBinding bind(@NonNull View view) {
        // Uses the process-wide default component from DataBindingUtil, which is null when none
        // has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpotDetailAvoidingInfectionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the view to the spot_detail_avoiding_infection_item layout; the cast fails if the
        // binding created for that layout is not of this type.
        return (SpotDetailAvoidingInfectionItemBinding) ViewDataBinding.bind(component, view,
                com.sysazo.travel.R.layout.spot_detail_avoiding_infection_item);
    }
}
