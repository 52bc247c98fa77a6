package com.sysazo.travel.ui.billing

import app.headers.UrlFactory

/**
 * The paid function a [PaidFunctionIntroActivity] introduces: [url] is its intro page on the
 * static host, and [logValue] the value logged when the page is shown (GENERAL is not logged).
 */
enum class BillingPageType(private val page: String, val logValue: String?) {
    GENERAL("general", null),
    FAVORITE("favorite", "favorite"),
    PLAN_CREATE("plan_create", "plan_create"),
    PLAN_ALBUM("plan_album", "plan_album"),
    NOTIFICATION("notification", "notification"),
    CO_EDITING("co_editing", "co_editing"),
    ROUTE_SEARCH_CONDITION("route_search_condition", "route_search_condition"),
    SECOND_ROUTE("second_route", "second_route");

    val url: String
        get() = UrlFactory.getStaticHostUrl() + "walk/contents/html/travel/paid_function/$page.html"
}
