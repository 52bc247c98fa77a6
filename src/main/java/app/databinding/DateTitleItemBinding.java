/*
 * Wraps an inflated item view whose root is a ConstraintLayout and exposes its dates text,
 * aspect-ratio image and title text as fields. bind looks up each child by id in a fixed order and
 * throws, naming the resource of the first child it cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

public final class DateTitleItemBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;
	// views
	@NonNull
	public final TextView datesText;
	@NonNull
	public final AspectRatioImageView imageView;
	@NonNull
	public final TextView titleText;

	private DateTitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView datesText,
			@NonNull AspectRatioImageView imageView, @NonNull TextView titleText) {
		this.rootView = rootView;
		this.datesText = datesText;
		this.imageView = imageView;
		this.titleText = titleText;
	}
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}
	@NonNull
	public static DateTitleItemBinding bind(@NonNull View rootView) {
		int id;
		// id always holds the id being looked up, so after a break it names the view that was
		// null; for example, if the image is absent, id is still R.id.image when the block exits.
		missingId: {
			id = R.id.dates;
			TextView datesText = ViewBindings.findChildViewById(rootView, id);
			if (datesText == null) {
				break missingId;
			}
			id = R.id.image;
			AspectRatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
			if (imageView == null) {
				break missingId;
			}
			id = R.id.title;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}
			// The cast requires the root to be a ConstraintLayout; any other root type throws
			// ClassCastException here.
			return new DateTitleItemBinding((ConstraintLayout) rootView, datesText, imageView, titleText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
