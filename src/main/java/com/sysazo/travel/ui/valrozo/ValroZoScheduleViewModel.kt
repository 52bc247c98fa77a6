/*
 * Turns schedule section callbacks into Event2 values for the screen: a selected section yields
 * its spot, a moved section its images, and a removed section the first affiliate URL it carries.
 * Saving a spot is handed to the ObmeNixContract delegate, and updateSavedStates copies that
 * delegate's plan membership into each section's isSaved flag. Set valroZoSchedule before calling
 * updateSavedStates, or the call does nothing.
 */
package com.sysazo.travel.ui.valrozo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.ObmeNixContract
import app.common.Event2
import app.valrozo.ValroZoScheduleSectionListener
import app.repository.EventSender
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.mocha.Image
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.valrozo.ValroZoSchedule
import com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection

class ValroZoScheduleViewModel(
    private val eventLogRepository: EventSender,
    private val favoriteSpotDelegate: ObmeNixContract

) : ViewModel(), ValroZoScheduleSectionListener,
    ObmeNixContract by favoriteSpotDelegate {

    var title: String? = null

    private val mutableSpotLiveData = MutableLiveData<Event2<SpotData>>()
    val spotLiveData: LiveData<Event2<SpotData>> = mutableSpotLiveData

    private val mutableUrl = MutableLiveData<Event2<String>>()
    val urlLiveData: LiveData<Event2<String>> = mutableUrl

    private val mutableImages = MutableLiveData<Event2<List<Image>>>()
    val imagesLiveData: LiveData<Event2<List<Image>>> = mutableImages

    var valroZoSchedule: ValroZoSchedule? = null

    private var selectedSection: ValroZoScheduleSection? = null

    override fun onSectionSelected(point: ValroZoScheduleSection) {
        // The value is set synchronously, so this listener must be called on the main thread.
        mutableSpotLiveData.value = Event2(point.spotData)
    }

    fun updateSavedStates() {
        val scheduleDetail = valroZoSchedule ?: return
        val contentList = scheduleDetail.contents ?: return
        for (section in contentList) {
            // Sections whose type maps to SpotDataType.ERROR keep their current isSaved value, and
            // every other section is refreshed from isSpotInPlan.
            if (SpotDataType.fromValue(section.type) == SpotDataType.ERROR) {
                continue
            }
            val spot = section.spotData
            section.isSaved.set(favoriteSpotDelegate.isSpotInPlan(spot))
        }
    }

    fun logScheduleView(id: String) {
        eventLogRepository.sendErrorEvent(id)
    }

    override fun onSectionMoved(point: ValroZoScheduleSection) {
        // A section without an image list emits nothing, so observers keep the previous images
        // event.
        val images = point.images ?: return
        mutableImages.value = Event2(images)
    }

    override fun onSectionChanged(point: ValroZoScheduleSection, isRemoved: Boolean) {
        // isRemoved is ignored; the spot is only handed to the screen, whose save dialog adds or removes it.
        selectedSection = point
        val spot = point.spotData
        favoriteSpotDelegate.requestSaveSpot(spot)
    }

    override fun onSectionRemoved(point: ValroZoScheduleSection) {
        // The lists are checked in the order ticket, hotel, gourmet, and the first non-empty one
        // ends the method. For example, a ticket list whose first entry has a null url emits
        // nothing, even if a hotel affiliate has a URL.
        val ticketAffiliate = point.ticketAffiliate
        if (ticketAffiliate.isNullOrEmpty().not()) {
            val affiliate = point.ticketAffiliate?.firstOrNull() ?: return
            val affiliateUrl = affiliate.url ?: return
            mutableUrl.value = Event2(affiliateUrl)
            return
        }

        val hotelAffiliate = point.hotelAffiliate
        if (hotelAffiliate.isNullOrEmpty().not()) {
            val affiliate = point.hotelAffiliate?.firstOrNull() ?: return
            val affiliateUrl = affiliate.url ?: return
            mutableUrl.value = Event2(affiliateUrl)
            return
        }

        val gourmetAffiliate = point.gourmetAffiliate
        if (gourmetAffiliate.isNullOrEmpty().not()) {
            val affiliate = point.gourmetAffiliate?.firstOrNull() ?: return
            val affiliateUrl = affiliate.url ?: return
            mutableUrl.value = Event2(affiliateUrl)
            return
        }
    }
}
