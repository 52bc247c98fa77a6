/*
 * Logs events for the opening dialog. Assigning dialogItem sends a display event, and later
 * actions reuse the stored item's number as the label.
 */
package com.sysazo.travel.ui

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import app.repository.EventSender
import com.sysazo.travel.R
import com.sysazo.travel.data.config.entity.OpeningDialogItem

class OpeningDialogViewModel(
    private val eventLogRepository: EventSender
) : ViewModel() {

    var dialogItem: OpeningDialogItem? = null
        set(value) {
            field = value
            eventLogRepository.sendEvent(
                R.string.td_category_opening_dialog,
                R.string.td_action_display_dialog,
                value?.dialogNum?.toString()
            )
        }

    /**
     * If dialogItem was never set, the label sent is null.
     */
    fun logDialogAction(
        @StringRes action: Int,
    ) {
        eventLogRepository.sendEvent(
            R.string.td_category_opening_dialog,
            action,
            dialogItem?.dialogNum?.toString()
        )
    }
}
