package app.spotdetail;

import xm.a_2;

@SuppressWarnings("rawtypes")
public final class SpotDetailViewModelNameResolver implements a_2 {

    public static String getResolvedClassName() {
       // The only input to vl.d_2.d is the string from SpotDetailViewModelName.
       return vl.d_2.d(SpotDetailViewModelName.getClassName());
    }
}
