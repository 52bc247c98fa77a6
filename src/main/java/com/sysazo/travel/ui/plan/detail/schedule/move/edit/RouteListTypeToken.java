/*
 * Captures the nested-list-of-RouteComparisonItem type so the route comparison JSON can be parsed
 * into that generic shape.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move.edit;

import com.sysazo.travel.data.local.RouteComparisonItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RouteListTypeToken extends TypeToken<List<? extends List<? extends RouteComparisonItem>>> {
    RouteListTypeToken() {
    }
}
