/*
 * Holds the LinearLayout root and the region name TextView of the prefecture header list item. It
 * can wrap an existing view with bind or inflate a new one with inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class PrefectureHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView regionName;

    private PrefectureHeaderBinding(LinearLayout view, TextView textView) {
        this.rootView = view;
        this.regionName = textView;
    }

    /**
     * Fails fast: a missing region_name child throws NullPointerException naming the resource, and
     * a root that is not a LinearLayout fails on the cast.
     */
    public static PrefectureHeaderBinding bind(View rootView) {
        int id = R.id.region_name;
        TextView regionName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (regionName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new PrefectureHeaderBinding((LinearLayout) rootView, regionName);
    }

    public static PrefectureHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view by hand, so passing attachToParent
        // true needs a non-null parent.
        View v = inflater.inflate(R.layout.list_item_address_prefecture_header, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return PrefectureHeaderBinding.bind(v);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
