/*
 * Records spot-search events: each record carries a timestamp and an id from
 * getUniversallyUniqueId keyed by R.string.project_keyword, is written through an f_2 store over
 * the poi_search cache directory under a label, and then goes to scheduleFlush. logSpotEvent turns
 * the chosen spot into a model before recordSearch adds up to five candidates and builds the
 * record, while logToggleEvent builds a simpler count record itself. Both public methods catch any
 * Exception and ignore it, so callers see no failure.
 */
package app.repository

import android.content.Context
import com.sysazo.travel.R
import com.sysazo.travel.data.local.spot.KFDataCandidateModel
import com.sysazo.travel.data.local.spot.KFDataPoiModel
import com.sysazo.travel.data.local.spot.KFDataSelectedSpotModel
import com.sysazo.travel.data.local.spot.KFDataSpotSearchCountModel
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.uuid.UuidHelper.loadUuid as getUniversallyUniqueId
import com.amazonaws.auth.CognitoCachingCredentialsProvider as o_2
import o2.f_2
import com.amazonaws.regions.Regions as e_2
import vm.a_2
import zl.b_2
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

class PoiSearchRecorder(private val context: Context) : SpotEventLogger {

    override fun logSpotEvent(
        word: String,
        index: Int,
        spot: SpotData?,
        spotList: List<SpotData>,
        coordinate: Coordinate?,
        code: String?,
        tab: String
    ) {
        try {
            // A null spot still yields a model, with empty code and name.
            val spotData = KFDataCandidateModel(spot?.code ?: "", spot?.name?.get() ?: "")
            // Priority is one-based: list index 0 is recorded as priority 1.
            recordSearch(word, index + 1, tab, spotData, spotList, coordinate, code)
        } catch (ignored: Exception) {

        }
    }

    override fun logToggleEvent(
        word: String,
        index: Int,
        isPositive: Boolean
    ) {
        try {
            // English locale keeps the digits unlocalized; XXX appends an ISO offset to the
            // compact date and time.
            val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmssXXX", Locale.ENGLISH)
            val date = dateFormat.format(Calendar.getInstance().time) ?: return

            // Unlike logSpotEvent, the raw index is stored, and in two fields.
            val data = KFDataSpotSearchCountModel(
                word,
                index,
                index,
                "travel",
                "android",
                date,
                isPositive,
                getUniversallyUniqueId(context, R.string.project_keyword)
            )

            val poolId = "ap-northeast-1:00000000-0000-0000-0000-000000000000"
            val region = e_2.AP_NORTHEAST_1
            // A new Cognito caching credentials provider for this pool and region is built on
            // every call and handed to the store.
            val credentialsProvider = o_2(context, poolId, region)
            val directory = File(context.cacheDir, "poi_search")
            if (!directory.exists()) {
                // The result of mkdir is not checked; the store gets the directory either way.
                directory.mkdir()
            }
            val cacheDir = f_2(
                directory,
                region,
                credentialsProvider
            )
            // This label keeps toggle records apart from the POISearch records written by
            // recordSearch; a null from r falls back to an empty payload.
            cacheDir.c(mb.f_2().r(data) ?: "", "POISearch_search_word")
            scheduleFlush(cacheDir)
        } catch (e: Exception) {
            // イベントの記録に失敗しても無視する
        }
    }

    private fun recordSearch(
        word: String,
        priority: Int,
        tab: String,
        spot: KFDataCandidateModel,
        candidates: List<SpotData>?,
        coordinate: Coordinate?,
        code: String?
    ) {
        // Keeps at most the first five candidates, so a list of 8 records items 0 to 4; a null
        // list becomes empty.
        val cand = (if ((candidates?.size ?: 0) > 5) candidates?.subList(0, 5) else candidates)
            ?.map {
                KFDataCandidateModel(it.code ?: "", it.name.get())
            } ?: emptyList()

        val submitFoodModel = KFDataPoiModel(spot, cand)

        // The character class matches runs of whitespace, the ideographic space U+3000 and the
        // literal characters (, | and ).
        val separator = Pattern
            .compile("[(\\s|\u3000)]+")

        val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmssXXX", Locale.ENGLISH)
        val date = dateFormat.format(Calendar.getInstance().time) ?: return

        // Written as "lat,lon" using each value's default string form, or null when no coordinate
        // is given.
        val coordinateStr = if (coordinate != null) {
            val lat = coordinate.lat
            val lon = coordinate.lon
            "${lat},${lon}"
        } else {
            null
        }

        // The second field counts the pieces split on separator: "東京 タワー" gives 2, an empty word
        // gives 1, and a leading space adds an empty first piece, so " a b" gives 3.
        val data = KFDataSelectedSpotModel(
            word,
            separator.split(word).size,
            priority,
            tab,
            submitFoodModel,
            "travel",
            "android",
            date,
            coordinateStr,
            code,
            getUniversallyUniqueId(context, R.string.project_keyword)
        )

        val poolId = "ap-northeast-1:00000000-0000-0000-0000-000000000000"
        val region = e_2.AP_NORTHEAST_1
        val credentialsProvider = o_2(context, poolId, region)
        val directory = File(context.cacheDir, "poi_search")
        if (!directory.exists()) {
            directory.mkdir()
        }
        val cacheDir = f_2(
            directory,
            region,
            credentialsProvider
        )
        cacheDir.c(mb.f_2().r(data) ?: "", "POISearch")
        scheduleFlush(cacheDir)
    }

    private fun scheduleFlush(cacheDir: f_2) {
        // Runs cacheDir.e() inside the block given to b_2.e and completes the emitter afterwards;
        // the chain is configured with a_2.c() through p, then l() is called and its return value
        // is not kept.
        b_2.e { emitter ->
            cacheDir.e()
            emitter.onComplete()
        }.p(a_2.c())
            .l()
    }

    companion object
}
