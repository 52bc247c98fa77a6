/*
 * Abstract binding base that keeps a ConstraintLayout and an ImageView as public final fields and
 * holds a bindable AddEventMenuItem, leaving setContentsType for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.constants.AddEventMenuItem;

public abstract class ConstrainedImageBinding extends ViewDataBinding {

    @Bindable
    protected AddEventMenuItem mContentsType;

    /**
     * The two views are supplied by the subclass constructor and never reassigned.
     */
    protected ConstrainedImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ConstraintLayout layout, ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.layout = layout;
        this.imageView = imageView;
    }

    public abstract void setContentsType(@Nullable AddEventMenuItem ContentsType);

    public final ConstraintLayout layout;
    public final ImageView imageView;

}
