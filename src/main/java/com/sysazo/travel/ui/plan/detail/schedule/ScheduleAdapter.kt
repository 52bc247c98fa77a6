/*
 * Turns a Schedule's event list into RecyclerView rows. Position 0 is always a header, and each
 * later position shows events[position - 1] as a point row or a move row, chosen by its
 * PlanItemType; with no events, one empty-state row follows the header. setSchedule, setSpots and
 * setSelectedIndex store state and rebind every row, and onBindViewHolder works out the header's
 * total-time flag before passing each row's data to its holder. Point rows look at the
 * neighbouring move events to decide on covers, time and divider, and take an affiliate link from
 * the spot list by matching code. User actions go to the ScheduleListener given in the
 * constructor.
 */
package com.sysazo.travel.ui.plan.detail.schedule

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.common.PinIconResolver
import app.common.setMenuItemTint
import app.databinding.EventScheduleBinding
import app.databinding.PlanDetailBinding
import app.databinding.ScheduleItemBindingBase
import app.databinding.ToggleBindingBase
import app.util.BrowserLauncher
import app.util.DistanceFormatter
import extension.tintCompoundDrawables
import com.sysazo.travel.R
import com.sysazo.travel.constants.AddEventMenuItem
import com.sysazo.travel.constants.CrowdLevel
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.constants.PlanItemType
import com.sysazo.travel.constants.PlanMoveError
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.constants.RouteTransportMode
import com.sysazo.travel.constants.TransportationType
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.contents.plan.Cooperation
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.contents.plan.Poi
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.mocha.SpotData

/**
 * editable is bound as expanded on the empty row, favorite on move rows and showStay on point
 * rows, and it hides the spot album menu entry when true; highlighted is bound only as saved on
 * the empty row; address is used only for the header flag.
 */
