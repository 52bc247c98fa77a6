package app.plan.collection;

import providers.ViewModelKeyProvider;

@SuppressWarnings("rawtypes")
public final class SelectGallaNoForPlanViewModelNameResolver implements ViewModelKeyProvider {

    public static String getResolvedClassName() {
       // The only input to vl.d_2.d is the string from SelectGallaNoForPlanViewModelName.
       return vl.d_2.d(SelectGallaNoForPlanViewModelName.getClassName());
    }
}
