/*
 * Adapts ValroZoRepository to ValroZoApi. Single results go through s_2.of, while isSaved and the
 * already-wrapped h_2 stream from observeSavedPlans pass straight through. Arguments go by
 * position into differently named parameters.
 */
package app.repository

import com.sysazo.travel.data.entity.saved.SavedValroZo
import com.sysazo.travel.data.query.valrozo.ValroZoSearchQuery
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import zl.h_2
import zl.s_2

/**
 * [ValroZoApi], the name the screens use, over [ValroZoRepository]'s members.
 */
class ValroZoApiImpl(private val valroZoRepository: ValroZoRepository) : ValroZoApi {

    /**
     * A null plan becomes a NullPointerException inside map, which RxJava reports as an error
     * rather than a value.
     */
    override fun fetchValroZo(planId: String): s_2<ValroZo> = s_2.of(valroZoRepository.fetchValroZo(planId).map { it!! })

    override fun searchModelPlans(query: ValroZoSearchQuery): s_2<List<ValroZo>> =
        s_2.of(valroZoRepository.fetchModelPlans(query))

    override fun savePlan(planId: String, valroZo: ValroZo): s_2<CommonResponse> =
        s_2.of(valroZoRepository.saveValroZo(planId, valroZo))

    /**
     * This calls deleteSavedModelPlans, with planId as tripId and spotIds as the id list.
     */
    override fun updatePlanSpots(planId: String, spotIds: List<String>): s_2<CommonResponse> =
        s_2.of(valroZoRepository.deleteSavedModelPlans(planId, spotIds))

    /**
     * planId goes in as tripId and userTripId as valroZoId, in that order.
     */
    override fun deletePlan(planId: String, userTripId: String): s_2<CommonResponse> =
        s_2.of(valroZoRepository.deleteSavedValroZo(planId, userTripId))

    override fun isSaved(planId: String): Boolean = valroZoRepository.isSaved(planId)

    override fun fetchSavedPlans(): s_2<List<SavedValroZo>> = s_2.of(valroZoRepository.fetchSavedPlans())

    override fun observeSavedPlans(): h_2<List<SavedValroZo>> = valroZoRepository.observeSavedPlans()
}
