/*
 * Builds the rows of the trip detail settings list as Groupie items and gives them to the
 * RecyclerView's adapter. addItems can be called many times. The first call installs a
 * GroupAdapter and a divider, and every call rebuilds the full item list from the passed state and
 * replaces the adapter's contents. Each row sends its taps or switch changes to one
 * SetPlanDurationCallbacks method, and formatDate renders the two dates.
 */
@file:JvmName("TripDetailList")

package app.plan.create

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.data.server.contents.AddressArea
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import ui.plan.items.PlanBasicItem
import ui.plan.items.PlanEditTextItem
import ui.plan.items.PlanSwitchItem

fun RecyclerView.addItems(
    tripName: String?,
    endDate: LocalDate,
    startDate: LocalDate,
    arriveDestinations: List<AddressArea>?,
    moveType: MoveType,
    isTransportationChecked: Boolean,
    isBackChecked: Boolean,
    isHomeAdditionChecked: Boolean,
    enableOnNight: Boolean,
    listener: SetPlanDurationCallbacks
) {
    // Setting up the adapter and divider only when no adapter exists stops repeated calls from
    // stacking dividers; an adapter of another type makes the cast at the end throw.
    if (adapter == null) {
        adapter = GroupAdapter<GroupieViewHolder>()
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }
    val items = mutableListOf<Group>()

    items.add(
        PlanEditTextItem(
            context.getString(R.string.new_trip_detail_name),
            tripName,
            context.getString(R.string.new_trip_default_title)
        ) {
            listener.setTitle(it)
        }
    )
    items.add(
        PlanBasicItem(
            context.getString(R.string.new_trip_detail_date_start),
            startDate.formatDate(),
            error = isTransportationChecked.not()
        ) {
            listener.onDateClick()
        }
    )
    items.add(
        PlanBasicItem(
            context.getString(R.string.new_trip_detail_date_last),
            endDate.formatDate(),
            error = isTransportationChecked.not()
        ) {
            listener.onTimeClick()
        }
    )

    items.add(
        PlanBasicItem(
            context.getString(R.string.cmn_destinations),
            arriveDestinations?.joinToString(transform = { it.name.orEmpty() }) ?: "",
            context.getString(R.string.new_trip_empty_value),
        ) {
            listener.onSaveClick()
        }
    )
    items.add(
        PlanBasicItem(
            context.getString(R.string.route_transportation),
            context.getString(moveType.titleRes)
        ) {
            listener.onDoneClick()
        }
    )

    // The switch starts from isBackChecked; check changes go to setPublic and the second callback
    // goes to onBackClick.
    items.add(
        PlanSwitchItem(
            context.getString(R.string.travel_log_show_switch_title),
            isBackChecked,
            context.getString(R.string.travel_log_show_switch_description),
            {
                listener.setPublic(it)
            },
            {
                listener.onBackClick()
            }
        )
    )

    // The overnight switch is added last and only when enableOnNight is true, so the list has six
    // or seven rows.
    if (enableOnNight) {
        items.add(
            PlanSwitchItem(
                context.getString(R.string.new_trip_home_addition),
                isHomeAdditionChecked,
                null,
                onCheckedChanged = {
                    listener.setOvernightEnabled(it)
                }
            )
        )
    }

    (adapter as GroupAdapter<*>).update(items)
}

private fun LocalDate.formatDate(): String {
    // Gives year/month/day followed by the Japanese short weekday name in parentheses, whatever
    // the device locale is.
    return format(DateTimeFormatter.ofPattern("yyyy/MM/dd(E)", Locale.JAPANESE))
}
