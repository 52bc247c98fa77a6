// Invented library name for androidx.databinding.adapters.RatingBarBindingAdapter: a is setRating.
package p0;

import android.widget.RatingBar;

import androidx.databinding.adapters.RatingBarBindingAdapter;

public class f_2 extends RatingBarBindingAdapter {
    public static void a(RatingBar view, float rating) {
        setRating(view, rating);
    }
}
