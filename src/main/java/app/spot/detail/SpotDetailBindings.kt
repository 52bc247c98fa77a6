/*
 * Builds the spot summary screen as one ordered list of Groupie rows and hands it to the
 * RecyclerView's adapter. The order of the appends below is the order on screen. Some rows are
 * always present: header, action buttons, address map, external services and feedback. The others
 * depend on data or flags. The adapter is created on the first call and reused afterwards, and
 * each call passes the full new list to its c0.
 */
package app.spot.detail

import analytics.Rating
import androidx.recyclerview.widget.RecyclerView
import app.listitems.SpotHorizontalItem
import app.spotdetail.item.ActionButtonsItem
import app.spotdetail.item.AddressMapItem
import app.spotdetail.item.AffiliateFooterItem
import app.spotdetail.item.AffiliateHeaderItem
import app.spotdetail.item.AffiliateItem
import app.spotdetail.item.AvoidingInfectionItem
import app.spotdetail.item.BookParkingItem
import app.spotdetail.item.CongestionChartItem
import app.spotdetail.item.DescriptionItem
import app.spotdetail.item.EvaluationItem
import app.spotdetail.item.ExternalInfoItem
import app.spotdetail.item.ExternalServiceItem
import app.spotdetail.item.FeedbackItem
import app.spotdetail.item.HeaderItem
import app.spotdetail.item.NearbyNodeItem
import app.spotdetail.item.PhotoGalleryItem
import app.spotdetail.item.ProviderItem
import app.spotdetail.item.ReviewListItem
import app.spotdetail.item.SeasonInfoItem
import app.spotdetail.item.TextContentItem
import app.spotdetail.item.ValroZoItem
import com.sysazo.travel.R
import com.sysazo.travel.constants.AffiliateReservationType
import com.sysazo.travel.constants.SeasonSpot
import com.sysazo.travel.constants.StopType
import com.sysazo.travel.data.server.contents.SpotCongestion
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import com.sysazo.travel.ui.spot.detail.summary.SpotDetailSummaryViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

object SpotDetailBindings {

    /**
     * Lists the spot's summary rows in [recyclerView], each reporting its taps to [viewModel].
     * Nothing is listed until both the spot and the view model are there.
     */
    @JvmStatic
    fun bind(
        recyclerView: RecyclerView,
        spot: SpotData?,
        nearbyTrain: TransportNodeItem?,
        nearbyBus: TransportNodeItem?,
        seasonCode: String?,
        congestion: SpotCongestion?,
        nearbySpots: List<SpotData>?,
        viewModel: SpotDetailSummaryViewModel?,
        valroZo: ValroZo?,
        dalroRelEnabled: Boolean,
        valroZoEnabled: Boolean,
        evaluation: Rating?
    ) {
        // Returning early leaves whatever the adapter already shows unchanged.
        if (spot == null || viewModel == null) return
        // Only the first detail entry is used. Without one, the gallery, description, text and url
        // rows are all skipped.
        val detail = spot.details?.firstOrNull()
        val items = mutableListOf<Group>(HeaderItem(spot))
        detail?.images?.takeIf { it.isNotEmpty() }?.let { items += PhotoGalleryItem(it, viewModel) }
        // Always added. The flag only reports whether a non-empty phone number exists.
        items += ActionButtonsItem(!spot.displayPhone.isNullOrEmpty(), viewModel)
        // A missing rating falls back to Rating.NORMAL while the flag is on.
        if (dalroRelEnabled) items += EvaluationItem(evaluation ?: Rating.NORMAL, viewModel)
        // A season code that SeasonSpot.fromKey does not recognise adds no row.
        if (seasonCode != null && SeasonSpot.fromKey(seasonCode) != null) items += SeasonInfoItem(spot, seasonCode)
        // Each copy with a value becomes its own row. Copies with a null value are skipped.
        detail?.copies?.forEach { copy -> copy.value?.let { items += DescriptionItem(it, R.color.theme_accent) } }
        spot.avoidingCS?.let { items += AvoidingInfectionItem(it) }
        // Congestion data with an empty list adds no chart.
        congestion?.takeIf { it.congestions.isNotEmpty() }?.let { items += CongestionChartItem(it, viewModel) }
        // Added even when the address name is null.
        items += AddressMapItem(spot.addressName?.get(), spot.coord, viewModel)
        nearbyTrain?.let { items += NearbyNodeItem(it, StopType.TRAIN, viewModel) }
        nearbyBus?.let { items += NearbyNodeItem(it, StopType.BUS, viewModel) }
        // The phone row links the number and uses the tel label from resources.
        spot.displayPhone?.takeIf { it.isNotEmpty() }?.let {
            items += TextContentItem(recyclerView.context.getString(R.string.spot_detail_tel), it, linkPhone = true)
        }
        (detail?.texts.orEmpty() + detail?.urls.orEmpty()).forEach { text ->
            val label = text.label ?: return@forEach
            // Text entries come before url entries. An entry without a label is skipped by the
            // return above, and one without a value adds nothing.
            text.value?.let { items += TextContentItem(label, it) }
        }
        // Only the first parking affiliate's url is used.
        spot.parkingAffiliate?.firstOrNull()?.url?.let { items += BookParkingItem(it, viewModel) }
        // Fixed order: activity, hotel, gourmet, car rental, with null or empty lists dropped. For
        // example, if only hotel and car rental have entries, the rows are hotel header, hotel
        // items, car rental header, car rental items, then one footer.
        val affiliates = listOf(
            AffiliateReservationType.ACTIVITY to spot.ticketAffiliate,
            AffiliateReservationType.HOTEL to spot.hotelAffiliate,
            AffiliateReservationType.GOURMET to spot.gourmetAffiliate,
            AffiliateReservationType.CAR_RENTAL to spot.carRentalAffiliate
        ).filter { !it.second.isNullOrEmpty() }
        affiliates.forEach { (type, list) ->
            items += AffiliateHeaderItem(type)
            list.orEmpty().forEach { items += AffiliateItem(it, type, viewModel) }
        }
        // A single footer closes all affiliate groups, and only when at least one group exists.
        if (affiliates.isNotEmpty()) items += AffiliateFooterItem()
        spot.tripAdvisor?.reviews?.takeIf { it.isNotEmpty() }?.let { items += ReviewListItem(it, viewModel) }
        // Both the flag and the data are needed.
        if (valroZoEnabled && valroZo != null) {
            items += ValroZoItem(valroZo, object : ValroZoItem.ValroZoClickListener {
                override fun onValroZoSelected(valroZo: ValroZo) = viewModel.onValroZoSelected(valroZo)
            })
        }
        // A tapped nearby spot goes to onSpotCodeSelected, and the second lambda argument is
        // ignored.
        if (!nearbySpots.isNullOrEmpty()) items += SpotHorizontalItem(nearbySpots) { nearby, _ -> viewModel.onSpotCodeSelected(nearby) }
        spot.externalDetailInfo?.let { items += ExternalInfoItem(it) }
        items += ExternalServiceItem(viewModel)
        // The second argument tells the provider row whether avoidingCS is present.
        spot.provider.name?.get()?.let { items += ProviderItem(it, spot.avoidingCS != null) }
        items += FeedbackItem(spot, viewModel)
        // Any adapter already set must be a GroupAdapter, or the cast below fails.
        if (recyclerView.adapter == null) recyclerView.adapter = GroupAdapter<GroupieViewHolder>()
        (recyclerView.adapter as GroupAdapter<*>).c0(items)
    }
}
