/*
 * An ImageView extension that hides the view unless the pickup has a provider with both a name and
 * a non-empty image URL. Otherwise it shows the view and loads that URL as a circular image.
 */
@file:JvmName("ProviderImageBinder")

package app.dalroRel.ui

import android.view.View
import android.widget.ImageView
import app.ui.binding.ImageLoadBindings.loadCircleImage
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelRecommendPickup

fun ImageView.bindProviderImage(pickup: DalroRelRecommendPickup?) {
    val provider = pickup?.provider
    if (provider?.name == null || provider.imageUrl.isNullOrEmpty()) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    loadCircleImage(provider.imageUrl)
}
