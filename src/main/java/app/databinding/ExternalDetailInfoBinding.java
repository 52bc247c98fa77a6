/*
 * Binds one nullable detail-info object to a small card made of a provider label, a detail text
 * and a container whose visibility follows whether any info is set. setExternalDetailInfo stores
 * the object, marks bit 0x1 and requests a rebind, while invalidateAll marks bit 0x2.
 * executeBindings later takes and clears the flags under the lock and writes all three views when
 * either bit is set. No observables are registered, so a change inside the info object shows only
 * after the object is set again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ui.binding.TextBindings;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.ExternalDetailInfo;

public class ExternalDetailInfoBinding extends SpotDetailExternalInfoBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The title view is found by its id and lands at index 3 of the bindings array that the
        // constructor hands to the superclass.
        viewsWithIds.put(R.id.external_detail_info_title, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout container;
    // dirty flags
    private long dirtyFlags = -1L;

    public ExternalDetailInfoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: index 0 is the container, indices 1 and 2 are the two bound text views, and
        // index 3 is the title found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private ExternalDetailInfoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flagDirty;
        synchronized (this) {
            // Copying and resetting under the lock means a setter that runs during binding sets
            // its bit for the next pass instead of losing it.
            flagDirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ExternalDetailInfo externalDetailInfo = this.mExternalDetailInfo;
        // 0x3 covers both the info bit 0x1 and the full-invalidation bit 0x2, so either one
        // recomputes all three values.
        final long flagExternalDetailInfo = (flagDirty & 0x3);
        String providerText = null;
        int containerVisibility = 0;
        String detailText;
        if (flagExternalDetailInfo != 0) {
            final boolean externalDetailInfoJavaLangObjectNull = externalDetailInfo != null;
            if (flagExternalDetailInfo != 0) {
                if (externalDetailInfoJavaLangObjectNull) {
                    flagDirty |= 0x8L;
                } else {
                    flagDirty |= 0x4L;
                }
            }
            if (externalDetailInfo != null) {
                providerText = externalDetailInfo.getProvider();
                detailText = externalDetailInfo.getText();
            } else {
                detailText = null;
            }
            // Example: a null info gives GONE, a null detail text and a null provider argument to
            // the format string. Any non-null info shows the container, even when its provider and
            // text are null.
            containerVisibility = externalDetailInfoJavaLangObjectNull ? View.VISIBLE : View.GONE;
            // The provider, possibly null, is formatted into the spot_data_provider string
            // resource using the label view's resources.
            providerText = labelView.getResources().getString(
                    R.string.spot_data_provider, providerText);
        } else {
            detailText = null;
        }
        if ((flagDirty & 0x3) != 0) {
            TextBindingAdapter.setText(this.labelView, providerText);
            TextBindings.bindNewlineText(this.valueView, detailText);
            this.container.setVisibility(containerVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1, so this is true until the first executeBindings. After that
            // it is true only while some bit still waits to be bound.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 0x2 alone makes executeBindings rewrite every
            // view, so a dropped 0x1 is still covered.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With a local field count of 0 nothing is registered as observable, so no field change
        // can request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // 25 is the id of the info variable. Any other id returns false, telling the caller that
        // nothing was set.
        if (25 == variableId) {
            setExternalDetailInfo((ExternalDetailInfo) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setExternalDetailInfo(@Nullable final ExternalDetailInfo externalDetailInfo) {
        this.mExternalDetailInfo = externalDetailInfo;
        synchronized (this) {
            // Bit 0x1 feeds the 0x3 mask in executeBindings. The views change on the next binding
            // pass, not during this call.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

}
