package app.plan.collection;

import providers.ViewModelKeyProvider;

@SuppressWarnings("rawtypes")
public final class SortGallaNoForPlanViewModelNameResolver implements ViewModelKeyProvider {

    public static String getResolvedClassName() {
       // The only input to vl.d_2.d is the string from SortGallaNoForPlanViewModelName.
       return vl.d_2.d(SortGallaNoForPlanViewModelName.getClassName());
    }
}
