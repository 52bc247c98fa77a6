/*
 * Builds the whole route-search conditions list for a RecyclerView from bound settings values. It
 * has four sections, in order: public transport, walking speed, car settings and bicycle speed.
 * Each helper appends a header and its rows to one shared mutable list. Rows keep no state of
 * their own, because their checked flags come only from the arguments. A click goes to the
 * MoveEditSettingsListener and shows up only after this function runs again with new values. The
 * adapter is created once and reused, so each item's isSameAs and hasSameContentAs decide which
 * rows change on a rebuild.
 */
package app.route.condition

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.constants.TransportationType
import com.sysazo.travel.data.server.contents.route.BicycleSpeedType
import com.sysazo.travel.data.server.contents.route.FareDisplayType
import com.sysazo.travel.data.server.contents.route.WalkSpeedType
import com.sysazo.travel.data.server.mocha.SpecialPassItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

fun RecyclerView.setRouteSearchConditions(
    unUseMoveTypeList: List<String>?,
    fareDisplayType: String?,
    specialPass: SpecialPassItem?,
    useEtc: Boolean,
    useSmartIc: Boolean,
    useTraffic: Boolean,
    avoidNarrowPath: Boolean,
    considerCarFerry: Boolean,
    walkSpeedType: WalkSpeedType?,
    bicycleSpeedType: BicycleSpeedType?,
    listener: MoveEditSettingsListener?
) {
    // Data binding passes nulls until the screen sets its view model.
    if (unUseMoveTypeList == null || listener == null) return
    // The adapter is created only when none is set, so later calls reuse it instead of replacing
    // it.
    if (adapter == null) {
        adapter = GroupAdapter<GroupieViewHolder>()
    }
    val items = mutableListOf<BindableItem<*>>()
    val context = this.context

    // The order of these calls fixes the order of the sections on screen.
    addPublicTransportItems(context, items, unUseMoveTypeList, fareDisplayType, specialPass, listener)
    addWalkSpeedItems(walkSpeedType, context, items, listener)
    addCarSettingsItems(context, items, useEtc, useSmartIc, useTraffic, avoidNarrowPath, considerCarFerry, listener)
    addBicycleSpeedItems(bicycleSpeedType, context, items, listener)

    (adapter as GroupAdapter<*>).c0(items)
}

private fun addBicycleSpeedItems(
    bicycleSpeedType: BicycleSpeedType?,
    context: Context,
    items: MutableList<BindableItem<*>>,
    listener: MoveEditSettingsListener
) {
    items.add(
        RouteSearchHeaderItem(
            context.getString(R.string.route_search_condition_bicycle_speed)
        )
    )
    // Adds one radio row per BicycleSpeedType constant, in declaration order. Only the constant
    // equal to bicycleSpeedType is checked, so a null value leaves every row unchecked. Each
    // description formats that type's speedValue into the string.
    for (type in BicycleSpeedType.values()) {
        items.add(
            ConditionRadioButtonItem(
                title = context.getString(type.titleId),
                description = context.getString(
                    R.string.route_search_condition_bicycle_speed_description,
                    type.speedValue
                ),
                checked = type == bicycleSpeedType,
                onClick = { listener.setBicycleSpeed(type) }
            )
        )
    }
}

