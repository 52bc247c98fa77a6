package app.areatop;

import inject.d_2;

import xm.a_2;

public final class AreaTopViewModelKey implements a_2 {

    /**
     * Depends only on the constant class name, so renaming that string changes the input to d_2.d.
     */
    public static String getKey() {
        return d_2.d(AreaTopViewModelName.getClassName());
    }
}
