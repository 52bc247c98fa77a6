/*
 * Holds the date range and the source of a new trip plan (a spot or an existing plan), checks that
 * range, and builds a PlanForSave when the user saves. setArguments must run first: it stores the
 * plan id, spot and plan, and seeds both dates. The two date LiveData are handed out for editing
 * and feed durationValid. onSaveClicked chooses between saving at once and first loading the
 * trip's route search condition, then goes to saveNewPlanFromSpot when a spot is set, otherwise to
 * savePlanWithModel. Creation and its result state go through the injected PlanCreationContract,
 * which this class also implements by forwarding to it.
 */
package com.sysazo.travel.ui.plan.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteSearchConditionSettingViewModel
import app.common.Event2
import app.common.UiResult
import app.repository.AddressApi
import app.repository.PlanRepository
import app.repository.UserSessionApi
import app.collection.PlanCreationContract
import app.util.Logger
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * 新しいプランを作成するフラグメントのロジックをするViewModel.
 */
class SetPlanDurationViewModel(
    private val accountRepository: UserSessionApi,
    private val addressRepository: AddressApi,
    private val createNewPlanDelegate: PlanCreationContract,
    private val planRepository: PlanRepository
) : ViewModel(), PlanCreationContract {

    /**
     * Set together by setArguments; when both spot and plan are set, the spot path wins in every
     * branch of onSaveClicked.
     */
    private var spot: SpotData? = null
    private var plan: ValroZo? = null
    private var planId: String? = null
    /**
     * Starts as a fresh RouteSearchCondition and is copied into every schedule's config on save,
     * so it must be replaced before the save methods run to take effect.
     */
    private var searchCondition: RouteSearchCondition = RouteSearchCondition()
    private var startDate: MutableLiveData<LocalDate> = MutableLiveData()
    private var endDate: MutableLiveData<LocalDate> = MutableLiveData()

    /**
     * Read from accountRepository on each access, so the save branch follows the account's current
     * state.
     */
    private val loginState: MembershipPlan
        get() = accountRepository.authProvider

    fun getSpot(): SpotData? {
        return spot
    }

    fun getPlanValue(): ValroZo? {
        return plan
    }

    fun getPlanIdValue(): String? {
        return planId
    }

    /** 開始日が終了日以前で、期間が6か月未満のときにtrue. */
    private val durationValid = MediatorLiveData<Boolean>()

    private val disposables = b_2()

    /**
     * Each source recomputes only once both dates are set, applying the same rule from either
     * side: valid means start not after end and fewer than six whole months between them.
     * ChronoUnit.MONTHS counts complete months, so the 10th to the 10th six months later gives 6
     * and is invalid, while ending one day earlier gives 5 and stays valid. As a MediatorLiveData,
     * the sources are only watched while durationValid has an active observer.
     */
    init {
        durationValid.addSource(startDate, {
            val endDt = endDate.value ?: return@addSource
            durationValid.value = !it.isAfter(endDt)

            val checkStartDt = it
            val checkEndDt = endDt
            val dt = ChronoUnit.MONTHS.between(checkStartDt, checkEndDt)
            if (dt >= 6) {
                durationValid.value = false
            }
        })
        durationValid.addSource(endDate, {
            val startDt = startDate.value ?: return@addSource
            durationValid.value = !it.isBefore(startDt)

            val checkStartDt = startDt
            val checkEndDt = it
            val dt = ChronoUnit.MONTHS.between(checkStartDt, checkEndDt)
            if (dt >= 6) {
                durationValid.value = false
            }
        })
    }

    private val mutableProgress: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    val progress: MutableLiveData<Event2<Boolean>> = mutableProgress

    private val mutableErrorMessage: MutableLiveData<Event2<Int>> = MutableLiveData()
    val errorMessage: MutableLiveData<Event2<Int>> = mutableErrorMessage

    private fun savePlanWithModel() {
        // Schedules already in the plan receive the current search condition and special pass id
        // before the range is checked.
        val plan = plan ?: return
        plan.forPlanSchedules?.forEach {
            it.config?.condition = searchCondition
            it.config?.specialPass = searchCondition.specialPassItem?.id
        }
        // A range shorter than the plan's nights is refused with an error event: with 3 nights, an
        // end 3 days after the start passes (3 > 3 is false), while 2 days after shows the
        // message.
        val planDuration = ChronoUnit.DAYS.between(startDate.value, endDate.value)
        if (plan.nights > planDuration) {
            mutableErrorMessage.value = Event2(R.string.new_trip_from_fodelplan_uneditable_move_or_date)
        } else {
            // Missing dates fall back to tomorrow, formatted as ISO yyyy-MM-dd strings.
            val fromDateString =
                (startDate.value ?: tomorrow).format(DateTimeFormatter.ISO_LOCAL_DATE)
            val toDateString =
                (endDate.value ?: tomorrow).format(DateTimeFormatter.ISO_LOCAL_DATE)
            // Area ids are joined with "."; without a move type the key from
            // MoveType.fromKey(null) is used.
            val planForSave = PlanForSave(
                title = plan.title,
                area = plan.areas?.map { prefecture -> prefecture.id }
                    ?.joinToString("."),
                image = plan.titleImage,
                move = plan.moveType?.firstOrNull() ?: MoveType.fromKey(null).key,
                fromDate = fromDateString,
                toDate = toDateString
            )

            // Both recommend flags are false for plans created from this screen.
            createNewPlanDelegate.createNewPlan(planId, planForSave, false, false)
        }
    }

    private fun saveNewPlanFromSpot() {
        val spot = spot ?: return
        val fromDateString = (startDate.value ?: tomorrow).format(DateTimeFormatter.ISO_LOCAL_DATE)
        val toDateString = (endDate.value ?: tomorrow).format(DateTimeFormatter.ISO_LOCAL_DATE)
        val planForSave = PlanForSave(
                title = spot.name.get(),
                fromDate = fromDateString,
                toDate = toDateString
        )
        // The strings are parsed back so the repository can build the schedules for the chosen
        // range, using planForSave.move as constructed here.
        val fromDate = LocalDate.parse(planForSave.fromDate)
        val toDate = LocalDate.parse(planForSave.toDate)
        planForSave.schedules = planRepository.getSchedulesBetween(fromDate, toDate, planForSave.move)
        planForSave.schedules?.forEach {
            it.config?.condition = searchCondition
            it.config?.specialPass = searchCondition.specialPassItem?.id
        }
        spot.prefecture?.let {
            // 都道府県の住所からレベル2のエリアコードを取得してプランに設定する
            disposables.b(
                addressRepository.fetchAddress(it.addressCode, null)
                    .m(a_2.a())
                    .r(
                        {
                            // Takes only the first address item and joins the codes of its level-2
                            // areas with ".", so two such areas with codes X and Y give "X.Y"; a
                            // null result leaves area null.
                            val areas = it?.items
                                ?.firstOrNull()?.area
                                ?.filter { it.level == 2 }
                                ?.map { it.code }
                                ?.joinToString(".")
                            planForSave.area = areas

                            createNewPlanDelegate.createNewPlan(planId, planForSave, false, false)
                        },
                        {
                            // A failed lookup is logged and the plan is still created, only
                            // without an area.
                            Logger.error(Logger.getTag(SetPlanDurationViewModel::class.java), it.message)
                            createNewPlanDelegate.createNewPlan(planId, planForSave, false, false)
                        }
                    )
            )
        }
    }

    fun showProgress() {
        mutableProgress.value = Event2(true)
    }

    fun hideProgress() {
        mutableProgress.value = Event2(false)
    }

    fun onSaveClicked() {
        // Non-paid accounts save at once with the condition held in searchCondition; other
        // accounts first load the condition stored for their trip.
        if (loginState.isNonPaid) {
            if (spot != null) {
                saveNewPlanFromSpot()
            } else if (plan != null) {
                savePlanWithModel()
            }
        } else {
            // Without a trip id nothing is saved.
            val tripId = accountRepository.getTripId() ?: return
            disposables.b(
                    accountRepository.fetchRouteSearchCondition(tripId)
                            .m(a_2.a())
                            .r(
                                    {
                                        // The fetched condition must be stored before saving,
                                        // since both save methods copy searchCondition into the
                                        // schedules.
                                        setSearchCondition(it)
                                        if (spot != null) {
                                            saveNewPlanFromSpot()
                                        } else if (plan != null) {
                                            savePlanWithModel()
                                        }
                                    }, {
                                // On failure the error is logged and the plan is saved with the
                                // current search condition.
                                Logger.error(Logger.getTag(RouteSearchConditionSettingViewModel::class.java),it.message)
                                if (spot != null) {
                                    saveNewPlanFromSpot()
                                } else if (plan != null) {
                                    savePlanWithModel()
                                }
                            }
                            )
            )
        }
    }

    override fun onCleared() {
        super.onCleared()

        disposables.f()
    }

    fun getDurationValidState(): MediatorLiveData<Boolean> {
        return durationValid
    }

    /**
     * Callers edit the dates through these same instances, so each write re-runs the validity
     * check.
     */
    fun getEndDateValue(): MutableLiveData<LocalDate> {
        return endDate
    }

    fun getStartDateValue(): MutableLiveData<LocalDate> {
        return startDate
    }

    /**
     * Resets both dates on every call: with a plan of 2 nights, start is tomorrow and end is
     * tomorrow plus 2 days; otherwise both are tomorrow.
     */
    fun setArguments(planId: String?, spot: SpotData?, plan: ValroZo?) {
        this.planId = planId
        this.spot = spot
        this.plan = plan
        startDate.value = tomorrow
        endDate.value = if (plan != null) {
            startDate.value?.plusDays(plan.nights.toLong())
        } else {
            tomorrow
        }
    }

    fun setSearchCondition(searchCondition: RouteSearchCondition) {
        this.searchCondition = searchCondition
    }

    /**
     * Forwards unchanged to the injected delegate, which also supplies the result state below.
     */
    override fun createNewPlan(planId: String?, planForSave: PlanForSave?, isCreatePlanFromRecommend: Boolean, isCreatePlanFromPlanListRecommend: Boolean) {
        createNewPlanDelegate.createNewPlan(planId, planForSave, isCreatePlanFromRecommend, isCreatePlanFromPlanListRecommend)
    }

    override fun getNewPlanState(): LiveData<UiResult<String>> {
        return createNewPlanDelegate.getNewPlanState()
    }

    companion object {
        /**
         * Computed on each access, so the value follows the current date.
         */
        private val tomorrow: LocalDate
            get() = LocalDate.now().plusDays(1)
    }
}
