/*
 * Shows a horizontal row of special features inside a list, with a shimmer placeholder while the
 * features list is null and an inner recycler view once it has entries. For a non-empty list it
 * builds a d_2 adapter and passes one FeatureItem per feature to N. Each FeatureItem reads its
 * feature from the outer list by position, sets the click listener and loads the image. Rows
 * compare equal when their feature lists are equal.
 */
package app.listitems

import android.view.View
import app.databinding.ShimmerRecyclerBinding
import app.databinding.SingleImageBinding
import app.ui.binding.ImageLoadBindings
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.SpecialFeature
import hl.d_2
import hl.i_2
import il.a_2

/**
 * A group item which has recyclerview filled with [SpecialFeature] objects
 */
class SpecialFeatureListItem(
    private val features: List<SpecialFeature>?,
    private val listener: SpecialFeatureListener
) : a_2<ShimmerRecyclerBinding>() {

    override fun j(): Int = R.layout.explore_recommend_feature_item

    override fun y(view: View): ShimmerRecyclerBinding = ShimmerRecyclerBinding.bind(view)

    override fun v(binding: ShimmerRecyclerBinding, position: Int) {
        if (features == null) {
            binding.shimmerRecyclerView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            // An empty list changes neither view's visibility, so both views keep whatever state
            // they already had.
            if (features.isNotEmpty()) {
                binding.recyclerView.adapter = d_2<Nothing>().apply {
                    features.map {
                        N(FeatureItem())
                    }
                }
                binding.shimmerRecyclerView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    override fun m(other: i_2<*>): Boolean {
        return if (other is SpecialFeatureListItem) {
            other.features == this.features
        } else {
            super.m(other)
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is SpecialFeatureListItem) {
            other.features == this.features
        } else {
            super.q(other)
        }
    }

    private inner class FeatureItem : a_2<SingleImageBinding>() {
        override fun j() = R.layout.explore_feature_list_item

        override fun y(view: View) = SingleImageBinding.bind(view)

        override fun v(binding: SingleImageBinding, position: Int) {
            // Because getOrNull is used, a position outside the features list, or a null list,
            // leaves this view without a click listener or a loaded image.
            features?.getOrNull(position)?.let { feature ->
                binding.root.setOnClickListener {
                    listener.onFeatureClick(feature)
                }

                // Load feature image
                with(ImageLoadBindings) { binding.image.loadImageDefault(feature.imagePath) }
            }
        }
    }

    fun interface SpecialFeatureListener {
        fun onFeatureClick(feature: SpecialFeature)
    }
}
