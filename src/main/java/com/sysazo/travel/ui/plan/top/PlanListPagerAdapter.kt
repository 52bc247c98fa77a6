/*
 * Supplies the two ViewPager2 tabs, plans and collections, in TabType declaration order. Every
 * position indexes TabType.values(), so createFragment and getTitleRes always agree, and
 * reordering the enum reorders the tabs.
 */
package com.sysazo.travel.ui.plan.top

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sysazo.travel.R
import com.sysazo.travel.ui.collection.top.CollectionListFragment

class PlanListPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    enum class TabType(
        @StringRes
        val titleRes: Int
    ) {
        PLAN(R.string.my_plan_title),
        COLLECTION(R.string.collection_title)
    }

    override fun getItemCount() = TabType.values().size

    override fun createFragment(position: Int): Fragment = when (TabType.values()[position]) {
        TabType.PLAN -> PlanListFragment.newInstance()
        TabType.COLLECTION -> CollectionListFragment.newInstance()
    }

    @StringRes
    fun getTitleRes(position: Int) = TabType.values()[position].titleRes
}
