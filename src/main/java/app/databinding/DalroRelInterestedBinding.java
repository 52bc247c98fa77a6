/*
 * Abstract data-binding base with no view references: it declares setters for a tag and a click
 * listener, leaving rebind logic to a subclass, and protected bindable fields of the same two
 * types for that subclass to store them in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.evnevio.TagsAdapter;
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedTag;

public abstract class DalroRelInterestedBinding extends ViewDataBinding {
    protected DalroRelInterestedBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTag(DalroRelInterestedTag tag);

    public abstract void setListener(TagsAdapter.TagClickListener listener);

    @Bindable
    protected TagsAdapter.TagClickListener listener;
    @Bindable
    protected DalroRelInterestedTag tag;
}
