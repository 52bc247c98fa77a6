/*
 * A list row that shows exactly one of two images: the favorite image when visible is true, and
 * the unregister image when it is false. It does not override the match checks, so matching is
 * left to BindableItem's own rules.
 */
package app.dalroRel.ui

import android.view.View
import app.databinding.RecommendFavoriteUnregisterImageBinding
import com.sysazo.travel.R
import item.BindableItem

class UnregisterImageItem(
    private val visible: Boolean
) : BindableItem<RecommendFavoriteUnregisterImageBinding>() {

    override fun getLayout(): Int =
        R.layout.tt_explore_recommend_favorite_unregister_image

    override fun createBinding(view: View): RecommendFavoriteUnregisterImageBinding {
        return RecommendFavoriteUnregisterImageBinding.inflate(view)
    }

    override fun bind(viewBinding: RecommendFavoriteUnregisterImageBinding, position: Int) {
        // Both branches set both views, so a recycled row never keeps the other state's
        // visibility.
        when (visible) {
            true -> {
                viewBinding.favoriteImage.visibility = View.VISIBLE
                viewBinding.unregisterImage.visibility = View.GONE
            }
            false -> {
                viewBinding.favoriteImage.visibility = View.GONE
                viewBinding.unregisterImage.visibility = View.VISIBLE
            }
        }
    }
}
