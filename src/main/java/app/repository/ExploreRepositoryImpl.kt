/*
 * Keeps the explore center's name, coordinates and selected tab position in PrefExploreConfig, and
 * each getter reads back what its setter wrote. Passing null to setLocation stores null for both
 * coordinates.
 */
package app.repository

import android.content.Context
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.data.pref.config.PrefExploreConfig

/**
 * ユーザーの閲覧位置（探索地点）を管理するリポジトリ実装
 */
class ExploreRepositoryImpl(
    private val context: Context
) : LocationStore {

    override fun getPlaceName(): String? {
        return PrefExploreConfig.getExploreNearbyCenterName(context)
    }

    override fun getLocation(): NTGeoLocation? {
        val lat = PrefExploreConfig.getExploreNearbyCenterLat(context)
        val lon = PrefExploreConfig.getExploreNearbyCenterLon(context)

        // A location is rebuilt only when both coordinates are stored, and null is returned if
        // either one is missing.
        return if (lat != null && lon != null) {
            NTGeoLocation(lat, lon)
        } else {
            null
        }
    }

    override fun setLocation(location: NTGeoLocation?) {
        PrefExploreConfig.setExploreNearbyCenterLat(context, location?.latitudeMillSec)
        PrefExploreConfig.setExploreNearbyCenterLon(context, location?.longitudeMillSec)
    }

    /**
     * Stores the value under the selected explore tab position key, which getSearchRadius reads
     * back.
     */
    override fun setSearchRadius(position: Int) {
        PrefExploreConfig.setSelectedExploreTabPosition(context, position)
    }

    override fun setPlaceName(name: String?) {
        PrefExploreConfig.setExploreNearbyCenterName(context, name)
    }

    override fun getSearchRadius(): Int {
        return PrefExploreConfig.getSelectedExploreTabPosition(context)
    }
}
