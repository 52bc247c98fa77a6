/*
 * Shows a reservation lookup screen driven by a confirmation number and a sale type. newInstance
 * stores both values in arguments, and onCreate passes them to the view model. onCreateView binds
 * the layout to the view model, and onViewCreated sets the toolbar and starts observing. The view
 * model's LiveData then controls the footer's enabled state and opens the web view, error
 * snackbars and the loading dialog. Each one-shot value is read through getContentIfNotHandled, so
 * the handler does nothing once it returns null.
 */
package app.reservation.inquiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import app.databinding.ReservationInquiryBinding as FragmentReservationInquiryBinding
import com.sysazo.travel.ui.reservation.inquiry.ReservationInquiryViewModel
import com.sysazo.travel.ui.webview.WebViewActivity
import app.common.Event2
import app.common.EventHelper
import app.common.autoCleared
import app.common.showKeyboard
import app.dialog.LoadingDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReservationInquiryFragment : HiltReservationInquiryFragment() {

    private val viewModel by viewModels<ReservationInquiryViewModel>()
    /**
     * The binding is valid only between onCreateView and the destruction of the view; reading it
     * outside that window fails.
     */
    private var binding by autoCleared<FragmentReservationInquiryBinding>()

    companion object {
        fun newInstance(cfmNo: String, saleType: String): ReservationInquiryFragment {
            return ReservationInquiryFragment().apply {
                // These keys must match the ones read in onCreate, or setInquiryParams is never
                // called.
                arguments = bundleOf(
                    "arg_key_confirm_id" to cfmNo,
                    "arg_key_sale_type" to saleType,
                )
            }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // 予約確認番号を監視してフッター表示を変更する
            cfmNoLiveData.observe(viewLifecycleOwner) { cfmNo: String? ->
                with(binding.footerText) {
                    // The footer is enabled only for a non-empty confirmation number. The
                    // background drawable is swapped to match, so the look follows the enabled
                    // state.
                    val enabled = !cfmNo.isNullOrEmpty()
                    isEnabled = enabled
                    setBackgroundResource(
                        if (enabled) R.drawable.button_theme else R.drawable.button_hai
                    )
                }
            }
            // 予約確認URLを監視してWebView表示処理へ流す
            webPageUrl.observe(viewLifecycleOwner, ::onReservationDetail)
            // エラー表示を監視してエラーを表示する処理へ流す
            errorMessageId.observe(viewLifecycleOwner, ::showSnackbar)
            // ローディング表示を監視してローディング表示処理へ流す
            loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        }
    }

    private fun onReservationDetail(event: Event2<Pair<String, String>>) {
        // In the pair, first is the URL and second is sent to WebViewActivity as postData.
        val data = event.getContentIfNotHandled() ?: return
        openWebView(data.first, data.second)
    }

    private fun showSnackbar(event: Event2<Int>) {
        val stringId = event.getContentIfNotHandled() ?: return
        Snackbar.make(binding.contentLayout, stringId, Snackbar.LENGTH_SHORT).show()
    }

    private fun onLoadingChanged(event: Event2<Boolean>) {
        val data = event.getContentIfNotHandled() ?: return
        showLoading(data)
    }

    private fun openWebView(url: String, header: String) {
        startActivity(
            WebViewActivity.newIntent(
                context,
                url,
                getString(R.string.reservation_detail_webview_title),
                postData = header
            )
        )
    }

    /**
     * Showing and hiding are paired through the tag "dialog_tag_loading". Hiding looks the dialog
     * up by that tag, so it does nothing when no dialog is present.
     */
    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            LoadingDialogFragment.newInstance(getString(R.string.cmn_loading))
                .show(childFragmentManager, "dialog_tag_loading")
        } else {
            (childFragmentManager.findFragmentByTag("dialog_tag_loading") as? LoadingDialogFragment)
                ?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        // 引数から値を取得しViewModelに設定
        arguments?.also { args ->
            val cfmNumber = args.getString("arg_key_confirm_id") ?: return
            val saleType = args.getString("arg_key_sale_type") ?: return
            viewModel.setInquiryParams(cfmNumber, saleType)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_inquiry, container, false)
        // With the view lifecycle owner set, LiveData expressions in the layout update only while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // 画面離脱時にEventHelper登録の解除をする
        EventHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // 画面初回表示時と隠れた後の表示時にキーボード受付状態にする
        with(binding.inputEdit) {
            // This runs on every resume, so input focus and the keyboard come back after the
            // screen is hidden and shown again.
            requestFocus()
            showKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.reservation_inquiry_title))
        // ViewModelの監視を開始
        observeViewModel()
    }
}
