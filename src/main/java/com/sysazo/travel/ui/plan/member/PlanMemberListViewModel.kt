/*
 * Loads a plan's member list, lets the user pick a member to remove, and exports the plan text for
 * sharing, reporting results to the UI through one-shot Event2 LiveData streams. setup must run
 * first, because it stores the plan that every request uses. Each repository call is observed on
 * the main thread and added to a shared disposable set, which is cleared when the ViewModel is
 * cleared. memberList holds the current members: loading fills it, removal edits it, and share
 * checks its size against a fixed limit.
 */
package com.sysazo.travel.ui.plan.member

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import disposables.b_2 as CompositeDisposable
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.plan.PlanMember
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState
import app.common.Event2
import app.repository.PlanRepository
import app.util.Logger

class PlanMemberListViewModel(
    private val planRepository: PlanRepository
) : ViewModel(), MemberListAdapter.PlanMemberListener {

    /**
     * Must be set through setup before any load, export or removal, or reading it throws.
     */
    lateinit var planDetail: PlanDetail

    /**
     * Set by onMemberClick and read by removeMember to know which member to delete.
     */
    private var selectedMember: PlanMember? = null
    private val disposables = CompositeDisposable()
    private val _members = MutableLiveData<Event2<List<PlanMember>>>()
    val members: LiveData<Event2<List<PlanMember>>> get() = _members

    private val _message = MutableLiveData<Event2<String>>()
    val message: LiveData<Event2<String>> get() = _message

    private val _memberMenu = MutableLiveData<Event2<Unit>>()
    val memberMenu: LiveData<Event2<Unit>> get() = _memberMenu

    private val _limitMessage = MutableLiveData<Event2<Int>>()
    val limitMessage: LiveData<Event2<Int>> get() = _limitMessage

    private val _errorMessage = MutableLiveData<Event2<Int>>()
    val errorMessage: LiveData<Event2<Int>> get() = _errorMessage

    private val _loading = MutableLiveData<Event2<Boolean>>()
    val loading: LiveData<Event2<Boolean>> get() = _loading
    val loadingState = LoadingState()

    /**
     * Local copy of the last fetched members, used by share for the limit check and edited in
     * place by removeMember.
     */
    private val memberList = mutableListOf<PlanMember>()

    private fun loadMembers() {
        disposables.add(planRepository.fetchPlanMembers(planDetail.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                loadingState.setStatus(LoadingLayout.LoadingState.Loading())
                // Clearing on each subscribe keeps a retry from appending the same members twice.
                memberList.clear()
            }
            .subscribe({ result ->
                memberList.addAll(result)
                _members.value = Event2(result)
                loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
            }, { it ->
                val apiError = ApiError(it)
                // The error view's retry action calls loadMembers again, which repeats the fetch
                // from scratch.
                loadingState.showError(apiError.errorType.messageId) {
                    loadMembers()
                }
                Logger.error(Logger.getTag(this::class.java), it.message)
            }))
    }

    private fun exportPlan() {
        disposables.add(planRepository.exportPlanText(planDetail)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _loading.value = Event2(true)
            }.doFinally {
                // doFinally resets the loading flag after success, error or disposal alike.
                _loading.value = Event2(false)
            }.subscribe({ result ->
                _message.value = Event2(result)
            }, { e ->
                _errorMessage.value = Event2(ApiError(e).errorType.messageId)
                Logger.error(Logger.getTag(this::class.java), e.message)
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests stops their callbacks from touching LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }

    fun removeMember() {
        // Does nothing if no member has been clicked or the member has no tripId.
        val member = selectedMember ?: return
        val tripId = member.tripId ?: return
        disposables.add(planRepository.deletePlanMember(tripId, planDetail.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _loading.value = Event2(true)
            }.doFinally {
                _loading.value = Event2(false)
            }.subscribe({ result ->
                memberList.remove(selectedMember)
                // Emits the edited list so observers redraw without a new fetch.
                _members.value = Event2(memberList)
            }, { e ->
                _errorMessage.value = Event2(ApiError(e).errorType.messageId)
                Logger.error(Logger.getTag(this::class.java), e.message)
            }))
    }

    fun setup(planDetail: PlanDetail) {
        this.planDetail = planDetail
        loadMembers()
    }

    override fun onMemberClick(planMember: PlanMember) {
        selectedMember = planMember
        _memberMenu.value = Event2(Unit)
    }

    fun share() {
        // With 10 or more members, only the limit message is emitted and no export runs; with 9,
        // the export proceeds.
        if (memberList.size >= MEMBER_LIMIT_NUM) {
            _limitMessage.value = Event2(R.string.plan_member_limit_over)
            return
        }
        exportPlan()
    }

    companion object {
        private const val MEMBER_LIMIT_NUM = 10
    }
}
