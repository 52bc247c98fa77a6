/*
 * Shows the reservation tab of My Page, bound to a view model scoped to this fragment. The view
 * model sends one-shot events. A sign-in request is passed to the enclosing pager fragment to open
 * login, a retry request reloads the reservations, and a message resource id is shown as a short
 * snackbar. Reservations are loaded once the view exists and refreshed on every resume.
 */
package com.sysazo.travel.ui.mypage.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.CheckPlanSnackbar
import app.common.autoCleared
import app.databinding.MyPageReservationListBinding
import app.mypage.MyPagePagerFragment
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import javax.inject.Inject
import mypage.reservation.MyPageReservationHiltFragment

/**
 * マイページの予約タブのFragment.
 */
class MyPageReservationListFragment : MyPageReservationHiltFragment() {

    @Inject
    lateinit var snackBarCreator: CheckPlanSnackbar

    private val viewModel: MyPageReservationListViewModel by viewModels()
    private var binding: MyPageReservationListBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_page_reservation_list, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update; the
        // view's owner stops them when the view goes, not the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing happens when the parent fragment is not a MyPagePagerFragment.
        viewModel.signIn.observe(viewLifecycleOwner) {
            // A null content means the event was taken already, so it is not acted on twice.
            it.getContentIfNotHandled() ?: return@observe
            (parentFragment as? MyPagePagerFragment)?.openLogin()
        }
        viewModel.retry.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled() ?: return@observe
            viewModel.loadReservations()
        }
        viewModel.messageId2.observe(viewLifecycleOwner) {
            val messageId = it.getContentIfNotHandled() ?: return@observe
            // messageId is a string resource id, as the Snackbar.make overload that takes an Int
            // expects.
            showSnackbar(Snackbar.make(binding.root, messageId, Snackbar.LENGTH_SHORT))
        }
        viewModel.loadReservations()
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first show, right after the load started in onViewCreated, because
        // onResume follows onViewCreated.
        viewModel.refreshReservations()
    }

    companion object {

        fun newInstance() = MyPageReservationListFragment()
    }
}
