package evnevio;

import inject.d_2;

import xm.a_2;

public final class DalroRelFilterSenseViewModelKey implements a_2 {

    /**
     * Depends only on the constant class name passed to d_2.d.
     */
    public static String getKey() {
        return d_2.d(DalroRelFilterSenseViewModelName.getClassName());
    }
}
