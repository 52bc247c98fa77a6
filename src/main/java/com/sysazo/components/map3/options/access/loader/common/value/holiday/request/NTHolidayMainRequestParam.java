/*
 * Request key for holidays over a date range; two params are equal only when both the start and
 * end dates match.
 */
package com.sysazo.components.map3.options.access.loader.common.value.holiday.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import java.util.Date;
import java.util.Objects;

public class NTHolidayMainRequestParam extends NTBaseRequestParams {

    private final Date mStartDate;
    private final Date mEndDate;

    public NTHolidayMainRequestParam(Date startDate, Date endDate) {
        mStartDate = startDate;
        // The dates are kept as the objects passed, not copies, so they should stay unchanged
        // while this param serves as a key.
        mEndDate = endDate;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTHolidayMainRequestParam)) {
            return false;
        }
        NTHolidayMainRequestParam other = (NTHolidayMainRequestParam) obj;
        // Date.equals compares millisecond instants, so separate Date objects for the same
        // instants match; a null date only matches another null.
        return Objects.equals(mStartDate, other.mStartDate) && Objects.equals(mEndDate, other.mEndDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mStartDate, mEndDate);
    }

    @Override
    public String toString() {
        return "NTHolidayMainRequestParam" + " startDate=" + mStartDate + " endDate=" + mEndDate;
    }
}
