/*
 * Shows one level of an address drill-down. Arguments from the two factories are copied into
 * AddressListViewModel in onCreate before init runs, and the view model's event LiveData are
 * observed for the fragment's whole lifetime. The addressList result is rendered through
 * AddressAdapter with the view model as click listener. Depending on the event, the fragment
 * either pushes another instance of itself one level deeper or opens SpotDetailFragment. Otherwise
 * it publishes the chosen Address as a fragment result and pops back to the entry named
 * FRAGMENT_TAG_HOME_EDIT_MAP. A loading dialog, found again by its tag, follows loadingStateLive.
 */
package com.sysazo.travel.ui.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import ui.address.injection.AddressListFragmentBase
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchType
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.Address
import app.databinding.AddressListBinding as FragmentAddressListBinding
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import app.dialog.LayoutState.LayoutStatus
import app.dialog.LayoutState as ErrorViewController
import app.dialog.LoadingDialogFragment
import java.time.LocalDate
import app.spotdetail.SpotDetailFragment

class AddressListFragment : AddressListFragmentBase() {

    // ViewDataBinding
    var binding by autoCleared<FragmentAddressListBinding>()
    // ViewModel
    private val viewModel by viewModels<AddressListViewModel>()
    // ステータス変更用
    private var statusController: ErrorViewController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setShowsBottomNav(false)
        // The code argument goes only to init, together with the search type. The cast to
        // SearchType needs that argument to be present and non-null.
        val queryCode = arguments?.getString(ARG_KEY_CODE)
        val searchType = arguments?.getSerializable(ARG_KEY_SEARCH_TYPE) as SearchType
        viewModel.queryCode = arguments?.getString(ARG_KEY_NAME)
        // These reads may yield null. newInstance leaves ARG_KEY_ADDRESS unset, and
        // newInstanceForAddress leaves ARG_KEY_PLAN_ID and ARG_KEY_DATE unset.
        viewModel.queryName = arguments?.getString(ARG_KEY_PLAN_ID, null)
        viewModel.date = arguments?.getSerializable(ARG_KEY_DATE) as? LocalDate
        viewModel.selectedAddress = arguments?.getSerializable(ARG_KEY_ADDRESS) as? Address
        // init runs after the fields above are assigned, so any use of them inside init sees this
        // screen's values.
        viewModel.init(queryCode, searchType)
        if (!viewModel.queryName.isNullOrEmpty()) {
            setShowsBottomNav(false)
        }

