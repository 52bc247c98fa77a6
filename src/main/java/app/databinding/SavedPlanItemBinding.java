/*
 * Declares the views of a saved-plan list row, namely a title, a rounded thumbnail and a subtitle,
 * along with the two values it binds: a listener held in planItem and the saved entry held in
 * savedPlan. Both fields are protected storage for concrete subclasses, which implement the two
 * abstract setters and write the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.entity.saved.SavedValroZo;
import com.sysazo.travel.ui.favorite.valrozo.SavedValroZoAdapter;

public abstract class SavedPlanItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final RoundedImageView thumbnailImage;
    @NonNull
    public final TextView subtitleText;
    @Nullable
    protected SavedValroZoAdapter.OnValroZoClickListener planItem;
    @Nullable
    protected SavedValroZo savedPlan;

    protected SavedPlanItemBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final TextView titleText, final RoundedImageView thumbnailImage, final TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.subtitleText = subtitleText;
    }

    public abstract void setPlanItem(@Nullable SavedValroZoAdapter.OnValroZoClickListener item);

    public abstract void setSavedPlan(@Nullable SavedValroZo savedValroZo);

}
