/*
 * Abstract base for a card in a horizontal list. It holds the card view, name text, rounded image
 * and time text, which a subclass constructor passes in, plus the item, its position and the
 * adapter listener that subclass setters fill in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.valrozo.ValroZoHorizontalAdapter;

import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;
import com.sysazo.travel.ui.widget.AspectRatioRoundedImageView;

public abstract class ValroZoBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final AspectRatioRoundedImageView imageView;
    @NonNull
    public final TextView timeText;
    // variables
    @Bindable
    protected ValroZo valroZo;
    /**
     * A primitive int, so it starts at 0 and can never be null.
     */
    @Bindable
    protected int position;
    @Bindable
    protected ValroZoHorizontalAdapter.ValroZoAdapterListener listener;

    protected ValroZoBinding2(Object _bindingComponent, View _root,
                                int _localFieldCount, CardView cardView, TextView nameText,
                                AspectRatioRoundedImageView imageView, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        // views
        this.cardView = cardView;
        this.nameText = nameText;
        this.imageView = imageView;
        this.timeText = timeText;
    }

    public abstract void setValroZo(@Nullable ValroZo valroZo);

    public abstract void setPosition(int position);

    public abstract void setListener(@Nullable ValroZoHorizontalAdapter.ValroZoAdapterListener listener);

}
