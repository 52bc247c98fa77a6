/*
 * Names the two geodetic datums a location can be in.
 */
package com.sysazo.components.common.location;

/**
 * 測地系.<br>
 */
public enum NTDatum {
    TOKYO,
    WGS84
}
