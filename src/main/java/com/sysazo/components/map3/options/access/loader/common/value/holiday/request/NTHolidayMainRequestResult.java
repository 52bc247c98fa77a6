/*
 * Pairs a holiday request param, passed to the base result constructor, with the holiday info
 * loaded for it.
 */
package com.sysazo.components.map3.options.access.loader.common.value.holiday.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.holiday.NTHolidayMainInfo;

public class NTHolidayMainRequestResult extends NTBaseRequestResult<NTHolidayMainRequestParam> {

    private final NTHolidayMainInfo mMainInfo;

    public NTHolidayMainRequestResult(NTHolidayMainRequestParam requestParam, NTHolidayMainInfo mainInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
    }

    public NTHolidayMainInfo getMainInfo() {
        // Returns the stored info as given; it may be null, since the constructor does not check.
        return mMainInfo;
    }
}
