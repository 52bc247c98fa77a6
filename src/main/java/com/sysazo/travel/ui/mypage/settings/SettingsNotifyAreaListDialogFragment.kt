/*
 * Shows a dialog for picking a notification area, with a RecyclerView built in code as its
 * content. The view model loads the address list, and once that succeeds an AreaListAdapter is
 * created with the view model as its selection listener. Each selection fires doneEvent, which
 * pushes the new code back into the adapter. Pressing save passes the view model's current name
 * and code to the parent fragment if it implements AreaSavedListener.
 */
package com.sysazo.travel.ui.mypage.settings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import app.common.UiResult

class SettingsNotifyAreaListDialogFragment : SettingsComponentBase() {

    private lateinit var recyclerView: RecyclerView

    private val viewModel by viewModels<SettingsNotifyAreaListDialogViewModel>()

    private var listener: AreaSavedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment that implements the interface is kept, and otherwise save reports
        // to nobody.
        listener = parentFragment as? AreaSavedListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a context, nothing is built here.
        val context = context ?: return

        val recyclerView = RecyclerView(context)
        recyclerView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        this.recyclerView = recyclerView

        // The event content is ignored, and each event just re-syncs the adapter with the view
        // model's code. It does nothing until the list has loaded and an adapter is set.
        viewModel.doneEvent.observe(this) {
            val adapter = this.recyclerView.adapter
            if (adapter is AreaListAdapter) {
                adapter.setSelectedCode(viewModel.areaCode)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each success replaces the adapter with a fresh one holding the current selection, while
        // an error only shows a toast and leaves the list empty.
        viewModel.addressList.observe(this) { result ->
            if (result is UiResult.Success) {
                val adapter = AreaListAdapter(result.data, viewModel)
                adapter.setSelectedCode(viewModel.areaCode)
                recyclerView.adapter = adapter
            } else if (result is UiResult.Error) {
                Toast.makeText(activity, result.messageId, Toast.LENGTH_SHORT).show()
            }
        }

        // AlertDialogのインスタンスを作成
        val alertDialogBuilder = AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.cmn_area)
            // The values are read from the view model when the button is pressed, so the last
            // selection wins, and both are null after onClearSelection.
            setPositiveButton(R.string.cmn_save) { _, _ ->
                listener?.onSaved(viewModel.areaName, viewModel.areaCode)
            }
            // A null click listener lets the dialog simply close, so cancel keeps no change.
            setNegativeButton(R.string.cmn_cancel, null)
            setView(recyclerView)
        }

        return alertDialogBuilder.create()
    }

    interface AreaSavedListener {
        fun onSaved(areaName: String?, areaCode: String?)
    }

    companion object {
        fun create2() = SettingsNotifyAreaListDialogFragment()
    }

}