private fun addCarSettingsItems(
    context: Context,
    items: MutableList<BindableItem<*>>,
    useEtc: Boolean,
    useSmartIc: Boolean,
    useTraffic: Boolean,
    avoidNarrowPath: Boolean,
    considerCarFerry: Boolean,
    listener: MoveEditSettingsListener
) {
    items.add(
        RouteSearchHeaderItem(
            context.getString(R.string.route_search_condition_car_settings)
        )
    )
    // Each switch passes its new on/off value straight to the listener method named in its
    // onClick.
    items.add(
        SwitchSettingItem(
            title = context.getString(R.string.route_search_condition_use_etc_title),
            subtitle = context.getString(R.string.route_search_condition_use_etc_description),
            checked = useEtc,
            onClick = { listener.setAvoidStairs(it) }
        )
    )
    // This row is checked only when useEtc and useSmartIc are both true, and it is enabled only
    // when useEtc is false. For example, useEtc=true with useSmartIc=true shows the row checked
    // but not toggleable. With useEtc=false the row shows unchecked and can be toggled.
    items.add(
        SwitchSettingItem(
            title = context.getString(R.string.route_search_condition_smart_ic_consider_title),
            checked = useEtc && useSmartIc,
            enabled = !useEtc,
            onClick = { listener.setUseExpressway(it) }
        )
    )
    items.add(
        SwitchSettingItem(
            title = context.getString(R.string.route_search_condition_traffic_consider_title),
            checked = useTraffic,
            onClick = { listener.setUseSightseeing(it) }
        )
    )
    items.add(
        SwitchSettingItem(
            title = context.getString(R.string.route_search_condition_avoid_narrow_path_title),
            checked = avoidNarrowPath,
            onClick = { listener.setUseHighway(it) }
        )
    )
    items.add(
        SwitchSettingItem(
            title = context.getString(R.string.route_search_condition_car_ferry_consider_title),
            checked = considerCarFerry,
            onClick = { listener.setAvoidTunnel(it) }
        )
    )
}

private fun addPublicTransportItems(
    context: Context,
    items: MutableList<BindableItem<*>>,
    unUseMoveTypeList: List<String>,
    fareDisplayType: String?,
    specialPass: SpecialPassItem?,
    listener: MoveEditSettingsListener
) {
    // The free pass counts as on only when the pass id contains "youth18". A null pass or a null
    // id gives false.
    val isFreePassOn = specialPass?.id?.contains("youth18") == true
    items.add(
        RouteSearchHeaderItem(
            context.getString(R.string.route_search_condition_public_transportation_settings),
            isFreePassOn
        )
    )
    // Each main transportation type is checked unless its code is in unUseMoveTypeList. It is
    // enabled only when the free pass is off and the type is not TRAIN. So with the pass on, every
    // box is disabled; with it off, only TRAIN is disabled.
    TransportationType.listMainTypes().forEach { type ->
        items.add(
            MoveTypeCheckBoxItem(
                moveType = type,
                checked = !unUseMoveTypeList.contains(type.code),
                enabled = !isFreePassOn && type != TransportationType.TRAIN,
                onClick = { listener.setRouteOption(it, type) }
            )
        )
    }
    // The IC switch is on only when fareDisplayType equals FareDisplayType.IC.value, so null gives
    // off.
    items.add(
        SwitchSettingItem(
            title = context.getString(R.string.route_search_condition_ic_setting_title),
            subtitle = context.getString(R.string.route_search_condition_ic_setting_description),
            checked = fareDisplayType == FareDisplayType.IC.value,
            onClick = { listener.setUseFerry(it) }
        )
    )
    // If there is no pass, or its name is null, the elvis return leaves this function before the
    // row is added, so no free-pass row appears. The later sections are still built, because the
    // caller carries on.
    items.add(
        TextValueSettingItem(
            title = context.getString(R.string.route_search_condition_free_pass_title),
            value = specialPass?.name ?: return,
            onClick = { listener.resetSpeedSettings() }
        )
    )
}

private fun addWalkSpeedItems(
    walkSpeedType: WalkSpeedType?,
    context: Context,
    items: MutableList<BindableItem<*>>,
    listener: MoveEditSettingsListener
) {
    items.add(
        RouteSearchHeaderItem(
            context.getString(R.string.route_search_condition_walk_speed)
        )
    )
    // Adds one radio row per WalkSpeedType constant. Only the constant equal to walkSpeedType is
    // checked, so null leaves every row unchecked.
    for (type in WalkSpeedType.values()) {
        items.add(
            ConditionRadioButtonItem(
                title = context.getString(type.titleId),
                description = context.getString(type.descriptionId),
                checked = type == walkSpeedType,
                onClick = { listener.setWalkSpeed(type) }
            )
        )
    }
}
