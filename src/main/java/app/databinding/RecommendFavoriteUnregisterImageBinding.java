/*
 * Abstract binding holding a favorite image and an unregister image. Its static helpers attach
 * this binding to an already inflated root view of the
 * tt_explore_recommend_favorite_unregister_image layout, and the result is cast to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class RecommendFavoriteUnregisterImageBinding extends ViewDataBinding {

    public final ImageView favoriteImage;

    public final ImageView unregisterImage;

    protected RecommendFavoriteUnregisterImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView unregisterImage, ImageView favoriteImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unregisterImage = unregisterImage;
        this.favoriteImage = favoriteImage;
    }

    /**
     * Despite its name, this method inflates nothing: it binds the given root view through
     * inflateWithComponent, using the component returned by DataBindingUtil.g().
     */
    public static RecommendFavoriteUnregisterImageBinding inflate(View root) {
        return inflateWithComponent(root, DataBindingUtil.g());
    }

    @Deprecated
    public static RecommendFavoriteUnregisterImageBinding inflateWithComponent(View root, Object component) {
        // The cast assumes the root belongs to this layout, whose binding class extends this type.
        return (RecommendFavoriteUnregisterImageBinding) ViewDataBinding.bind(component, root, R.layout.tt_explore_recommend_favorite_unregister_image);
    }
}
