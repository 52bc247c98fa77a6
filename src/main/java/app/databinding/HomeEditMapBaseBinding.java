package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Base of the home edit map binding: the three tagged text views, which HomeEditMapBinding
 * holds as addressText, detailText and titleText, are also its save, dismiss and post buttons.
 */
public abstract class HomeEditMapBaseBinding extends HomeEditMapBinding {
    public final TextView dismissButton;
    public final TextView postButton;
    public final TextView saveAddressButton;

    protected HomeEditMapBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView saveAddressButton, ConstraintLayout bottomLayout, CardView cardView, TextView cityText,
            TextView dismissButton, Guideline guideline, TextView hintText, ConstraintLayout rootLayout,
            ImageView iconView, TextView postButton, TextView zipText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount, saveAddressButton, bottomLayout, cardView, cityText,
                dismissButton, guideline, hintText, rootLayout, iconView, postButton, zipText, toolbar);
        this.dismissButton = dismissButton;
        this.postButton = postButton;
        this.saveAddressButton = saveAddressButton;
    }
}
