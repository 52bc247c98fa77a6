/*
 * Holds one load's forecasts as a private list that callers can read but not change through this
 * class.
 */
package com.sysazo.components.map3.render.manager.weather.type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The weather forecasts of one load, in forecast order. */
public class NTWeatherForecastDataGroup {

    private final List<Object> mForecastList;

    public NTWeatherForecastDataGroup(List<?> forecastList) {
        // The copy means later changes to the caller's list do not show here; a null list throws.
        mForecastList = new ArrayList<>(forecastList);
    }

    public List<Object> getForecastList() {
        // A read-only view over the held list, so callers cannot add or remove forecasts.
        return Collections.unmodifiableList(mForecastList);
    }
}
