package app.evvono;

import xm.a_2;

@SuppressWarnings("rawtypes")
public final class GallaNoFilterViewModelNameResolver implements a_2 {

    public static String getResolvedClassName() {
       // The only input to vl.d_2.d is the string from GallaNoFilterViewModelName.
       return vl.d_2.d(GallaNoFilterViewModelName.getClassName());
    }
}
