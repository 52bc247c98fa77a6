/*
 * Wraps a LinearLayout row that pairs a map area and image with a label text and a value text.
 * bind looks up the four child views by id in a fixed order and builds the binding only when every
 * one is found. The first missing view ends the lookup with an exception that names its resource.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.travel.R;

public final class MapInfoItemBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootLayout;
    public final FrameLayout mapArea;
    public final ImageView mapImage;
    public final TextView labelText;
    public final TextView valueText;

    private MapInfoItemBinding(LinearLayout linearLayout, FrameLayout frameLayout, ImageView imageView,
                              TextView textView, TextView textView2) {
        this.rootLayout = linearLayout;
        this.mapArea = frameLayout;
        this.mapImage = imageView;
        this.labelText = textView;
        this.valueText = textView2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static MapInfoItemBinding bind(View view) {
        // i always holds the id currently being looked up, so the failure message names the first
        // missing view; for example, R.id.text_label is reported when both map views exist but the
        // label does not.
        int i = R.id.map_area;
        FrameLayout frameLayout = (FrameLayout) u1.b_2.a(view, R.id.map_area);
        if (frameLayout != null) {
            i = R.id.map_image;
            ImageView imageView = (ImageView) u1.b_2.a(view, R.id.map_image);
            if (imageView != null) {
                i = R.id.text_label;
                TextView textView = (TextView) u1.b_2.a(view, R.id.text_label);
                if (textView != null) {
                    i = R.id.text_value;
                    TextView textView2 = (TextView) u1.b_2.a(view, R.id.text_value);
                    if (textView2 != null) {
                        return new MapInfoItemBinding((LinearLayout) view, frameLayout, imageView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
