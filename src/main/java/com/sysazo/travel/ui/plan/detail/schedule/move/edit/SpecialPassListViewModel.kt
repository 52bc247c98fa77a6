/*
 * Fetches special passes from the plan repository and reports the outcome through result, with
 * loadingState tracking progress. Calling selectPass stores the choice and then refetches. On
 * success, specialPassItems is rebuilt with a placeholder entry first, so observers should read
 * the list after a Success result. sendEvent emits a one-off event for the view.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2 as Event
import app.common.UiResult
import app.repository.PlanRepository
import app.util.Logger
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.mocha.SpecialPassItem
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState

class SpecialPassListViewModel(
    private val planRepository: PlanRepository
) : ViewModel() {

    private val disposables = cm.b_2()

    private val mutableResult = MutableLiveData<UiResult<Unit>>()
    val result: LiveData<UiResult<Unit>> = mutableResult

    private val mutableEvent = MutableLiveData<Event<Unit>>()
    val event: LiveData<Event<Unit>> = mutableEvent

    val loadingState = LoadingState()

    /**
     * Mutated in place rather than exposed as LiveData. It is cleared and refilled only when a
     * fetch returns items, and otherwise keeps its earlier contents.
     */
    val specialPassItems = mutableListOf<SpecialPassItem>()

    var selectedPass: SpecialPassItem? = null

    private fun loadSpecialPasses() {
        disposables.b(planRepository.fetchSpecialPass()
            .m(bm.a_2.a())
            .f {
                loadingState.setStatus(LoadingLayout.LoadingState.Loading())
            }
            .r({ response ->
                if (response.items.isNotEmpty()) {
                    // Prepend a "none" option before the fetched passes
                    specialPassItems.clear()
                    specialPassItems.add(SpecialPassItem(null, "指定なし", null))
                    specialPassItems.addAll(response.items)
                    mutableResult.value = UiResult.Success(Unit)
                } else {
                    // An empty item list is reported as a server error, not as an empty success.
                    mutableResult.value = UiResult.Error(R.string.cmn_server_error_message)
                }
                loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
            }, { e ->
                loadingState.setStatus(LoadingLayout.LoadingState.Error())
                Logger.error(Logger.getTag(SpecialPassListViewModel::class.java), e.message)
                // ApiError maps the throwable to a message resource id, and apply posts that same
                // object to result.
                UiResult.Error(
                    ApiError(e).errorType.messageId
                ).apply { mutableResult.value = this }
            })
        )
    }

    fun selectPass(pass: SpecialPassItem?) {
        selectedPass = pass
        // Every selection triggers a full refetch, and the stored selection is not checked against
        // the new list.
        loadSpecialPasses()
    }

    fun sendEvent(){
        mutableEvent.value = Event(Unit)
    }
}
