package app.evvono;

import providers.ViewModelKeyProvider;

@SuppressWarnings("rawtypes")
public final class GallaNoFilterViewModelNameResolver implements ViewModelKeyProvider {

    public static String getResolvedClassName() {
       // The only input to vl.d_2.d is the string from GallaNoFilterViewModelName.
       return vl.d_2.d(GallaNoFilterViewModelName.getClassName());
    }
}