class ScheduleAdapter(
    private val listener: ScheduleListener,
    private val editable: Boolean,
    private val highlighted: Boolean,
    private val address: Address?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setSchedule is called; while it is null the adapter shows the header plus
     * the empty-state row.
     */
    private var schedule: Schedule? = null

    /**
     * Read only for the affiliate lookup in PoiViewHolder; while it is null, no point row gets an
     * affiliate.
     */
    private var spots: List<SpotData>? = null

    /**
     * Compared with poiIndex / 2, so events 0 and 1 both match index 0, and events 2 and 3 match
     * index 1.
     */
    private var selectedIndex: Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 is the header, so position 3 reads events[2].
        val poiIndex = position - 1
        val events = schedule?.events
        val eventsCount = events?.count() ?: 0

        // True only when there are at least two events, none of them is a MOVE, and at least one
        // event's poi Japanese name differs from the address name; for example, three point events
        // with one name differing from the address give true, and adding one move makes it false.
        val showTotalTime = if (eventsCount < 2) false else {
            //poi.name.jaがAddressと異なるイベントが無いか
            val onlyAddressEvents = events?.filter { it.poi?.name?.ja != address?.name?.ja }.isNullOrEmpty()

            if (eventsCount > 1) {
                val events = events?.filter { PlanItemType.findByCode(it.eventType) == PlanItemType.MOVE }

                if (events.isNullOrEmpty().not() || onlyAddressEvents) {
                    false
                } else {
                    true
                }
            } else {
                false
            }
        }

        when (holder) {
            is PoiViewHolder -> holder.bindSchedule(schedule, poiIndex)

            is MoveViewHolder -> events?.get(poiIndex)?.let {
                // A MoveViewHolder exists only for positions where getItemViewType found a MOVE
                // event at poiIndex, so get stays in range.
                holder.bindEvent(it)
            }

            is EmptyViewHolder -> holder.bindEmptyState()

            is HeaderViewHolder -> holder.bindHeader(showTotalTime)
        }
    }

    /**
     * The view type is the layout resource id itself, so it is inflated directly; the else branch
     * is reached only if getItemViewType returns some other value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.layout_schedule_empty -> {
                val view = inflater.inflate(viewType, parent, false)
                EmptyViewHolder(view)
            }
            R.layout.layout_schedule_header -> {
                val view = inflater.inflate(viewType, parent, false)
                HeaderViewHolder(view)
            }
            R.layout.layout_schedule_move -> {
                val view = inflater.inflate(viewType, parent, false)
                MoveViewHolder(view)
            }
            R.layout.layout_schedule_poi -> {
                val view = inflater.inflate(viewType, parent, false)
                PoiViewHolder(view)
            }
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    /**
     * Every point row may change its affiliate button, so the whole list is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSpots(spots: List<SpotData>) {
        this.spots = spots
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSchedule(schedule: Schedule) {
        this.schedule = schedule
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val events = schedule?.events
        return if (events.isNullOrEmpty()) {
            // Gives one header plus one empty-state row, which getItemViewType maps to position 0
            // and position 1.
            2 // ヘッダー・メッセージ用に2個追加する
        } else {
            events.size + 1 // ヘッダー用に1個追加する
        }
    }

    /**
     * The header check comes first, so position 0 is a header even when there are no events;
     * events [POINT, MOVE, POINT] give header, poi, move, poi, and any other event type throws.
     */
    override fun getItemViewType(position: Int): Int {
        val events = schedule?.events
        val index = position - 1
        val eventType = events?.getOrNull(index)?.eventType
        val type = PlanItemType.findByCode(eventType)

        return when {
            position == 0 -> R.layout.layout_schedule_header
            events.isNullOrEmpty() -> R.layout.layout_schedule_empty
            type == PlanItemType.POINT -> R.layout.layout_schedule_poi
            type == PlanItemType.MOVE -> R.layout.layout_schedule_move
            else -> throw IllegalArgumentException("unknown item")
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * as? leaves binding null if the inflated layout's binding is not a ToggleBindingBase, and
         * bindHeader then does nothing.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(view) as? ToggleBindingBase
        fun bindHeader(showTotalTime: Boolean) {
            binding?.flag = showTotalTime
        }
    }

    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = DataBindingUtil.bind<ViewDataBinding>(view) as? PlanDetailBinding

        fun bindEmptyState() {
            binding?.item = listener
            binding?.expanded = editable
            binding?.saved = highlighted
        }
    }

    inner class MoveViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = DataBindingUtil.bind<ViewDataBinding>(view) as? EventScheduleBinding

        /**
         * Decodes only the bounds of the abbreviation drawable, without pixels, and counts each
         * icon slot as twice its width; with a parent 1000 wide, a margin of 40 and outWidth 48,
         * (960 / 96) - 1 gives 9 columns.
         */
        private fun computeIconColumns(parent: ViewGroup): Int {
            val opt = BitmapFactory.Options()
            opt.inJustDecodeBounds = true
            BitmapFactory.decodeResource(
                itemView.context.resources,
                R.drawable.route_ic_vehicle_abbreviation_48,
                opt
            )
            val containerWidth =
                parent.width - (itemView.context.resources.getDimension(R.dimen.body_margin_normal).toInt())
            val bitmapWidth = opt.outWidth * 2
            return (containerWidth / bitmapWidth) - 1
        }

        /**
         * typeDetailsを表示
         *
         * @param typeDetails typeDetails
         * @param type type
         */
        private fun refreshTypeDetails(typeDetails: List<String>?, type: String?) {
            // A missing layout or an empty or null list hides the row's icon area and returns.
            val actionLayout = binding?.actionLayout
            if (actionLayout == null || typeDetails.isNullOrEmpty()) {
                actionLayout?.visibility = View.GONE
                return
            }
            // Needs the parent's measured width, which is why bindEvent calls this only after
            // layout.
            val columns = computeIconColumns(actionLayout)
            // Holders are recycled, so icons from an earlier event are cleared first.
            actionLayout.removeAllViews()
            for ((index, typeDetail) in typeDetails.withIndex()) {
                var detail: RouteTransportMode? = RouteTransportMode.findByCode(typeDetail)

                // For a TAXI move every detail shows the TAXI icon, whatever its own code.
                if (type == RouteTransportMode.TAXI.code) {
                    detail = RouteTransportMode.TAXI
                }
                // Unknown codes are skipped but still use up an index, so the overflow check below
                // counts list positions, not icons added.
                if (detail == null) {
                    continue
                }
                val icon = ImageView(itemView.context)
                // Once index reaches columns, one abbreviation icon is added instead and the loop
                // stops; with 9 columns, indices 0 to 8 draw mode icons and index 9 draws the
                // abbreviation.
                if (columns <= index) {
                    icon.setImageResource(R.drawable.route_ic_vehicle_abbreviation_48)
                    actionLayout.addView(icon)
                    break
                }
                icon.setImageResource(detail.iconResId)
                actionLayout.addView(icon)
            }
            actionLayout.visibility = View.VISIBLE
        }

        fun bindEvent(event: Event) {
            binding?.item = listener
            binding?.event = event
            binding?.favorite = editable

            val move = event.move
            val type = move?.type
            // transType is force-unwrapped below, so moves without a title, and moves that are not
            // reserved, need a type that TransportationType knows.
            val transType = TransportationType.findByCode(type)
            binding?.transportType = transType

            if (binding?.memoText != null) {

                val title = move?.title
                var text: CharSequence? = ""

                if (title.isNullOrEmpty()) {
                    // With no title, TOTALNAVI shows the public-transport title and any other type
                    // shows its own name.
                    text = if (transType == TransportationType.TOTALNAVI) {
                        itemView.context.getString(MoveType.PUBLIC_TRANSPORT.titleRes)
                    } else {
                        itemView.context.getString(transType!!.nameResId)
                    }
                } else {
                    text = title
                }

                binding.memoText.setText(text)
            }

            // 予約済みの場合
            if (move?.isReserved == true) {
                // Reserved moves get a right-hand disc icon tinted with the affiliate colour and
                // zero padding, and any reservation marker replaces the contents of the icon area,
                // so typeDetails are not drawn for them.
                binding?.memoText?.apply {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_disc_right, 0)
                    tintCompoundDrawables(R.color.affiliate)
                }
                val padding =
                    itemView.context.resources.getDimensionPixelSize(R.dimen.body_margin_zero)
                binding?.rootLayout?.setPadding(padding, padding, padding, padding)

                // If rsvType matches no ReservationType2, or its marker is null, the icon area is
                // left as it is.
                val reservationType = ReservationType2.findByCode(move?.rsvType)

                val resId = reservationType?.markerResId

                if (resId != null) {
                    ImageView(itemView.context).also { icon ->
                        icon.setImageResource(resId)
                        binding?.actionLayout?.apply {
                            removeAllViews()
                            addView(icon)
                        }
                    }
                }

                // 通常のアイコンの場合
            } else {
                // A move that is not reserved shows its transport icon on the left and a bottom
                // disc, tinted with the secondary colour.
                binding?.memoText?.apply {
                    setCompoundDrawablesWithIntrinsicBounds(
                        transType!!.iconResId, 0, R.drawable.ic_disc_bottom, 0
                    )
                    tintCompoundDrawables(R.color.secondary)
                }
                binding?.rootLayout?.setBackgroundResource(R.drawable.selector_black05_r4)

                // 幅が確定してからtypeDetailsを表示する
                binding?.actionLayout?.let {
                    // A holder that is already measured draws at once; otherwise the listener
                    // waits for a layout with both width and height set and removes itself, so the
                    // icons are built only once.
                    if (it.measuredWidth > 0) {
                        refreshTypeDetails(move?.typeDetails, type)
                    } else {
                        it.viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (it.measuredHeight > 0 && it.measuredWidth > 0) {
                                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    refreshTypeDetails(event.move?.typeDetails, type)
                                }
                            }
                        })
                    }
                }
            }

            if (binding?.timeText != null) {
                val timeText: TextView = binding.timeText
                val title = move?.title
                if (title.isNullOrEmpty()) {
                    // The time is bold only for a reserved move without a title; in both other
                    // cases it is reset to normal, because the TextView may be recycled.
                    if (move?.isReserved == true) {
                        timeText.setTypeface(timeText.typeface, Typeface.BOLD)
                    } else {
                        timeText.setTypeface(Typeface.create(timeText.typeface, Typeface.NORMAL))
                    }
                } else {
                    timeText.setTypeface(Typeface.create(timeText.typeface, Typeface.NORMAL))
                }
            }

            if (binding?.titleText != null) {
                val titleText: TextView = binding.titleText
                // Hidden unless congestion maps to a CrowdLevel, which then puts that level's icon
                // at the end of the text.
                titleText.visibility = View.GONE
                val crowdLevel = CrowdLevel.findByValue(move?.congestion)

                if (crowdLevel != null) {
                    titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        crowdLevel.iconResId,
                        0
                    )
                    titleText.visibility = View.VISIBLE
                }
            }

            // The error type is always bound as category, and when one is found the duration text
            // is replaced with its message.
            val moveErrorType = PlanMoveError.findByCode(move?.errorType)
            binding?.category = moveErrorType
            if (moveErrorType != null) {
                binding?.durationText?.text = itemView.context?.getString(moveErrorType.messageResId)
            }
        }
    }

    inner class PoiViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = DataBindingUtil.bind<ViewDataBinding>(view) as? ScheduleItemBindingBase

        fun bindSchedule(schedule: Schedule?, poiIndex: Int) {
            val events = schedule?.events
            // An index past the list returns before any binding is set.
            val poi = events?.getOrNull(poiIndex) ?: return

            // getOrNull returns null at either end of the list, so the first and last events have
            // no previous or next neighbour.
            val prevEvent = events?.getOrNull(poiIndex - 1)

            val nextEvent = events?.getOrNull(poiIndex + 1)

            binding?.setEvent(poi)

            binding?.setMove(prevEvent?.move)

            // The cover shows when the move before has an error type, and edit shows when the move
            // after has one.
            binding?.setShowCover((prevEvent?.move?.errorType.isNullOrEmpty().not()))

            binding?.setShowEdit((nextEvent?.move?.errorType.isNullOrEmpty().not()))

            binding?.setScheduleItem(listener)

            binding?.setShowStay(editable)

            // 最終Poi判定
            binding?.setShowPrice(((events?.size == poiIndex + 1)))

            // The time shows when there is no move before, or when that move has a margin.after
            // value.
            binding?.setShowTime(if (prevEvent?.move == null) {
                true
            } else {
                prevEvent?.move?.margin?.after != null
            })

            // The divider follows the same rule, using the next move's margin.before.
            binding?.setShowDivider(if (nextEvent?.move == null) {
                true
            } else {
                nextEvent?.move?.margin?.before != null
            })

            // poiIndex 4 gives 4 / 2 = 2, so with selectedIndex 2 the note shows and the pin is
            // drawn as selected.
            binding?.setShowNote((poiIndex / 2) == selectedIndex)

            binding?.poiSectionPin?.setImageResource(
                PinIconResolver.getRoutePinIcon(
                    itemView.context,
                    poiIndex / 2,
                    (poiIndex / 2) == selectedIndex
                )
            )

            // Becomes null when the event has no poi.
            binding?.poiStayTime?.text = poi.poi?.let {
                DistanceFormatter.formatDuration(it.stayTime)
            }

            // INVISIBLE, unlike GONE, keeps the first row's line space while hiding it.
            binding?.bottomLine?.visibility = if (poiIndex == 0) View.INVISIBLE else View.VISIBLE

            // アフィリエイトリンク
            spots?.firstOrNull { item -> item.code == poi.poi?.code }?.let { spotData ->
                binding?.root?.context?.let { context ->
                    if (spotData.ticketAffiliate.isNullOrEmpty().not()) {
                        val firstItem = spotData.ticketAffiliate!!.first()
                        binding?.setAffiliate(firstItem)
                        binding?.affiliateButtonLabel?.text =
                            context.getString(R.string.plan_affiliate_link_ticket)
                        binding?.affiliateButton?.setOnClickListener {
                            val uri = Uri.parse(firstItem.url)
                            BrowserLauncher.open(context, uri)
                        }
                        // ホテルリンクがある場合
                    } else if (spotData.hotelAffiliate.isNullOrEmpty().not()) {
                        val firstItem = spotData.hotelAffiliate!!.first()
                        binding?.setAffiliate(firstItem)
                        binding?.affiliateButtonLabel?.text =
                            context.getString(R.string.plan_affiliate_link_hotel)
                        binding?.affiliateButton?.setOnClickListener {
                            val uri = Uri.parse(firstItem.url)
                            BrowserLauncher.open(context, uri)
                        }
                    } else {
                        binding?.setAffiliate(null)
                    }
                }
            } ?: binding?.setAffiliate(null)

            binding?.actionButton?.setOnClickListener {
                // The menu is built again on each click. Spot album shows only when not editable,
                // and poi_detail returns false when the event has no poi.
                PopupMenu(it.context, it, Gravity.CENTER).apply {
                    inflate(R.menu.menu_schedule_poi)
                    menu.findItem(R.id.spot_album).isVisible = editable.not()
                    menu.findItem(R.id.poi_delete).setMenuItemTint(
                        it.context,
                        R.color.error
                    )
                    setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.poi_detail -> {
                                return@setOnMenuItemClickListener poi.poi?.let { poi ->
                                    listener.onPoiDetailClick(poi)
                                    true
                                } ?: false
                            }

                            R.id.spot_album -> {
                                listener.onSpotAlbumRequested(poi)
                                true
                            }

                            R.id.poi_edit -> {
                                listener.onPoiEditRequested(poi, false)
                                true
                            }

                            R.id.poi_delete -> {
                                listener.onPoiDeleteRequested(poi)
                                true
                            }

                            else -> false
                        }
                    }
                    // Set after the click listener but before show, so edit is enabled only when
                    // the event has both a start time and an end time.
                    menu.findItem(R.id.poi_edit).isEnabled =
                        poi.startTime.isNullOrEmpty().not() && poi.endTime.isNullOrEmpty()
                            .not()
                    show()
                }
            }

            // Applies the pending binding values right away, so the recycled row shows this
            // event's data before it is drawn.
            binding?.executePendingBindings()
        }
    }

    /**
     * Given to the bindings as item and scheduleItem, so layouts can call it directly; this class
     * itself calls only onPoiDetailClick, onSpotAlbumRequested, onPoiEditRequested and
     * onPoiDeleteRequested.
     */
    interface ScheduleListener {

        fun onPoiDetailClick(poi: Poi)

        fun onEventAddRequested(event: Event)

        fun onPoiDeleteRequested(event: Event)

        fun onMoveTypeChanged(item: AddEventMenuItem)

        fun onPoiEditRequested(event: Event, scroll: Boolean)

        fun onSpotAlbumRequested(event: Event)

        fun onEventSwapRequested(event: Event)

        fun onEventFocused(event: Event)

        fun onCooperationSelected(cooperation: Cooperation?)
    }
}
