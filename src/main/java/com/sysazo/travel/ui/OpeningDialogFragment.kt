/*
 * Shows a modal dialog built from an OpeningDialogItem that arrives in the fragment arguments and
 * is stored on the view model, where the data-bound layout reads it. Both buttons dismiss the
 * dialog, clear the host activity's openingDialogShown flag and log an analytics event and a
 * view-model action. The detail button also opens the item's link. Links with one fixed
 * custom-scheme prefix go to DalroRelWebViewActivity with the INDUCTION url, and such a dialog
 * also closes itself on resume. onCreateDialog fills viewModel.dialogItem, so the handlers and
 * isDalroRelLink depend on it having run.
 */
package com.sysazo.travel.ui

import app.analytics.AnalyticsLogger
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.sysazo.travel.R
import com.sysazo.travel.data.config.entity.OpeningDialogItem
import com.sysazo.travel.data.pref.config.dalrorel.DalroRelPrefConfig
import com.sysazo.travel.ui.webview.dalrorel.DalroRelWebViewActivity
import app.databinding.OpeningDialogBinding as DialogOpeningBinding
import linking.LinkingUrl

class OpeningDialogFragment : ComponentFragment() {

    private val viewModel: OpeningDialogViewModel by viewModels()

    companion object {

        private const val ARG_KEY_OPENING_DIALOG_ITEM = "arg_key_opening_dialog_item"

        // The item is passed through the arguments Bundle so that onCreateDialog can read it back,
        // including after the fragment is recreated.
        fun newInstance(openingDialogItem: OpeningDialogItem): OpeningDialogFragment {
            return OpeningDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_KEY_OPENING_DIALOG_ITEM, openingDialogItem)
                }
            }
        }
    }

    /**
     * The value is true only when dialogItem and linkUrl are both non-null and the URL starts with
     * the prefix. Comparing with == true turns a null chain into false.
     */
    private val isDalroRelLink: Boolean
        get() {
            return viewModel.dialogItem?.linkUrl?.startsWith("nissantt://newwebview") == true
        }

    /**
     * The dialog is dismissed and the navigation flag cleared before the link opens, so the new
     * screen starts after the dialog is gone.
     */
    private fun onDetailClicked(view: View) {
        dismiss()
        resetBottomNavigation()
        openDetailLink()
        AnalyticsLogger.logEvent(context, R.string.fa_event_dialog_detail)
        viewModel.logDialogAction(R.string.td_action_opening_dialog_detail_button_tapped)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
        resetBottomNavigation()
        AnalyticsLogger.logEvent(context, R.string.fa_event_dialog_close)
        viewModel.logDialogAction(R.string.td_action_opening_dialog_close_button_tapped)
    }

    private fun openDetailLink() {
        // A matching link never opens its own URL. If context is null, nothing starts, and the
        // return still skips the generic ACTION_VIEW path.
        if (isDalroRelLink) {
            context?.let {
                startActivity(DalroRelWebViewActivity.createIntent(it, LinkingUrl.INDUCTION.url))
            }
            return
        }

        // requireActivity throws if the fragment is detached. A null linkUrl opens nothing, and
        // any other URL goes to whichever app handles ACTION_VIEW.
        val context = requireActivity()
        viewModel.dialogItem?.linkUrl?.let {
            Uri.parse(it).let { uri ->
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            }
        }
    }

    /**
     * The as? cast makes this do nothing when the host is not a BottomNavigationActivity.
     */
    private fun resetBottomNavigation() {
        (activity as? BottomNavigationActivity)?.openingDialogShown = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<DialogOpeningBinding>(inflater, R.layout.dialog_opening, null, false)
        // This runs before binding.viewModel is set, so the layout's first bind already sees the
        // item.
        viewModel.dialogItem = arguments?.getParcelable(ARG_KEY_OPENING_DIALOG_ITEM)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.detailButton.setOnClickListener { onDetailClicked(it) }
        binding.closeButton.setOnClickListener { onCloseClicked(it) }

        builder.setView(binding.root)

        val dialog = builder.create()
        // Taps outside the dialog do not close it, so normally only the two buttons end it.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    // 旅トリ系のリンクが設定されていて、旅トリへの参加が承諾済みの場合にダイアログを閉じる
    override fun onResume() {
        super.onResume()
        // Dismissing here skips resetBottomNavigation and both logging calls, unlike the button
        // paths.
        if (isDalroRelLink && DalroRelPrefConfig.isAcceptJoinDalroRelPoc(context)) {
            dismiss()
        }
    }
}
