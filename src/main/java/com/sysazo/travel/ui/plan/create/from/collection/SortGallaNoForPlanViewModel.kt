/*
 * Turns the chosen spots into per-day plan schedules that the user can reorder before the plan is
 * created. initialize sorts the spots from north to south and splits them as evenly as possible
 * over the plan's days. It fills sortItems as one flat list in which each date header row is
 * followed by that day's spot rows. moveItem reorders rows in that list. onDoneTapped then walks
 * it header by header, turns each day's rows into events, and passes the plan to the creation
 * delegate. initialize must run before onDoneTapped, because planForSave and spotList are
 * lateinit.
 */
package com.sysazo.travel.ui.plan.create.from.collection

import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.GallaNo
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.contents.plan.Flag
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import app.collection.PlanCreationContract
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import plan.dates.countDays
import app.repository.EventSender
import app.repository.PlanRepository
import app.repository.UserSessionApi

class SortGallaNoForPlanViewModel(
    private val accountRepository: UserSessionApi,
    private val planRepository: PlanRepository,
    private val eventLogRepository: EventSender,

    private val createNewPlanDelegate: PlanCreationContract
) : ViewModel(), PlanCreationContract by createNewPlanDelegate {

    private lateinit var planForSave: PlanForSave
    private lateinit var spotList: List<GallaNo>
    private var isDefaultSelected = false

    /**
     * Sorts by descending latitude, so latitude 35.7 comes before 34.6.
     */
    private class LatitudeComparator : Comparator<GallaNo> {
        override fun compare(o1: GallaNo, o2: GallaNo): Int =
            compareValues(o2.coord.lat, o1.coord.lat)
    }

    /**
     * Only when latitudes are equal does it fall back to longitude, with the larger longitude
     * first.
     */
    private class LongitudeTieBreakComparator(
        private val latitudeComparator: Comparator<GallaNo>
    ) : Comparator<GallaNo> {
        override fun compare(o1: GallaNo, o2: GallaNo): Int {
            val compareLatitude = latitudeComparator.compare(o1, o2)

            return if (compareLatitude == 0) {
                compareValues(o2.coord.lon, o1.coord.lon)
            } else compareLatitude
        }
    }

    /**
     * A header row sets only date and a spot row sets only gallaNo. saveSortedSchedules tells them
     * apart by whether gallaNo is null.
     */
    data class GallaNoSortListData(
        val date: LocalDate? = null,
        val gallaNo: GallaNo? = null
    )

    /**
     * The list is built with a header first for each day. Saving expects a header at the front of
     * each day's block.
     */
    val sortItems: MutableList<GallaNoSortListData> = mutableListOf()

    private fun saveSortedSchedules() {
        val sortedSchedules = planRepository.getSchedulesBetween(
            LocalDate.parse(planForSave.fromDate),
            LocalDate.parse(planForSave.toDate),
            planForSave.move
        )

        // carry over conditions and special passes from the plan's schedules
        sortedSchedules.forEachIndexed { index, schedule ->
            schedule.config?.condition = planForSave.schedules?.get(index)?.config?.condition
            // Conditions and special passes are matched to the new schedules by position.
            schedule.config?.specialPass = planForSave.schedules?.get(index)?.config?.specialPass
        }

        /**
         * Works on a copy, so sortItems itself is left intact.
         */
        var sortedList = sortItems.toMutableList()

        /**
         * Each day takes the header at the front, then the spot rows that follow it up to the next
         * header.
         */
        repeat(sortedSchedules.size) { day ->
            val date = sortedList.removeAt(0).date

            // spots up to the next date header belong to this day
            val spotDataList = sortedList.takeWhile { it.gallaNo != null }
                .mapNotNull {
                    // The spot's note is carried over as the event memo.
                    it.gallaNo?.convertToSpotData()?.apply {
                        this.memo = it.gallaNo.note
                    }
                }

            val events = mutableListOf<Event>()
            events.addAll(
                spotDataList.mapIndexed { index, spotData ->
                    Event(
                        spotData = spotData,
                        time = when (index) {
                            // The first event of each day is set to 10:00 on that date; later
                            // events have no time.
                            0 -> LocalDateTime.of(date, LocalTime.of(10, 0))
                            else -> null
                        }
                    ).apply { this.operationType = null }
                }
            )

            sortedSchedules[day].events = events

            if (events.size > 1) {
                // The research flag is set only on days with two or more events.
                sortedSchedules[day].flag = Flag(isResearch = true)
            }

            // Drops this day's spot rows so the next iteration starts at the next header.
            sortedList = sortedList.drop(spotDataList.size).toMutableList()
        }

        /**
         * Without a trip id, the plan is not created.
         */
        val accountId = accountRepository.getTripId() ?: return

        with(planForSave) {
            this.schedules = sortedSchedules

            createNewPlanDelegate.createNewPlan(accountId, this, isDefaultSelected, false)
        }
    }

    fun initialize(
        planForSave: PlanForSave,
        gallaNoList: List<GallaNo>,
        defaultSelected: Boolean?
    ) {
        this.planForSave = planForSave
        this.isDefaultSelected = defaultSelected ?: false
        // north to south, ties east to west
        this.spotList = gallaNoList.sortedWith(LongitudeTieBreakComparator(LatitudeComparator()))

        val daysCount = planForSave.countDays()
        // With 7 spots over 3 days, each day gets 2 and the remainder is 1, so the days get 3, 2
        // and 2 spots.
        val spotCountPerDay = spotList.size / daysCount

        // the remainder is spread one by one over the first days
        var leftOver = spotList.size % daysCount
        var dayList = spotList

        repeat(daysCount) {
            val eventCountPerDay = spotCountPerDay + when {
                leftOver-- > 0 -> 1
                else -> 0
            }

            // Header dates run from fromDate, one day per iteration.
            sortItems.add(
                GallaNoSortListData(date = LocalDate.parse(planForSave.fromDate).plusDays(it.toLong()))
            )
            sortItems.addAll(dayList.take(eventCountPerDay).map { GallaNoSortListData(gallaNo = it) })

            dayList = dayList.drop(eventCountPerDay)
        }
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // An out-of-range fromPosition is ignored.
        sortItems.getOrNull(fromPosition)?.let {
            sortItems.remove(it)
            sortItems.add(toPosition, it)
        }
    }

    fun onDoneTapped() {
        // The plan is built and handed to the delegate before the tap is logged.
        saveSortedSchedules()
        eventLogRepository.sendEvent(
            R.string.td_category_create_plan_from_collection_change_spot_order,
            R.string.td_action_create_plan_from_collection_tap_done
        )
    }
}
