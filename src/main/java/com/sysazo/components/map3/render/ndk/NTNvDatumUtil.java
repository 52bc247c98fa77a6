package com.sysazo.components.map3.render.ndk;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTLocationUtil;

/**
 * Datum numbers of the native engine and conversions between the datums.
 */
public final class NTNvDatumUtil {

    public static final int NV_DATUM_TOKYO = 0;
    public static final int NV_DATUM_WGS84 = 1;

    private NTNvDatumUtil() {
    }

    public static int getNvDatumType(NTDatum datum) {
        return datum == NTDatum.TOKYO ? NV_DATUM_TOKYO : NV_DATUM_WGS84;
    }

    /** Tokyo datum to WGS84; highPrecision picks the precise conversion. */
    public static NTGeoLocation toWgs84(NTGeoLocation location, boolean highPrecision) {
        return NTLocationUtil.changedLocationWGS(location, highPrecision);
    }

    /** WGS84 to the Tokyo datum; highPrecision picks the precise conversion. */
    public static NTGeoLocation toTokyo(NTGeoLocation location, boolean highPrecision) {
        return NTLocationUtil.changedLocationTokyo(location, highPrecision);
    }
}
