/*
 * Builds the scrollable detail of one route from a Route and its RouteSection list. Position 0 is
 * a summary header, then there is one row per section, and the last row is a footer with a ferry
 * caution and a list of featured apps. getItemViewType returns a layout resource id for each
 * position, and onCreateViewHolder inflates that same id, so the two must change together. Adapter
 * position p maps to section index p − 1, and binders read neighbouring sections through
 * getSection, which gives null outside the list. User actions go out through RouteDetailListener,
 * and showInduction cuts the list to the header plus one induction row.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.sysazo.travel.R
import com.sysazo.travel.constants.CrowdLevel
import com.sysazo.travel.constants.OtherApp
import com.sysazo.travel.constants.RouteTransportMode
import com.sysazo.travel.constants.TransportationType
import com.sysazo.travel.data.server.contents.Link
import com.sysazo.travel.data.server.contents.route.FareDisplayType
import com.sysazo.travel.data.server.mocha.Fare
import com.sysazo.travel.data.server.mocha.Numbering
import com.sysazo.travel.data.server.mocha.Route
import com.sysazo.travel.data.server.mocha.RouteSection
import com.sysazo.travel.data.server.mocha.Transport
import compat.ContextDrawableCompat
import app.databinding.MoveCautionBinding
import extension.bindClick
import extension.tintCompoundDrawables
import app.util.DistanceFormatter
import grouplist.GroupAdapter
import grouplist.ItemBase
import grouplist.ItemGroup
import app.listitems.DefaultListItem
import app.metro.line.MetroLine
import app.metro.line.TrainFareClass
import app.plan.move.RouteDetailViews
import settings.item.SettingsSectionHeaderItem

/**
 * The constructor values are read on every bind and never change, so showing other data needs a
 * new adapter. A non-empty fareText replaces the fare computed from the summary, both in the
 * header and in taxi car sections. fareType goes through FareDisplayType.get to choose normal or
 * IC fares. etcCard picks the car fare label. searchType switches taxi rendering and the
 * TOTALNAVI-only transit count and header IC icon.
 */
