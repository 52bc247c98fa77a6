/*
 * Holds direct references to the check box, image view and radio button inside one photo-selection
 * item, built by bind from a ConstraintLayout root that has already been inflated. bind resolves
 * each required child and fails with a NullPointerException naming the first one that is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

public final class ItemPhotoSelectBinding implements androidx.viewbinding.ViewBinding {

    public final CheckBox deleteCheckBox;

    public final AspectRatioImageView photo;

    public final RadioButton thumbnailSelect;

    private final ConstraintLayout root;

    private ItemPhotoSelectBinding(ConstraintLayout root, CheckBox deleteCheckBox, AspectRatioImageView photo, RadioButton thumbnailSelect) {
        this.root = root;
        this.deleteCheckBox = deleteCheckBox;
        this.photo = photo;
        this.thumbnailSelect = thumbnailSelect;
    }

    /**
     * Children are checked in the order delete_check_box, photo, thumbnail_select, and i keeps the
     * id of the first missing one. For example, if photo is absent, thumbnail_select is never
     * resolved and the message names photo.
     */
    public static ItemPhotoSelectBinding bind(View root) {
        int i;
        String missingId;
        CheckBox deleteCheckBox = (CheckBox) u1.b_2.a(root, R.id.delete_check_box);
        if (deleteCheckBox != null) {
            AspectRatioImageView photo = (AspectRatioImageView) u1.b_2.a(root, R.id.photo);
            if (photo != null) {
                RadioButton thumbnailSelect = (RadioButton) u1.b_2.a(root, R.id.thumbnail_select);
                if (thumbnailSelect != null) {
                    // root must be a ConstraintLayout, or this cast throws.
                    return new ItemPhotoSelectBinding((ConstraintLayout)root, deleteCheckBox, photo, thumbnailSelect);
                } else {
                    i = R.id.thumbnail_select;
                }
            } else {
                i = R.id.photo;
            }
        } else {
            i = R.id.delete_check_box;
        }
        // getResourceName gives the full resource name of the missing id for the error message.
        missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
