/*
 * Page adapter for grouped route results: each group becomes one page. A single-route group shows
 * the move detail directly, and a larger group shows the tabbed RouteDetailFragment. Item ids are
 * derived from the whole grouped list, so the pager can tell pages of an old list from pages of a
 * new one.
 */
package app.route.condition

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sysazo.travel.constants.TransportationType
import com.sysazo.travel.data.server.contents.route.RouteItem
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.ui.plan.detail.schedule.move.RouteDetailFragment as RouteMoveFragment

class RouteDetailPagerAdapter(
    fragment: Fragment,
    private val planId: String,
    private val groupedRouteItemList: List<List<RouteItem>>,
    private val moveTypeCode: String?,
    private val searchCondition: RouteSearchCondition?,
    private val selectedTabPosition: Int,
    private val freeUserNotCoediting: Boolean,
    private val coediting: Boolean,
) : FragmentStateAdapter(fragment) {

    /**
     * Each id hashes the position paired with the list's hash, so a new adapter over a list with a
     * different hash gets new ids and its pages are recreated. itemCount can be read here because
     * constructor properties are assigned before this initializer runs.
     */
    private val itemIds = (0 until itemCount).map {
        /*
         groupedRouteItemListに変更があったら再生成
        */
        it to groupedRouteItemList.hashCode()
    }.map { it.hashCode() }

    override fun getItemCount(): Int {
        return groupedRouteItemList.size
    }

    override fun createFragment(position: Int): Fragment {
        // A missing or empty group falls back to a blank Fragment.
        val routeItems = groupedRouteItemList.getOrNull(position) ?: return Fragment()
        val routeItem = routeItems.firstOrNull() ?: return Fragment()
        return if (routeItems.size == 1) {
            RouteMoveFragment.newInstance(
                planId = this.planId,
                route = routeItem.route,
                moveType = TransportationType.findByCode(this.moveTypeCode),
                searchType = routeItem.searchType,
                condition = searchCondition ?: RouteSearchCondition(),
                readonly = freeUserNotCoediting && !coediting && (position != 0),
            )
        } else {
            RouteDetailFragment.newInstance(
                planId = this.planId,
                routeItemList = routeItems,
                moveType = TransportationType.findByCode(this.moveTypeCode),
                searchType = routeItem.searchType,
                condition = searchCondition ?: RouteSearchCondition(),
                selectedTabPosition = selectedTabPosition,
                freeUserAndNotCoediting = freeUserNotCoediting && !coediting,
            )
        }
    }

    override fun getItemId(position: Int): Long {
        return itemIds[position].toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.any { it.toLong() == itemId }
    }
}
