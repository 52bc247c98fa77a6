package app.plan.collection;

import xm.a_2;

@SuppressWarnings("rawtypes")
public final class SelectGallaNoForPlanViewModelNameResolver implements a_2 {

    public static String getResolvedClassName() {
       // The only input to vl.d_2.d is the string from SelectGallaNoForPlanViewModelName.
       return vl.d_2.d(SelectGallaNoForPlanViewModelName.getClassName());
    }
}
