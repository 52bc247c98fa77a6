/*
 * Presents the add-event menu as a bottom sheet. onCreateView inflates the layout and stores its
 * binding, and onViewCreated then fills the list with an AddEventMenuAdapter over the items given
 * to the constructor. Choosing an item notifies the parent fragment and closes the sheet, while
 * tapping the header only closes it.
 */
package app.addeventmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.common.autoCleared
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sysazo.travel.R
import com.sysazo.travel.constants.AddEventMenuItem
import app.databinding.BottomMenuBinding as FragmentAddEventMenuBottomSheetBinding
class AddEventMenuBottomSheet(private val addEventTypeList: List<AddEventMenuItem>) : BottomSheetDialogFragment() {

    var binding: FragmentAddEventMenuBottomSheetBinding by autoCleared(this)

    /**
     * Implemented by the parent fragment to receive the chosen item.
     */
    interface OnEventTypeSelectedListener {
        /**
         * イベントタイプ選択時のコールバック
         */
        fun onEventTypeSelected(eventType: AddEventMenuItem)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_add_event_menu_bottom_sheet,
                container,
                false
            )
        // Ties data-binding updates to the view's lifecycle rather than to the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent is notified only if it implements OnEventTypeSelectedListener; otherwise the
        // choice is dropped. The sheet is dismissed in both cases.
        binding.recyclerView.adapter = AddEventMenuAdapter(addEventTypeList) { eventType ->
            (parentFragment as? OnEventTypeSelectedListener)?.onEventTypeSelected(eventType)
            dismiss()
        }
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.headerText.setOnClickListener {
            dismiss()
        }
    }
}
