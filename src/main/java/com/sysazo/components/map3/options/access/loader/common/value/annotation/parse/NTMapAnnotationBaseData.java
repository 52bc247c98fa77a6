/*
 * Holds the fields shared by all annotation kinds as private fields exposed only through getters;
 * nothing here writes them, so a field the filler leaves alone keeps its Java default of 0, 0.0,
 * false or null.
 */
package com.sysazo.components.map3.options.access.loader.common.value.annotation.parse;

/** The fields every annotation kind has; filled from the annotation JSON by field name. */
public abstract class NTMapAnnotationBaseData implements INTMapAnnotationData {

    private long ntjCode;
    private String appearance;
    private double lat;
    private double lon;
    private int angle;
    private int priority;
    private boolean town;

    @Override
    public long getNtjCode() {
        return ntjCode;
    }

    @Override
    public String getAppearance() {
        // Unlike a note's type, this has no null fallback and may return null.
        return appearance;
    }

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public double getLon() {
        return lon;
    }

    @Override
    public int getAngle() {
        return angle;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean isTown() {
        return town;
    }
}
