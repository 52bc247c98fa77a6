/*
 * Combines remote model-plan calls on ValroZoApi with a local table of saved plans in
 * SavedValroZoDao. Fetched plans get their isSaved flag from a local count. Saves and deletes
 * change the local table only after the server reports success, and the server response is emitted
 * either way. The s_2- and h_2-returning members wrap or forward to the Single-based methods and
 * to DAO streams, and isSaved blocks its caller until the local count arrives.
 */
package app.repository

import android.annotation.SuppressLint
import airport.db.SavedValroZoDao
import app.api.ValroZoApi
import app.settings.AppLanguage
import com.sysazo.travel.data.entity.saved.SavedValroZo
import com.sysazo.travel.data.query.valrozo.ValroZoSearchQuery
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.contents.saved.InsertRequestType
import com.sysazo.travel.data.server.contents.saved.SavedValroZoForSend
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import mb.Gson
import vm.Schedulers
import io.reactivex.Single
import zl.h_2
import zl.s_2

/**
 * Model plan repository implementation that uses [ValroZoApi] and [SavedValroZoDao].
 */
class ValroZoRepositoryImpl(
    private val valroZoApi: ValroZoApi,
    private val savedValroZoDao: SavedValroZoDao
) : ValroZoRepository, app.repository.ValroZoApi {

    override fun fetchModelPlans(query: ValroZoSearchQuery): Single<List<ValroZo>> =
        valroZoApi.searchModelPlans(
            query.keyword,
            query.spotCode,
            query.areaCode,
            query.categoryCode,
            query.limit,
            query.offset
        ).subscribeOn(Schedulers.io())
            .flatMap {
                // The caching step runs before the emit, but each flag update is subscribed
                // separately, so the list may reach subscribers before every isSaved flag is set.
                cacheModelPlans(it.items)
                Single.just(it.items)
            }

    override fun fetchValroZo(id: String): s_2<ValroZo?> = s_2.of(
        valroZoApi.fetchValroZo(id)
            .subscribeOn(Schedulers.io())
            .flatMap { res ->
                res.items?.firstOrNull()?.let { cacheValroZo(it) }
                // Only the first item is used. A null or empty items list caches nothing and fails
                // the Single (it takes no null), which ValroZoDetailViewModel shows as no result.
                Single.just(res.items?.firstOrNull())
            })

    override fun fetchSavedPlans(): s_2<List<SavedValroZo>> =
        s_2.of(savedValroZoDao.fetchAll()
            .subscribeOn(Schedulers.io()))

    override fun observeSavedPlans(): h_2<List<SavedValroZo>> =
        h_2.of(savedValroZoDao.loadAll()
            .subscribeOn(Schedulers.io()))

    override fun saveValroZo(tripId: String, valroZo: ValroZo): Single<CommonResponse> {
        // The plan is sent as a JSON array holding one SavedValroZoForSend, tagged with the
        // default app language code.
        val planList = arrayListOf(
            SavedValroZoForSend(
                valroZo,
                tripId,
                AppLanguage.DEFAULT_LANGUAGE.langCode
            )
        )
        val json = Gson().toJson(planList)
        return valroZoApi.insertValroZo(
            tripId,
            InsertRequestType.INSERT.code,
            json
        )
            .subscribeOn(Schedulers.io())
            .flatMap { res ->
                if (res.isSuccess) {
                    // Only a successful response is mirrored into the local table, so a failed
                    // insert leaves the local saved state unchanged.
                    val savedValroZo = SavedValroZo().apply { setUp(valroZo) }
                    savedValroZoDao.insert(savedValroZo)
                }
                Single.just(res)
            }
    }

    override fun deleteSavedValroZo(tripId: String, valroZoId: String): Single<CommonResponse> =
        valroZoApi.deleteValroZo(tripId, valroZoId)
            .subscribeOn(Schedulers.io())
            .flatMap { res ->
                if (res.isSuccess) {
                    // The local row is removed only on success, which keeps local saved state in
                    // step with the server.
                    savedValroZoDao.deleteById(valroZoId)
                }
                Single.just(res)
            }

    override fun deleteSavedModelPlans(tripId: String, valroZoIdList: List<String>): Single<CommonResponse> {
        // The server call takes the ids as one dot-joined string: ["a", "b", "c"] becomes "a.b.c".
        // The local delete uses the original list.
        val id = valroZoIdList.joinToString(".")
        return valroZoApi.deleteValroZo(tripId, id)
            .subscribeOn(Schedulers.io())
            .flatMap { res ->
                if (res.isSuccess) {
                    savedValroZoDao.deleteByIds(valroZoIdList)
                }
                Single.just(res)
            }
    }

    override fun searchModelPlans(query: ValroZoSearchQuery): s_2<List<ValroZo>> = s_2.of(fetchModelPlans(query))

    override fun savePlan(planId: String, valroZo: ValroZo): s_2<CommonResponse> = s_2.of(saveValroZo(planId, valroZo))

    override fun updatePlanSpots(planId: String, spotIds: List<String>): s_2<CommonResponse> =
        s_2.of(deleteSavedModelPlans(planId, spotIds))

    override fun deletePlan(planId: String, userTripId: String): s_2<CommonResponse> =
        s_2.of(deleteSavedValroZo(planId, userTripId))

    override fun isSaved(valroZoId: String): Boolean =
        savedValroZoDao.countById(valroZoId)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Any count above zero means saved. blockingGet then waits on the calling thread
                // for this value.
                Single.just(it > 0)
            }
            .blockingGet()

    private fun cacheModelPlans(valroZoList: List<ValroZo>?) {
        valroZoList?.let { cacheAllModelPlans(it) }
    }

    // Updates the plan's saved flag from the local saved count.
    @SuppressLint("CheckResult")
    private fun cacheValroZo(valroZo: ValroZo) {
        // Plans without an id are skipped, which leaves their isSaved flag untouched.
        val id = valroZo.id ?: return
        savedValroZoDao.countById(id)
            .subscribeOn(Schedulers.d())
            .subscribe { t: Long -> valroZo.isSaved.set(t > 0) }
    }

    private fun cacheAllModelPlans(valroZoList: List<ValroZo>) {
        for (valroZo in valroZoList) {
            cacheValroZo(valroZo)
        }
    }
}
