package app.dalrorel;

import inject.d_2;

public final class DalroRelFilterAreaViewModelKey implements xm.a_2 {
    /**
     * Derived from getViewModelName, so the key follows any change to that name.
     */
    public static String getViewModelKey() {
        return d_2.d(DalroRelFilterAreaViewModelName.getViewModelName());
    }
}
