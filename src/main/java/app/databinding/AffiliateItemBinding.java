/*
 * Declares the typed binding for the spot_detail_affiliate_item layout. It holds the layout's
 * seven views as final fields, plus two variables, an Affiliate and an AffiliateReservationType,
 * whose setters a concrete subclass implements. Callers get an instance through bind, which goes
 * through ViewDataBinding.bind with the default binding component and casts the result to this
 * type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.AffiliateReservationType;
import com.sysazo.travel.data.server.mocha.Affiliate;

public abstract class AffiliateItemBinding extends ViewDataBinding {

    public final ImageView logoView;

    public final ImageView photoView;

    public final TextView nameView;

    public final TextView addressView;

    public final TextView phoneView;

    public final TextView tagView;

    public final Flow tagFlow;

    protected Affiliate affiliate;

    protected AffiliateReservationType category;

    protected AffiliateItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView logoImage
            , ImageView photoImage
            , TextView nameText
            , TextView addressText
            , TextView phoneText
            , TextView tagText
            , Flow tagFlow
    ) {
        // The parent receives the root and the count of observable local fields the subclass
        // tracks. The views are then stored exactly as the subclass passes them.
        super(bindingComponent, root, localFieldCount);
        this.logoView = logoImage;
        this.photoView = photoImage;
        this.nameView = nameText;
        this.addressView = addressText;
        this.phoneView = phoneText;
        this.tagView = tagText;
        this.tagFlow = tagFlow;
    }

    public static AffiliateItemBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AffiliateItemBinding bindWithComponent(View root, Object component) {
        // The layout id tells data binding which binding to build for root. The result is cast to
        // this abstract type.
        return (AffiliateItemBinding) ViewDataBinding.bind(component, root, R.layout.spot_detail_affiliate_item);
    }

    /**
     * getAffiliate and getCategory return whatever the subclass keeps in the protected fields;
     * nothing in this class writes them.
     */
    public abstract void setAffiliate(Affiliate Affiliate);

    public Affiliate getAffiliate() {
        return affiliate;
    }

    public abstract void setCategory(AffiliateReservationType Category);

    public AffiliateReservationType getCategory() {
        return category;
    }

}
