/*
 * Backs a dialog whose parameters are read once from the push-topic manager when the ViewModel is
 * built. onClickFeedback fetches feedback text in viewModelScope, brackets the fetch with loading
 * events, and publishes non-blank text as a message event.
 */
package com.sysazo.travel.ui.inAppElsaNex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.repository.ShareUrlBuilder
import app.util.PushTopicManager
import com.sysazo.travel.constants.FeedbackType
import com.sysazo.travel.data.config.entity.ElsaNexDialogParam
import kotlinx.coroutines.launch

class ElsaNexDialogViewModel(
    private val feedbackRepository: ShareUrlBuilder,
    private val firebaseUtils: PushTopicManager,
) : ViewModel() {
    private val _loading = MutableLiveData<Event2<Boolean>>()
    val loading: LiveData<Event2<Boolean>> = _loading

    private val _message = MutableLiveData<Event2<String>>()
    val message: LiveData<Event2<String>> = _message

    private val _elsaNexDialogParam = MutableLiveData<ElsaNexDialogParam>()
    val elsaNexDialogParam: LiveData<ElsaNexDialogParam> =
        _elsaNexDialogParam

    init {
        // Read only once, in init, so a later change to these parameters is seen only by a newly
        // created ViewModel.
        _elsaNexDialogParam.value = firebaseUtils.getElsaNexDialogParam2()
    }

    fun onClickFeedback() {
        viewModelScope.launch {
            // A thrown fetch lands in onFailure, which only ends loading and shows no message.
            runCatching {
                _loading.value = Event2(true)
                feedbackRepository.fetchShareText(FeedbackType.OPINION)
            }.onSuccess { text ->
                _loading.value = Event2(false)
                // Blank text also ends loading without posting a message.
                if (text.isNotBlank()) {
                    _message.value = Event2(text)
                }
            }.onFailure {
                _loading.value = Event2(false)
            }
        }
    }
}
