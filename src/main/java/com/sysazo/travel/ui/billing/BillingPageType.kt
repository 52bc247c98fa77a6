package com.sysazo.travel.ui.billing

import androidx.annotation.StringRes
import app.headers.UrlFactory
import com.sysazo.travel.R

/**
 * The paid function a [PaidFunctionIntroActivity] introduces: [url] is its intro page on the
 * static host, and [logValue] the label logged when the page is shown (GENERAL is not logged).
 */
enum class BillingPageType(private val page: String, @StringRes val logValue: Int?) {
    GENERAL("general", null),
    FAVORITE("favorite", R.string.td_label_favorite),
    PLAN_CREATE("plan_create", R.string.td_label_plan_create),
    PLAN_ALBUM("plan_album", R.string.td_label_plan_album),
    NOTIFICATION("notification", R.string.td_label_notification),
    CO_EDITING("co_editing", R.string.td_label_co_editing),
    ROUTE_SEARCH_CONDITION("route_search_condition", R.string.td_label_route_search_condition),
    SECOND_ROUTE("second_route", R.string.td_label_second_route);

    val url: String
        get() = UrlFactory.getStaticHostUrl() + "walk/contents/html/travel/paid_function/$page.html"
}
