/*
 * Declares model-plan access: RxJava Singles for fetching, saving and deleting, an h_2 for
 * observing saved plans, and a synchronous isSaved check.
 */
package app.repository

import com.sysazo.travel.data.entity.saved.SavedValroZo
import com.sysazo.travel.data.query.valrozo.ValroZoSearchQuery
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import io.reactivex.Single
import zl.h_2

interface ValroZoRepository {

    fun fetchModelPlans(query: ValroZoSearchQuery): Single<List<ValroZo>>

    /**
     * The result type is nullable; ValroZoApiImpl turns a null into an error with !!.
     */
    fun fetchValroZo(id: String): Single<ValroZo?>

    fun fetchSavedPlans(): Single<List<SavedValroZo>>

    fun observeSavedPlans(): h_2<List<SavedValroZo>>

    fun saveValroZo(tripId: String, valroZo: ValroZo): Single<CommonResponse>

    fun deleteSavedValroZo(tripId: String, valroZoId: String): Single<CommonResponse>

    fun deleteSavedModelPlans(tripId: String, valroZoIdList: List<String>): Single<CommonResponse>

    fun isSaved(valroZoId: String): Boolean
}
