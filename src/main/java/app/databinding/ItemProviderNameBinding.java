/*
 * Holds direct references to the two text views in one provider-name item, built by bind from a
 * LinearLayout root that has already been inflated. A missing child stops bind with a
 * NullPointerException that names its resource.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.travel.R;

public final class ItemProviderNameBinding implements androidx.viewbinding.ViewBinding {

    public final TextView avoidingInfectionProviderName;

    public final TextView providerName;

    private final LinearLayout root;

    private ItemProviderNameBinding(LinearLayout root, TextView avoidingInfectionProviderName, TextView providerName) {
        this.root = root;
        this.avoidingInfectionProviderName = avoidingInfectionProviderName;
        this.providerName = providerName;
    }

    /**
     * avoiding_infection_provider_name is checked first; if it is absent, provider_name is never
     * resolved and the message names the first id.
     */
    public static ItemProviderNameBinding bind(View root) {
        int i;
        String missingId;
        TextView avoidingInfectionProviderName = (TextView) u1.b_2.a(root, R.id.avoiding_infection_provider_name);
        if (avoidingInfectionProviderName != null) {
            TextView providerName = (TextView) u1.b_2.a(root, R.id.provider_name);
            if (providerName != null) {
                // root must be a LinearLayout, or this cast throws.
                return new ItemProviderNameBinding((LinearLayout)root, avoidingInfectionProviderName, providerName);
            } else {
                i = R.id.provider_name;
            }
        } else {
            i = R.id.avoiding_infection_provider_name;
        }
        missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
