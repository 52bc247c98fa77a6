/*
 * Renders one move type menu row whose tap runs onClickListener. For public transport, the row
 * also gets a wrap-around set of tag labels, one for each transportation type in useMoveTypeList.
 * The tags are plain TextViews built at bind time and added to a FlexboxLayout. Their colour,
 * background, padding and margins come from resources on each bind.
 */
package app.route.condition

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Dimension
import app.databinding.MoveTypeMenuItemBinding
import com.google.android.flexbox.FlexboxLayout
import com.sysazo.travel.R
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.constants.TransportationType
import com.xwray.groupie.viewbinding.BindableItem

data class SelectMoveTypeItem(
    private val moveType: MoveType,
    private val useMoveTypeList: List<TransportationType>,
    private val onClickListener: () -> Unit
) : BindableItem<MoveTypeMenuItemBinding>() {

    override fun getLayout(): Int {
        return R.layout.list_item_select_move_type_menu
    }

    override fun initializeViewBinding(view: View): MoveTypeMenuItemBinding {
        return MoveTypeMenuItemBinding.bind(view)
    }

    override fun bind(viewBinding: MoveTypeMenuItemBinding, position: Int) {
        viewBinding.menuItem = moveType
        viewBinding.root.setOnClickListener { onClickListener() }
        // The row view may be recycled from another item, so old tags are cleared and the tag area
        // hidden first. Other move types, or an empty list, then leave the area hidden.
        viewBinding.tagsLayout.removeAllViews()
        viewBinding.tagsLayout.visibility = View.GONE
        // 公共交通の場合のみ以下の処理を実行
        if (moveType != MoveType.PUBLIC_TRANSPORT || useMoveTypeList.isEmpty()) {
            return
        }

        val context = viewBinding.root.context

        // 使用交通機関のtipsが存在する場合、tipsを作成する
        useMoveTypeList.forEach { transportationType ->
            val textView = TextView(context)
            // Dimensions are read in pixels and truncated to whole pixels for use as padding and
            // margins.
            val tagMargin = context.resources.getDimension(R.dimen.body_margin_xxnarrow).toInt()
            val textPadding = context.resources.getDimension(R.dimen.body_margin_xnarrow).toInt()
            val horizontalPadding = context.resources.getDimension(R.dimen.body_margin_narrow).toInt()
            // getDimension returns pixels, so dividing by scaledDensity turns the value back into
            // sp for setTextSize(SP). For example, 24px at a scaledDensity of 2 gives 12, which
            // renders as 24px again.
            val spSize = context.resources.getDimension(R.dimen.text_size_xsmall) / context.resources.displayMetrics.scaledDensity
            textView.text = context.getString(transportationType.nameResId)
            textView.setTextColor(context.getColor(R.color.primary))
            textView.setTextSize(Dimension.SP, spSize)
            textView.setBackgroundResource(R.drawable.round_rect_pale_primary_r4)
            // tagMargin is used as the top and bottom padding, and horizontalPadding as the side
            // padding.
            textView.setPadding(horizontalPadding, tagMargin, horizontalPadding, tagMargin)
            val layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Each tag gets textPadding as its top and right margin, which spaces it from the
                // line above and from the next tag.
                setMargins(0, textPadding, textPadding, 0)
            }
            textView.layoutParams = layoutParams
            viewBinding.tagsLayout.addView(textView)
            // The tag area is made visible inside the loop, so it shows once the first tag is
            // added.
            viewBinding.tagsLayout.visibility = View.VISIBLE
        }
    }
}