class RouteDetailAdapter(
    private val context: Context,
    private val listener: RouteDetailListener,
    private val route: Route,
    private val fareText: String?,
    private val fareType: String?,
    private val etcCard: Boolean?,
    private val searchType: TransportationType?,
    private val showInduction: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onActionClick receives the section index (adapter position minus 1), because bindMoveSection
     * passes its routePosition. onLinkClick only ever receives a non-empty URL.
     */
    interface RouteDetailListener {
        fun onCongestionClick()
        fun onTaxiClick()
        fun onActionClick(position: Int)
        fun onOtherAppClick(otherApp: OtherApp)
        fun onLinkClick(url: String)
    }

    /**
     * Builds one seat-class row from the TrainFareClass label for the code, prefixed through
     * SEAT_NAME, and the formatted fare. A row with fare 0 is still returned and added by
     * bindSeatClasses, but it is GONE, so it takes no space.
     */
    private fun createSeatClassView(parent: ViewGroup, fareMeasType: Int, fareValue: Int): View {
        val seatClassView = LayoutInflater.from(context).inflate(R.layout.layout_seat_class_item, parent, false)
        seatClassView.requireViewById<TextView>(R.id.seat_name).text = SEAT_NAME.format(context.getString(TrainFareClass.fromCode(fareMeasType).labelRes))
        seatClassView.requireViewById<TextView>(R.id.seat_fare).text = RouteDetailViews.getFareText(context, fareValue)
        if (fareValue == 0) {
            seatClassView.visibility = View.GONE
        }
        return seatClassView
    }

    /**
     * Callers pass position - 1 and position + 1 without checks: for the first section the
     * previous index is -1, and for the last the next index is size, and both give null, as does a
     * null list. Example with 3 sections: indices 0 to 2 return sections, while -1 and 3 return
     * null.
     */
    private fun getSection(position: Int): RouteSection? {
        return if (position >= 0 && (route.sections?.size ?: 0) > position) {
            route.sections?.get(position)
        } else {
            null
        }
    }

    /**
     * Only taxi searches show this view and wire it to onTaxiClick; every other search type,
     * including a null one, hides it.
     */
    private fun bindTaxiButton(view: View) {
        if (searchType?.isTaxi == true) {
            view.visibility = View.VISIBLE
            view.bindClick { listener.onTaxiClick() }
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Priority order: the way of the first link if it is non-empty, then the destination name,
     * otherwise hidden. Emptiness of links is checked before index 0 is read.
     */
    private fun bindWay(view: TextView, transport: Transport) {
        when {
            transport.links.isNotEmpty() && !transport.links[0].way.isNullOrEmpty() -> {
                view.text = context.getString(R.string.route_direction_format, transport.links[0].way)
                view.visibility = View.VISIBLE
            }
            transport.destination.name.isNullOrEmpty() -> {
                view.visibility = View.GONE
            }
            else -> {
                view.text = context.getString(R.string.route_destination_format, transport.destination.name)
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Distance shows only for car, walk and bicycle sections with a positive distance; transit
     * modes, a distance of 0 and a missing section all hide it.
     */
    private fun bindDistance(view: TextView, section: RouteSection?, routeMode: RouteTransportMode?) {
        when {
            routeMode == RouteTransportMode.CAR || routeMode == RouteTransportMode.WALK || routeMode == RouteTransportMode.BICYCLE -> {
                if ((section?.distance ?: 0) > 0) {
                    view.text = section?.let { DistanceFormatter.formatDistance(it.distance) }
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
            else -> {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * A null or empty gateway hides the exit label; otherwise it is formatted into the exit
     * string.
     */
    private fun bindGateway(view: TextView, gateway: String?) {
        if (!gateway.isNullOrEmpty()) {
            view.text = context.getString(R.string.route_result_exit, gateway)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Car sections show either the taxi fare or a labelled total route fare, and transport
     * sections show the section fare in the chosen display type. Each appended fare ends with
     * three spaces. The view is hidden when nothing was appended, for example for walk sections or
     * a transport fare with a zero unit.
     */
    private fun bindFare(view: TextView, section: RouteSection?, nextSection: RouteSection?, routeMode: RouteTransportMode?) {
        val fareString = StringBuilder()
        // Cleared first because a recycled view may still carry the IC icon from another row.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        if (routeMode == RouteTransportMode.CAR) {
            // Taxi rows show the whole-route figure, not a per-section fare: fareText if
            // non-empty, otherwise summary totalFare, or 0 when that is missing.
            if (searchType?.isTaxi == true) {
                val stringFare: String = fareText?.takeIf { it.isNotEmpty() }
                    ?: RouteDetailViews.getFareText(context, route.summary?.move?.totalFare ?: 0)
                fareString.append(stringFare).append("   ")
            } else if (nextSection != null && route.summary?.move?.totalFare != 0) {
                // Non-taxi car rows get the fare only when a following section exists and the
                // summary total is not 0; etcCard chooses the ETC or normal label placed before
                // the total.
                val stringRes = if (etcCard == true) R.string.route_result_car_etc_fare else R.string.route_result_car_normal_fare
                fareString.append(context.getString(stringRes))
                    .append("   ")
                    .append(RouteDetailViews.getFareText(context, route.summary?.move?.totalFare ?: 0))
            }
        } else if (routeMode == RouteTransportMode.TRANSPORT && (section?.transport?.fare?.unit_0 ?: 0) > 0 && (section?.transport?.fare?.unit_48 ?: 0) > 0) {
            // Reached only when unit_0 and unit_48 are both positive. NORMAL shows unit_0 and IC
            // shows unit_48; for example, unit_0 = 200 and unit_48 = 196 under IC shows 196 with
            // the IC icon.
            val fareValue = when (FareDisplayType.get(fareType)) {
                FareDisplayType.NORMAL -> section?.transport?.fare?.unit_0
                FareDisplayType.IC -> section?.transport?.fare?.unit_48
            }
            // IC fares get the IC icon tinted black40 before the text, padded by
            // body_margin_xnarrow.
            if (FareDisplayType.get(fareType) == FareDisplayType.IC) {
                view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ic, 0, 0, 0)
                view.tintCompoundDrawables(R.color.black40)
                view.compoundDrawablePadding = view.context.resources.getDimensionPixelSize(R.dimen.body_margin_xnarrow)
            }
            fareString.append(RouteDetailViews.getFareText(context, fareValue ?: 0)).append("   ")
        }
        view.text = fareString.toString()
        // Visibility follows the built text rather than the mode, so any branch that appended
        // nothing hides the view.
        view.visibility = if (fareString.toString().isBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Fills the two times around a point: time1 is the arrival time of the previous section and
     * time2 is the departure time of the next. A missing neighbour or empty time uses INVISIBLE
     * rather than GONE, so the layout keeps its spacing.
     */
    private fun bindTimes(time1: TextView, time2: TextView, position: Int) {
        val prevSection = getSection(position - 1)
        val nextSection = getSection(position + 1)
        if (prevSection == null || prevSection.toTime.isNullOrEmpty()) {
            time1.visibility = View.INVISIBLE
        } else {
            time1.text = RouteDetailViews.formatTime(prevSection.toTime)
            time1.visibility = View.VISIBLE
        }
        if (nextSection == null || nextSection.fromTime.isNullOrEmpty()) {
            time2.visibility = View.INVISIBLE
        } else {
            time2.text = RouteDetailViews.formatTime(nextSection.fromTime)
            time2.visibility = View.VISIBLE
        }
    }

    private fun bindGetOff(view: TextView, getOff: String?) {
        if (!getOff.isNullOrEmpty()) {
            view.text = getOff
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * A missing move, start time or goal time returns early and leaves every later header view
     * unbound: duration, fare, transit count, icons and congestion. Past that point each value has
     * a fallback, with duration and total fare using 0 when absent.
     */
    private fun bindSummary(holder: SummaryViewHolder) {
        val move = route.summary?.move ?: return
        val startTime = move.fromTime ?: return
        holder.startTimeView.text = RouteDetailViews.formatTime(startTime)

        val goalTime = route.summary?.move?.toTime ?: return
        holder.goalTimeView.text = RouteDetailViews.formatTime(goalTime)

        val searchedTime = route.summary?.move?.time ?: 0
        holder.timeView.text = RouteDetailViews.formatNumber(searchedTime)

        // fareText wins when non-empty; otherwise the summary total fare is formatted, as 0 if
        // absent.
        val totalFareText: String = fareText?.takeIf { it.isNotEmpty() }
            ?: RouteDetailViews.getFareText(context, route.summary?.move?.totalFare ?: 0)
        holder.totalFareView.text = totalFareText
        holder.totalFareView.visibility = View.VISIBLE

        // The header IC icon needs both the IC fare type and a TOTALNAVI search.
        if (FareDisplayType.get(fareType) == FareDisplayType.IC &&
            searchType == TransportationType.TOTALNAVI) {
            holder.totalFareView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ic, 0, 0, 0)
            holder.totalFareView.tintCompoundDrawables(R.color.black40)
            holder.totalFareView.compoundDrawablePadding = holder.totalFareView.context.resources.getDimensionPixelSize(R.dimen.body_margin_xnarrow)
        }

        bindTransitCount(holder.transitCountView)

        // The icon row is built from all sections; a null searchType counts as not taxi.
        RouteDetailViews.showRouteIcons(context, holder.moveIcons, route.sections, searchType?.isTaxi ?: false)

        // Congestion is shown, and made clickable for onCongestionClick, only when
        // CrowdLevel.findByValue recognises the summary value.
        val visualLevel = CrowdLevel.findByValue(route.summary?.congestion)
        if (visualLevel != null) {
            holder.congestionIcon.setImageDrawable(ContextDrawableCompat.getDrawable(context, visualLevel.iconResId))
            holder.congestionLayout.visibility = View.VISIBLE
            holder.congestionLayout.bindClick { listener.onCongestionClick() }
        } else {
            holder.congestionLayout.visibility = View.GONE
        }
    }

    /**
     * A non-empty colorCode goes through Color.parseColor, which throws IllegalArgumentException
     * on text it cannot parse. Otherwise the mode's color resource is used, or route_default when
     * the mode is null.
     */
    private fun setLineColor(lineColor: View, colorCode: String?, routeMode: RouteTransportMode?) {
        if (!colorCode.isNullOrEmpty()) {
            lineColor.setBackgroundColor(Color.parseColor(colorCode))
        } else {
            lineColor.setBackgroundResource(routeMode?.colorResId ?: R.color.route_default)
        }
    }

    /**
     * Taxi searches always get the taxi icon untinted. A known line uses the MetroLine icon for
     * the first link id and falls back to the mode icon; any other line uses the mode icon. A
     * result of 0 hides the view.
     */
    private fun bindLineIcon(view: ImageView, transport: Transport, routeMode: RouteTransportMode?) {
        // Reset first because a recycled view may carry another row's tint, and taxi and
        // known-line icons must stay untinted.
        view.clearColorFilter()
        if (searchType?.isTaxi == true) {
            view.visibility = View.VISIBLE
            view.setImageResource(RouteTransportMode.TAXI.iconResId)
            return
        }

        val isKnownLine = RouteDetailViews.isKnownLine(transport)
        val lineIconRes = when {
            isKnownLine -> {
                val metroLine = MetroLine.findByCode(transport.links[0].id)
                metroLine?.rosenIconRes ?: (routeMode?.iconResId ?: 0)
            } else -> routeMode?.iconResId ?: 0
        }
        if (lineIconRes != 0) {
            view.visibility = View.VISIBLE
            view.setImageResource(lineIconRes)
            // Known line icons keep their own colors; other icons are tinted with the line color
            if (!isKnownLine) {
                // For lines that are not known, a non-zero lineIconRes can only come from
                // routeMode?.iconResId, so routeMode is non-null here. A non-empty transport color
                // wins over the mode color and must be parseable by Color.parseColor.
                view.setColorFilter(if (!transport.color.isNullOrEmpty()) Color.parseColor(transport.color) else context.resources.getColor(routeMode?.colorResId ?: 0))
            }
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * A link is shown only when both its url and its text are non-empty.
     */
    private fun bindLink(view: TextView, link: Link) {
        if (link.url.isNullOrEmpty() || link.text.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.text = link.text
            view.visibility = View.VISIBLE
            // The url is read again at click time; the elvis return keeps a null from reaching
            // onLinkClick.
            view.bindClick { listener.onLinkClick(link.url ?: return@bindClick) }
        }
    }

    /**
     * Car, walk and bicycle rows show the map button and make the whole row clickable, reporting
     * the section index. Other modes keep the button's space as INVISIBLE and turn off clicks.
     */
    private fun bindActionButton(clickableView: View, actionButton: ImageView, routeMode: RouteTransportMode?, position: Int) {
        when {
            routeMode == RouteTransportMode.CAR || routeMode == RouteTransportMode.WALK || routeMode == RouteTransportMode.BICYCLE -> {
                actionButton.visibility = View.VISIBLE
                actionButton.setImageResource(R.drawable.ic_map_keshizumi_72)
                clickableView.isClickable = true
                clickableView.bindClick { listener.onActionClick(position) }
            }
            else -> {
                actionButton.visibility = View.INVISIBLE
                // The listener is removed before isClickable is set to false, because
                // View.setOnClickListener marks the view clickable even when given null; swapping
                // the two lines would leave the row clickable.
                clickableView.setOnClickListener(null)
                clickableView.isClickable = false
            }
        }
    }

    /**
     * Fills a move row for section index position. The previous section supplies the platform, and
     * the next section decides whether a non-taxi car fare is shown. Optional parts are set or
     * hidden on each bind so recycled rows are overwritten, but lineIcon and destination are
     * touched only when the section has a transport.
     */
    private fun bindMoveSection(holder: MoveViewHolder, position: Int) {
        val move = getSection(position)
        val prevSection = getSection(position - 1)
        val nextSection = getSection(position + 1)
        // This mode drives the line color, icon, distance, fare, platform visibility and action
        // button below.
        val currentRouteMode = RouteTransportMode.findByCode(move?.move)
        bindSpecialPassLabel(holder.transportationLabel, move)
        // Taxi searches replace the line name with the taxi label.
        holder.lineName.text = if (searchType?.isTaxi == true) context.getString(R.string.transportation_taxi) else move?.lineName?.get()
        setLineColor(holder.lineColor, move?.transport?.color, currentRouteMode)
        move?.transport?.let { bindLineIcon(holder.lineIcon, it, currentRouteMode) }
        bindSelfName(holder.trainType, move?.transport?.selfName)
        move?.transport?.let { bindWay(holder.destination, it) }
        val hasPlatform = currentRouteMode?.isRailway ?: false
        // The platform comes from the previous section's startPlatform, that is the point row just
        // before this move, and is shown only for railway modes.
        bindPlatform(holder.platform, holder.platformTitle, prevSection?.startPlatform, hasPlatform)
        val getoff = move?.transport?.getoff
        bindGetOff(holder.getOff, getoff)
        // The flex row holding platform and get-off stays when either one is present; the divider
        // inside it shows only when there is a get-off value.
        holder.platformAndGetOffFlex.visibility = if (hasPlatform || getoff.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        holder.platformAndGetOffDivider.visibility = if (getoff.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        bindDistance(holder.distance, move, currentRouteMode)
        bindFare(holder.fare, move, nextSection, currentRouteMode)
        // Duration text is empty when the section is missing.
        holder.time.text = move?.let { DistanceFormatter.formatDuration(it.time) } ?: ""
        val stopStationCount = move?.stopStationCount
        // The string is formatted even when the count is null, but then the count and its divider
        // are both hidden.
        holder.stopStationCount.text = holder.stopStationCount.context.getString(R.string.cmn_station_count, stopStationCount)
        holder.stopStationCount.visibility = if (stopStationCount != null) View.VISIBLE else View.GONE
        holder.divider.visibility = if (stopStationCount != null) View.VISIBLE else View.GONE
        bindActionButton(holder.clickableView, holder.actionButton, currentRouteMode, position)
        bindTaxiButton(holder.aboutTaxiFare)
        // Without a link bindLink is not called, so the view is hidden here instead.
        move?.link?.let { bindLink(holder.link, it) } ?: run { holder.link.visibility = View.GONE }
        // Seat classes are rebuilt only when the section has a fare; otherwise the area is cleared
        // and hidden.
        move?.transport?.fare?.let { bindSeatClasses(holder.seatClassesArea, it) } ?: run {
            holder.seatClassesArea.removeAllViews()
            holder.seatClassesArea.visibility = View.GONE
        }
        // Per-section congestion icon, hidden for values CrowdLevel does not recognise; unlike the
        // header it has no click.
        val visualLevel = CrowdLevel.findByValue(move?.congestion)
        if (visualLevel != null) {
            holder.congestionIcon.setImageDrawable(ContextDrawableCompat.getDrawable(context,visualLevel.iconResId))
            holder.congestionIcon.visibility = View.VISIBLE
        } else {
            holder.congestionIcon.visibility = View.GONE
        }
    }

    /**
     * A pass-through point shows only its name and two line segments. The segments are coloured
     * from the previous and next sections, so the line runs through the stop in the neighbours'
     * colours.
     */
    private fun bindNonstopSection(holder: NonstopViewHolder, position: Int) {
        val move = getSection(position)
        val prevSection = getSection(position - 1)
        val nextSection = getSection(position + 1)
        holder.pointName.text = move?.name?.get()
        setLineColor(holder.lineColorPrev, prevSection?.transport?.color, RouteTransportMode.findByCode(prevSection?.move))
        setLineColor(holder.lineColorNext, nextSection?.transport?.color, RouteTransportMode.findByCode(nextSection?.move))
    }

    /**
     * An empty platform falls back to the no-platform string. Visibility of the text and the title
     * depends only on hasPlatform, so railway rows always show a platform line.
     */
    private fun bindPlatform(view: TextView, platformTitle: TextView, platform: String?, hasPlatform: Boolean) {
        view.text = if (!platform.isNullOrEmpty()) context.getString(R.string.route_result_platform_format, platform) else context.getString(R.string.route_result_no_platform)
        view.visibility = if (hasPlatform) View.VISIBLE else View.GONE
        platformTitle.visibility = if (hasPlatform) View.VISIBLE else View.GONE
    }

    /**
     * Draws the station marker and number on one side of a point. A walk side gets a plain
     * untinted circle and no number. With numbering, the icon depends on known line and side:
     * isResult true (arrival side) picks the bottom icon and false picks the top one. Without
     * numbering, a circle is tinted with the line color and shows no number.
     */
    private fun bindNumbering(imageView: ImageView, stationNumberView: TextView, transport: Transport, routeMode: RouteTransportMode?, numbering: List<Numbering>, isResult: Boolean) {
        var numberText: CharSequence = ""
        // Reset because a recycled view may hold a tint, and the walk branch must stay untinted.
        imageView.clearColorFilter()
        if (routeMode == RouteTransportMode.WALK) {
            imageView.setImageResource(R.drawable.ic_point_circle)
        } else if (numbering.isNotEmpty()) {
            imageView.setImageResource(when {
                RouteDetailViews.isKnownLine(transport) -> if (isResult) R.drawable.ic_point_metro_bottom else R.drawable.ic_point_metro_top
                else -> if (isResult) R.drawable.ic_point_number_bottom else R.drawable.ic_point_number_top
            })
            val (color, number) = numbering[0]
            // Only the number when the color part is empty, only the color part when the number is
            // empty, otherwise both on two lines via trimIndent. For example, "A" and "05" give A
            // above 05. When both are empty the text is "" and the label is hidden below.
            numberText = when {
                color.isNullOrEmpty() -> number ?: ""
                number.isNullOrEmpty() -> color
                else -> """
                        $color
                        $number
                        """.trimIndent()
            }
            // Tint order: transport color when non-empty, then the mode color, then route_default.
            imageView.setColorFilter(if (!transport.color.isNullOrEmpty()) Color.parseColor(transport.color) else context.resources.getColor(routeMode?.colorResId ?: R.color.route_default))
        } else {
            imageView.setImageResource(R.drawable.ic_point_circle)
            imageView.setColorFilter(if (!transport.color.isNullOrEmpty()) Color.parseColor(transport.color) else context.resources.getColor(routeMode?.colorResId ?: R.color.route_default))
        }
        if (numberText.isEmpty()) {
            stationNumberView.visibility = View.GONE
        } else {
            stationNumberView.visibility = View.VISIBLE
            stationNumberView.text = numberText
        }
    }

    /**
     * Shows the arrival side from the previous section and the departure side from the next. A
     * missing neighbour hides that side's icon area and line segment, but the previous segment
     * becomes INVISIBLE and keeps its space while the next becomes GONE. Numbering is drawn only
     * when the point has arrival or departure numbering, tinted by the neighbouring section's
     * transport.
     */
    private fun bindPointSection(holder: PointViewHolder, position: Int) {
        val move = getSection(position)
        val prevSection = getSection(position - 1)
        val nextSection = getSection(position + 1)
        bindTimes(holder.time1, holder.time2, position)
        holder.pointFromIconArea.visibility = if (prevSection != null) View.VISIBLE else View.GONE
        holder.lineColorPrev.visibility = if (prevSection != null) View.VISIBLE else View.INVISIBLE
        if (prevSection != null) {
            val currentRouteMode = RouteTransportMode.findByCode(prevSection.move)
            move?.numbering?.arrival?.let { bindNumbering(holder.pointIconPrev, holder.stationNumberPrev, prevSection.transport, currentRouteMode, it, true) }
            setLineColor(holder.lineColorPrev, prevSection.transport.color, currentRouteMode)
        }
        holder.pointToIconArea.visibility = if (nextSection != null) View.VISIBLE else View.GONE
        holder.lineColorNext.visibility = if (nextSection != null) View.VISIBLE else View.GONE
        if (nextSection != null) {
            val currentRouteMode = RouteTransportMode.findByCode(nextSection.move)
            move?.numbering?.departure?.let { bindNumbering(holder.pointIconNext, holder.stationNumberNext, nextSection.transport, currentRouteMode, it, false) }
            setLineColor(holder.lineColorNext, nextSection.transport.color, currentRouteMode)
        }
        // The label depends on the modes of both neighbours, not on the point itself.
        bindPointTypeLabel(holder.pointTypeLabel, prevSection, nextSection)
        holder.pointName.text = move?.name?.get()
        bindGateway(holder.exitName, move?.gateway)
    }

    /**
     * Checks run in a fixed order: bus, ferry, train, plane. For example, arriving by RAILWAY and
     * leaving by LOCAL_BUS gives the bus stop label, because the bus test comes first. Any other
     * pair, including missing neighbours, hides the label.
     */
    private fun bindPointTypeLabel(label: TextView, prevSection: RouteSection?, nextSection: RouteSection?) {
        val nextMode = RouteTransportMode.findByCode(nextSection?.move)
        val prevMode = RouteTransportMode.findByCode(prevSection?.move)
        val busSet = setOf(RouteTransportMode.LOCAL_BUS, RouteTransportMode.HIGHWAY_BUS, RouteTransportMode.BUS, RouteTransportMode.SHUTTLE_BUS)
        val trainSet = setOf(RouteTransportMode.RAILWAY, RouteTransportMode.SHINKANSEN, RouteTransportMode.ULTRAEXPRESS_TRAIN, RouteTransportMode.EXPRESS_TRAIN, RouteTransportMode.RAPID_TRAIN, RouteTransportMode.LOCAL_TRAIN)
        val planeSet = setOf(RouteTransportMode.AIRPLANE, RouteTransportMode.DOMESTIC_FLIGHT)

        val labelText = when {
            nextMode in busSet || prevMode in busSet -> R.string.route_result_bus_stop_label
            nextMode == RouteTransportMode.FERRY || prevMode == RouteTransportMode.FERRY -> R.string.route_result_ferry_port_label
            nextMode in trainSet || prevMode in trainSet -> R.string.route_result_train_station_label
            nextMode in planeSet || prevMode in planeSet -> R.string.route_result_airport_label
            else -> {
                label.visibility = View.GONE
                return
            }
        }
        label.setText(labelText)
        label.visibility = View.VISIBLE
    }

    /**
     * Old rows are removed first, then collectFareUnits fills two parallel lists of codes and
     * values at matching indices. A title goes before the first row, then one row per unit
     * follows. The area shows whenever any child was added, rows hidden for a zero fare included.
     */
    private fun bindSeatClasses(seatClassesArea: ViewGroup, fare: Fare) {
        seatClassesArea.removeAllViews()
        val types = ArrayList<Int>()
        val values: MutableList<Int> = ArrayList()
        RouteDetailViews.collectFareUnits(fare, types, values)
        types.forEachIndexed { index, fareMeasType ->
            if (index == 0) {
                seatClassesArea.addView(LayoutInflater.from(context).inflate(R.layout.layout_seat_class_title, seatClassesArea, false))
            }
            seatClassesArea.addView(createSeatClassView(seatClassesArea, fareMeasType, values[index]))
        }
        if (seatClassesArea.childCount > 0) {
            seatClassesArea.visibility = View.VISIBLE
        } else {
            seatClassesArea.visibility = View.GONE
        }
    }

    /**
     * Renders the first or last section as an endpoint. The time prefers the next section's
     * departure and falls back to the previous section's arrival. If a next section exists only
     * the departure side is drawn, otherwise only the arrival side. The name comes from summary
     * start at index 0, from summary goal at the last index, and from the section itself when the
     * summary lacks them.
     */
    private fun bindStartGoalSection(holder: StartGoalViewHolder, position: Int) {
        val move = getSection(position)
        val prevSection = getSection(position - 1)
        val nextSection = getSection(position + 1)
        val time = if (nextSection != null && nextSection.fromTime.isNullOrEmpty().not()) {
            RouteDetailViews.formatTime(nextSection.fromTime)
        } else if (prevSection != null && prevSection.toTime.isNullOrEmpty().not()) {
            RouteDetailViews.formatTime(prevSection.toTime)
        } else {
            null
        }
        if (time.isNullOrEmpty()) {
            holder.time.visibility = View.INVISIBLE
        } else {
            holder.time.text = time
            holder.time.visibility = View.VISIBLE
        }
        if (nextSection != null) {
            val currentRouteMode = RouteTransportMode.findByCode(nextSection.move)
            move?.numbering?.departure?.let { bindNumbering(holder.pointIconNext, holder.stationNumberNext, nextSection.transport, currentRouteMode, it, false) }
            setLineColor(holder.lineColorNext, nextSection.transport.color, currentRouteMode)
            holder.pointIconPrev.visibility = View.GONE
            holder.stationNumberPrev.visibility = View.GONE
            holder.lineColorPrev.visibility = View.INVISIBLE
            holder.pointIconNext.visibility = View.VISIBLE
            holder.stationNumberNext.visibility = View.VISIBLE
            holder.lineColorNext.visibility = View.VISIBLE
        } else if (prevSection != null) {
            val currentRouteMode = RouteTransportMode.findByCode(prevSection.move)
            move?.numbering?.arrival?.let { bindNumbering(holder.pointIconPrev, holder.stationNumberPrev, prevSection.transport, currentRouteMode, it, true) }
            setLineColor(holder.lineColorPrev, prevSection.transport.color, currentRouteMode)
            holder.pointIconPrev.visibility = View.VISIBLE
            holder.stationNumberPrev.visibility = View.VISIBLE
            holder.lineColorPrev.visibility = View.VISIBLE
            holder.pointIconNext.visibility = View.GONE
            holder.stationNumberNext.visibility = View.GONE
            holder.lineColorNext.visibility = View.GONE
        }
        bindPointTypeLabel(holder.pointTypeLabel, prevSection, nextSection)
        when {
            position == 0 && route.summary?.start != null -> {
                holder.pointName.text = route.summary?.start?.name?.get()
                bindGateway(holder.exitName, move?.gateway)
            }
            // The last index is sections.size - 1; with no section list it is compared with 0.
            position == (route.sections?.let { sections -> sections.size - 1 } ?: 0) && route.summary?.goal != null -> {
                holder.pointName.text = route.summary?.goal?.name?.get()
                bindGateway(holder.exitName, move?.gateway)
            }
            else -> {
                holder.pointName.text = move?.name?.get()
                bindGateway(holder.exitName, move?.gateway)
            }
        }
    }

    private fun bindSelfName(view: TextView, selfName: String?) {
        if (!selfName.isNullOrEmpty()) {
            view.text = selfName
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * The text is always built, but it is shown only for TOTALNAVI searches.
     */
    private fun bindTransitCount(view: TextView) {
        val transitCount = route.summary?.move?.transitCount ?: 0
        val transitionCountText = RouteDetailViews.getTransitCountText(context, transitCount)
        if (searchType == TransportationType.TOTALNAVI) {
            view.text = transitionCountText
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * A sightseeing train comes first. Next comes a special pass whose first detail has a
     * non-empty id, shown with that detail's name. With neither, the label is hidden. Both shown
     * branches set the background and compound drawable, since the view may be recycled.
     */
    private fun bindSpecialPassLabel(label: TextView, currentMove: RouteSection?) {
        when {
            currentMove?.isSightseeingTrain == true -> {
                label.setBackgroundResource(R.drawable.ic_sightseeing_label)
                label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sightseeing_train, 0, 0, 0)
                label.text = label.context.getString(R.string.route_summary_sightseeing_train)
            }
            currentMove?.specialPass?.details?.firstOrNull()?.id.isNullOrEmpty() -> {
                label.visibility = View.GONE
                return
            }
            else -> {
                label.setBackgroundResource(R.drawable.ic_free_pass_label)
                label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                label.text = currentMove?.specialPass?.details?.firstOrNull()?.name
            }
        }
        label.visibility = View.VISIBLE
    }

    /**
     * View types are the layout ids returned by getItemViewType, so each is inflated directly; an
     * unlisted id throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.layout_route_detail_header -> SummaryViewHolder(layoutInflater.inflate(viewType, parent, false))
            R.layout.layout_route_detail_move_section -> MoveViewHolder(layoutInflater.inflate(viewType, parent, false))
            R.layout.layout_route_detail_point_section -> PointViewHolder(layoutInflater.inflate(viewType, parent, false))
            R.layout.layout_route_detail_start_goal_section -> StartGoalViewHolder(layoutInflater.inflate(viewType, parent, false))
            R.layout.layout_route_detail_footer -> FooterViewHolder(layoutInflater.inflate(viewType, parent, false))
            R.layout.layout_route_detail_nonstop_section -> NonstopViewHolder(layoutInflater.inflate(viewType, parent, false))
            R.layout.route_detail_paid_function_induction -> InductionViewHolder(layoutInflater.inflate(viewType, parent, false))
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 is the summary header, so sections start at position 1
        val routePosition = position - 1
        if(showInduction) {
            // Only the summary header is bound while the induction is shown
            when (holder) {
                is SummaryViewHolder -> bindSummary(holder)
                else -> Unit
            }
        } else {
            // Each holder goes to its binder with the section index. FooterViewHolder binds
            // itself, and InductionViewHolder has nothing to bind.
            when (holder) {
                is SummaryViewHolder -> bindSummary(holder)
                is PointViewHolder -> bindPointSection(holder, routePosition)
                is MoveViewHolder -> bindMoveSection(holder, routePosition)
                is StartGoalViewHolder -> bindStartGoalSection(holder, routePosition)
                is NonstopViewHolder -> bindNonstopSection(holder, routePosition)
                is FooterViewHolder -> holder.bindFerryCaution()
                else->{}
            }
        }
    }

    /**
     * Header plus sections plus footer, so 5 sections give 7 rows. A null section list gives 0
     * rows, not even the header. With showInduction the count is fixed at 2: the header and the
     * induction row.
     */
    override fun getItemCount(): Int {
        if (showInduction) return 2
        return (route.sections?.let { sections ->1 + sections.size + 1} ?: 0)
    }

    /**
     * The order of the when matters. Example with 4 sections and showInduction false (6 rows): 0
     * is the header, 1 is start/goal for section 0, 2 and 3 follow section type, 4 equals
     * sections.size and is start/goal for section 3, and 5 is the footer. The section is looked up
     * before the when, so it is null for the header and footer.
     */
    override fun getItemViewType(position: Int): Int {
        val routePosition = position - 1
        val section = getSection(routePosition)
        val type = RouteSection.RouteSectionType.getType(section?.type)
        return when {
            position == 0 -> R.layout.layout_route_detail_header
            // With showInduction, position 1 is the induction row, and getItemCount ends the list
            // there.
            position == 1 && showInduction -> R.layout.route_detail_paid_function_induction
            position == 1 || position == route.sections?.size -> R.layout.layout_route_detail_start_goal_section
            route.sections?.let { sections -> position == sections.size + 1 } == true -> R.layout.layout_route_detail_footer
            // POINT sections with through set are pass-through stops, other POINT sections are
            // normal points, and every other type is a move.
            type == RouteSection.RouteSectionType.POINT && section?.through == true -> R.layout.layout_route_detail_nonstop_section
            type == RouteSection.RouteSectionType.POINT -> R.layout.layout_route_detail_point_section
            else -> R.layout.layout_route_detail_move_section
        }
    }

    /**
     * Header views are looked up once per holder; requireViewById throws if the layout lacks one
     * of these ids.
     */
    inner class SummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val startTimeView: TextView = itemView.requireViewById(R.id.route_summary_start_time)
        val goalTimeView: TextView = itemView.requireViewById(R.id.route_summary_goal_time)
        val timeView: TextView = itemView.requireViewById(R.id.route_summary_time)
        val totalFareView: TextView = itemView.requireViewById(R.id.route_summary_total_fare)
        val transitCountView: TextView = itemView.requireViewById(R.id.route_summary_transit_count)
        val moveIcons: ViewGroup = itemView.requireViewById(R.id.route_summary_move_icons)
        val congestionIcon: ImageView = itemView.requireViewById(R.id.congestion_icon)
        val congestionLayout: ConstraintLayout = itemView.requireViewById(R.id.congestion_layout)
    }

    /**
     * Every id must exist in layout_route_detail_move_section, or constructing the holder throws.
     */
    inner class MoveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val transportationLabel = itemView.requireViewById<TextView>(R.id.route_section_transportation_label)
        val lineColor: View = itemView.requireViewById(R.id.route_section_line_color)
        val lineIcon: ImageView = itemView.requireViewById(R.id.route_section_line_icon)
        val lineName: TextView = itemView.requireViewById(R.id.route_section_line_name)
        val trainType: TextView = itemView.requireViewById(R.id.route_section_train_type)
        val destination: TextView = itemView.requireViewById(R.id.route_section_destination)
        val platformTitle: TextView = itemView.requireViewById(R.id.route_section_platform_title)
        val platform: TextView = itemView.requireViewById(R.id.route_section_platform)
        val getOff: TextView = itemView.requireViewById(R.id.route_section_get_off)
        val platformAndGetOffFlex: FlexboxLayout = itemView.requireViewById(R.id.route_section_platform_and_get_off_flex)
        val platformAndGetOffDivider: View = itemView.requireViewById(R.id.route_selection_platform_and_get_off_divider)
        val actionButton: ImageView = itemView.requireViewById(R.id.route_section_action_button)
        val clickableView: View = itemView.requireViewById(R.id.route_detail_move_clickable_view)
        val aboutTaxiFare: TextView = itemView.requireViewById(R.id.route_section_about_taxi_fare)
        val seatClassesArea: ViewGroup = itemView.requireViewById(R.id.route_section_seat_classes_area)
        val link: TextView = itemView.requireViewById(R.id.route_section_link)
        val distance: TextView = itemView.requireViewById(R.id.route_section_distance)
        val fare: TextView = itemView.requireViewById(R.id.route_section_fare)
        val time: TextView = itemView.requireViewById(R.id.route_section_time)
        val stopStationCount: TextView = itemView.requireViewById(R.id.route_section_stop_station_count)
        val divider: View = itemView.requireViewById(R.id.route_section_divider)
        val congestionIcon: ImageView = itemView.requireViewById(R.id.congestion_icon)
    }

    inner class NonstopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pointName: TextView = itemView.requireViewById(R.id.route_section_point_name)
        val lineColorPrev: View = itemView.requireViewById(R.id.route_section_line_color_prev)
        val lineColorNext: View = itemView.requireViewById(R.id.route_section_line_color_next)
    }

    inner class PointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val time1: TextView = itemView.requireViewById(R.id.route_section_time1)
        val time2: TextView = itemView.requireViewById(R.id.route_section_time2)
        val pointName: TextView = itemView.requireViewById(R.id.route_section_point_name)
        val exitName: TextView = itemView.requireViewById(R.id.route_section_exit_name)
        val pointTypeLabel: TextView = itemView.requireViewById(R.id.route_section_point_type_label)
        val lineColorPrev: View = itemView.requireViewById(R.id.route_section_line_color_prev)
        val lineColorNext: View = itemView.requireViewById(R.id.route_section_line_color_next)
        val pointFromIconArea: View = itemView.requireViewById(R.id.route_section_point_from_icon_area)
        val pointToIconArea: View = itemView.requireViewById(R.id.route_section_point_to_icon_area)
        val pointIconPrev: ImageView = itemView.requireViewById(R.id.route_section_point_icon_prev)
        val pointIconNext: ImageView = itemView.requireViewById(R.id.route_section_point_icon_next)
        val stationNumberPrev: TextView = itemView.requireViewById(R.id.route_section_station_number_prev)
        val stationNumberNext: TextView = itemView.requireViewById(R.id.route_section_station_number_next)
    }

    inner class StartGoalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val time: TextView = itemView.requireViewById(R.id.route_section_time)
        val pointName: TextView = itemView.requireViewById(R.id.route_section_point_name)
        val exitName: TextView = itemView.requireViewById(R.id.route_section_exit_name)
        val pointTypeLabel: TextView = itemView.requireViewById(R.id.route_section_point_type_label)
        val lineColorPrev: View = itemView.requireViewById(R.id.route_section_line_color_prev)
        val lineColorNext: View = itemView.requireViewById(R.id.route_section_line_color_next)
        val pointIconPrev: ImageView = itemView.requireViewById(R.id.route_section_point_icon_prev)
        val pointIconNext: ImageView = itemView.requireViewById(R.id.route_section_point_icon_next)
        val stationNumberPrev: TextView = itemView.requireViewById(R.id.route_section_station_number_prev)
        val stationNumberNext: TextView = itemView.requireViewById(R.id.route_section_station_number_next)
    }

    /**
     * The induction row is shown as inflated; no views are bound.
     */
    inner class InductionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * The footer holds a ferry caution and a nested list of featured apps, backed by a
     * GroupAdapter that belongs to this holder.
     */
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: MoveCautionBinding = MoveCautionBinding.bind(itemView)
        private val serviceAdapter = GroupAdapter<ItemBase>()

        /**
         * The service list is rebuilt on every bind before the caution. The caution shows only if
         * some section's mode is FERRY, and a null section list counts as no ferry.
         */
        fun bindFerryCaution() {
            populateServices()
            val hasFerry = route.sections?.any { RouteTransportMode.findByCode(it.move) == RouteTransportMode.FERRY } ?: false
            if (hasFerry) {
                binding.moveCautionText.visibility = View.VISIBLE
                binding.moveCautionText.setText(R.string.transportation_ferry_car_caution)
            } else {
                binding.moveCautionText.visibility = View.GONE
            }
        }

        /**
         * Attaches this holder's adapter to the nested RecyclerView and replaces its items: one
         * group with the section header, then one row per featured app that has a name resource.
         * Apps without a name resource are skipped. Row clicks pass the app to onOtherAppClick.
         */
        private fun populateServices() {
            itemView.context?.let { context ->
                binding.serviceListRecycler.adapter = serviceAdapter
                val items = mutableListOf<ItemBase>()
                items.add(ItemGroup().apply {
                    add(SettingsSectionHeaderItem(context.getString(R.string.route_sysazo_service_search)))
                })
                OtherApp.getFeaturedApps().forEach { otherApp ->
                    val nameRes = otherApp.nameRes ?: return@forEach
                    items.add(DefaultListItem(
                        title = context.getString(nameRes),
                        startIconRes = otherApp.iconRes,
                        endIconRes = R.drawable.ic_disc_right,
                        onClick = {
                            listener.onOtherAppClick(otherApp)
                        }
                    ))
                }
                serviceAdapter.update(items)
            }
        }
    }


    /**
     * SEAT_NAME is the String.format pattern that createSeatClassView applies to each seat class
     * label.
     */
    private companion object {
        const val SEAT_NAME = "・%s"
    }
}
