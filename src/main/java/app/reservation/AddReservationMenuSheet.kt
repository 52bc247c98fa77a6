/*
 * Shows the add-reservation menu as a bottom sheet and reports the chosen entry to the parent
 * fragment. The view is inflated through data binding in onCreateView. onViewCreated then attaches
 * a MenuAdapter whose click callback forwards a from-email flag and dismisses the sheet. Tapping
 * the header image also dismisses it.
 */
package app.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.common.autoCleared
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sysazo.travel.R
import app.databinding.MenuSheetBinding as FragmentAddReservationMenuBottomSheetBinding
class AddReservationMenuSheet : BottomSheetDialogFragment() {

    /**
     * The parent fragment implements this; fromEmail is true only for the EMAIL entry and false
     * for MANUAL.
     */
    interface MenuListener {
        fun onMenuSelected(fromEmail: Boolean)
    }

    /**
     * Delegated to autoCleared; it is assigned in onCreateView, which runs before onViewCreated
     * reads it.
     */
    var binding: FragmentAddReservationMenuBottomSheetBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_reservation_menu_bottom_sheet,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the parent does not implement MenuListener, the cast yields null, so the choice is
        // dropped but the sheet still closes.
        binding.recyclerView.adapter = MenuAdapter {
            (parentFragment as? MenuListener)?.onMenuSelected(it)
            dismiss()
        }
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        binding.headerImage.setOnClickListener { dismiss() }
    }
}