        // クリックされた住所の通知イベントを監視
        viewModel.addressEventLive.observe(this, { onAddressAvailable(it) })
        // 登録する住所の通知イベントを監視
        viewModel.fallbackAddressEventLive.observe(this, { onRegisterAddress(it) })
        // キーワード選択の通知イベントを監視
        viewModel.keywordEventLive.observe(this, { openDetailFragment(it.content) })
        // ホームの住所選択での通知イベントを監視
        viewModel.homeAddressEventLive.observe(this, { onRegisterAddressResult(it) })
        // ローディング状態の通知イベントを監視
        viewModel.loadingStateLive.observe(this, { onLoadingState(it) })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_address_list, container, false)
        // With the view's lifecycle owner, LiveData used in the layout updates the view only while
        // that view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ツールバー設定
        setupToolbar(binding.toolbar, getString(R.string.address_list_title))
        // ステータス
        statusController = ErrorViewController(view, binding.scrollView)

        // Idle shows the progress layout. Success builds a fresh adapter over the delivered list,
        // so a Success holding three addresses gives a three-row list. Error restores the normal
        // layout and shows messageId as a short toast.
        viewModel.addressList.observe(viewLifecycleOwner) { uiResult: UiResult<List<Address>> ->
            if (uiResult is UiResult.Idle) {
                statusController?.setStatus(LayoutStatus.PROGRESS) ?: return@observe
            } else if (uiResult is UiResult.Success) {
                binding.addressList.adapter = AddressAdapter(uiResult.data, viewModel)
                statusController?.setStatus(LayoutStatus.NORMAL) ?: return@observe
            } else if (uiResult is UiResult.Error) {
                statusController?.setStatus(LayoutStatus.NORMAL)
                Toast.makeText(activity, uiResult.messageId, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 処理中ダイアログを非表示にします.
     */
    private fun dismissLoadingDialog() {
        // Looking up the tag used by showLoadingDialog makes this a no-op when no dialog is
        // showing or the tag belongs to another fragment type.
        val loadingDialog =
            childFragmentManager.findFragmentByTag(DIALOG_TAG_LOADING) ?: return
        if (loadingDialog is LoadingDialogFragment) {
            loadingDialog.dismiss()
        }
    }

    /**
     * 住所選択通知イベントの処理を行う関数です.
     * [AddressListViewModel.addressEventLive]から通知されます.
     * 住所情報の取得ができていれば住所の検索条件の項目を表示する為の画面へ遷移します.
     */
    private fun onAddressAvailable(event: Event2<Address>) {
        // A null content is passed through, and openAddressFragment returns early on it.
        openAddressFragment(event.content)
    }

    /**
     * 登録住所選択イベントの処理を行う関数です.
     * [AddressListViewModel.fallbackAddressEventLive]から通知されます.
     * 選択された住所情報を呼び出し元のフラグメントへ通知します.
     */
    private fun onRegisterAddress(event: Event2<Address>) {
        // A null content is dropped, and nothing is returned to the caller.
        val address = event.content ?: return
        returnAddressResult(address)
    }

    /**
     * ホームの住所選択での登録住所選択イベントの処理を行う関数です.
     * [AddressListViewModel.homeAddressEventLive]から通知されます.
     * 選択された住所情報を呼び出し元のフラグメントへ通知します.
     */
    private fun onRegisterAddressResult(event: Event2<Address?>) {
        val address = event.content ?: return
        returnAddressResult(address)
    }

    /**
     * ローディング状態に応じて処理中ダイアログの表示・非表示とエラー表示を行う関数です.
     */
    private fun onLoadingState(uiResult: UiResult<*>) {
        // Show and dismiss are paired through DIALOG_TAG_LOADING. Both Success and Error close the
        // dialog, and only Error adds a toast.
        if (uiResult is UiResult.Idle) {
            showLoadingDialog()
        } else if (uiResult is UiResult.Success<*>) {
            dismissLoadingDialog()
        } else if (uiResult is UiResult.Error) {
            dismissLoadingDialog()
            Toast.makeText(activity, uiResult.messageId, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 住所の検索条件を選択する画面へ遷移するための処理を行う関数です.
     */
    private fun openAddressFragment(address: Address?) {
        // Navigation needs an address with both a code and a name value, and nothing happens if
        // any of them is null.
        if (address == null) return
        val code = address.code ?: return
        val name = address.name?.get() ?: return
        val fragment: AddressListFragment
        // HOME passes the search type and the tapped address on to the next level. Every other
        // type goes through newInstance, whose omitted searchType makes the next level DEFAULT and
        // which forwards queryName and date instead. For example, a HOME screen tapping an address
        // with code c and name n pushes newInstanceForAddress(c, n, HOME, address).
        fragment = when (viewModel.searchType) {
            SearchType.HOME -> {
                newInstanceForAddress(code, name, viewModel.searchType, address)
            }
            else -> {
                newInstance(code, name, viewModel.queryName, viewModel.date)
            }
        }
        // The back-stack entry is unnamed, so each level is its own back step, and back returns to
        // this list.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * 選択されたキーワードで住所の詳細画面へ遷移し、キーワードをViewModelへ渡します.
     */
    private fun openDetailFragment(keyword: String?) {
        if (keyword == null) return
        val fragment = SpotDetailFragment.newInstance(
            SpotDataType.ADDRESS,
            keyword,
            viewModel.queryName,
            viewModel.date,
            null
        )
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
        // The keyword is kept on this fragment's view model, which stays alive while the fragment
        // sits on the back stack under the detail screen.
        viewModel.keyword = keyword
    }

    /**
     * 呼び出し元のフラグメントへ選択された住所情報を渡します.
     * ホームの編集画面まで戻ります.
     */
    private fun returnAddressResult(address: Address) {
        val bundle = Bundle()
        // The Address is stored under the same key used as the request key, so a listener for
        // REQUEST_KEY_REGISTER_ADDRESS on the parent fragment manager reads it back with that key.
        bundle.putSerializable(REQUEST_KEY_REGISTER_ADDRESS, address)
        parentFragmentManager.setFragmentResult(REQUEST_KEY_REGISTER_ADDRESS, bundle)
        // Popping by name with POP_BACK_STACK_INCLUSIVE removes the entry named
        // FRAGMENT_TAG_HOME_EDIT_MAP and everything above it. That closes all unnamed address
        // levels at once, and the result is set before this pop.
        parentFragmentManager.popBackStack(
            FRAGMENT_TAG_HOME_EDIT_MAP,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * 処理中ダイアログ表示をする関数です.
     */
    private fun showLoadingDialog() {
        // Each Idle state shows a new dialog instance under the tag that dismissLoadingDialog
        // searches for.
        LoadingDialogFragment.newInstance(getString(R.string.cmn_loading))
            .show(childFragmentManager, DIALOG_TAG_LOADING)
    }

    companion object {
        /**
         * These argument keys are written by the two factories below and read back in onCreate.
         */
        private const val ARG_KEY_CODE = "arg_key_code"
        private const val ARG_KEY_NAME = "arg_key_name"
        private const val ARG_KEY_SEARCH_TYPE = "arg_key_search_type"
        private const val ARG_KEY_ADDRESS = "arg_key_address"
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_DATE = "arg_key_date"
        private const val DIALOG_TAG_LOADING = "dialog_tag_loading"
        private const val REQUEST_KEY_REGISTER_ADDRESS = "request_key_register_address"
        private const val FRAGMENT_TAG_HOME_EDIT_MAP = "fragment_tag_home_edit_map"

        /**
         * 住所選択画面を表示する際に使用する関数です.
         *
         * @param code 親の住所コード
         * @param name 親の住所名称
         * @param planId プランID
         * @param date 日付
         * @param searchType 検索種別
         */
        fun newInstance(
            code: String,
            name: String,
            planId: String?,
            date: LocalDate?,
            searchType: SearchType = SearchType.DEFAULT,
        ): AddressListFragment {
            // LocalDate and the SearchType enum are Serializable, which lets onCreate read them
            // back with getSerializable. With no explicit searchType this stores DEFAULT.
            val args = bundleOf(
                ARG_KEY_CODE to code,
                ARG_KEY_NAME to name,
                ARG_KEY_PLAN_ID to planId,
                ARG_KEY_DATE to date,
                ARG_KEY_SEARCH_TYPE to searchType,
            )
            return AddressListFragment().apply { arguments = args }
        }

        /**
         * ホームの住所登録での住所選択画面を表示する際に使用する関数です.
         *
         * @param code 親の住所コード
         * @param name 親の住所名称
         * @param searchType 検索種別
         * @param address 選択された住所データ
         */
        fun newInstanceForAddress(
            code: String,
            name: String,
            searchType: SearchType?,
            address: Address,
        ): AddressListFragment {
            // This leaves out the plan ID and the date, so the new screen's queryName and date are
            // null, and its selectedAddress is the tapped address.
            val args = bundleOf(
                ARG_KEY_CODE to code,
                ARG_KEY_NAME to name,
                ARG_KEY_SEARCH_TYPE to searchType,
                ARG_KEY_ADDRESS to address,
            )
            return AddressListFragment().apply { arguments = args }
        }
    }
}
