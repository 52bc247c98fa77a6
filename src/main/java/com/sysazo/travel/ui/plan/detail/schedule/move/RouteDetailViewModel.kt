/*
 * Holds the route detail screen's inputs, which whoever opens it sets, and turns each adapter
 * click callback into a one-shot Event2 on a private MutableLiveData exposed only as read-only
 * LiveData. Each callback writes its own stream, so observers can react to each kind of click
 * separately.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.constants.OtherApp
import com.sysazo.travel.constants.TransportationType
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.data.server.mocha.Route
import app.common.Event2

class RouteDetailViewModel : ViewModel(), RouteDetailAdapter.RouteDetailListener {

    var planId: String? = null
    var route: Route? = null
    var moveType: TransportationType? = null
    var title: String? = null
    var isMoveMode: Boolean = false

    var searchCondition: RouteSearchCondition? = RouteSearchCondition()
    /**
     * Both indexes stay at Int.MIN_VALUE until a caller assigns them; nothing in this class
     * changes them.
     */
    var startIndex = Int.MIN_VALUE
    var endIndex = Int.MIN_VALUE

    private val confirmEvent = MutableLiveData<Event2<Unit>>()

    val confirmEventView: LiveData<Event2<Unit>> = confirmEvent

    private val selectedIndex = MutableLiveData<Event2<Int>>()

    val selectedIndexView: LiveData<Event2<Int>> = selectedIndex

    private val keywordEvent = MutableLiveData<Event2<String>>()

    val keywordEventView: LiveData<Event2<String>> = keywordEvent

    private val closeEvent = MutableLiveData<Event2<Unit>>()

    val closeEventView: LiveData<Event2<Unit>> = closeEvent

    private val typeEvent = MutableLiveData<Event2<OtherApp>>()

    val typeEventView: LiveData<Event2<OtherApp>> = typeEvent

    /**
     * A congestion click emits closeEvent and a taxi click emits confirmEvent; neither event
     * carries any data.
     */
    override fun onCongestionClick() {
        // Assigning value instead of posting means these callbacks must run on the main thread.
        closeEvent.value = Event2(Unit)
    }

    override fun onTaxiClick() {
        confirmEvent.value = Event2(Unit)
    }

    override fun onActionClick(index: Int) {
        selectedIndex.value = Event2(index)
    }

    override fun onOtherAppClick(type: OtherApp) {
        typeEvent.value = Event2(type)
    }

    override fun onLinkClick(keyword: String) {
        if (keyword == null) return
        keywordEvent.value = Event2(keyword)
    }

}
