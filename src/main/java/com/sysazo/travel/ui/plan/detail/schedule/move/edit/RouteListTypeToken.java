package com.sysazo.travel.ui.plan.detail.schedule.move.edit;

import com.sysazo.travel.data.local.RouteComparisonItem;

import d.f.b.z.a;

import java.util.List;

/**
 * Subclassing keeps the nested list type readable at runtime despite erasure.
 */
public final class RouteListTypeToken extends a<List<? extends List<? extends RouteComparisonItem>>> {
    RouteListTypeToken() {
    }
}
