/*
 * Member injector that fills the snackBarCreator field of a ValroZoDetailFragment from a provider.
 */
package app.valrozo;

import app.common.CheckPlanSnackbar;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ValroZoListFragmentInjector implements MembersInjector<ValroZoDetailFragment> {

    private final Provider<CheckPlanSnackbar> snackBarCreatorProvider;

    public ValroZoListFragmentInjector(final Provider<CheckPlanSnackbar> snackBarCreatorProvider) {
        this.snackBarCreatorProvider = snackBarCreatorProvider;
    }

    @Override
    public void injectMembers(final ValroZoDetailFragment instance) {
        // Asks the provider for a value on each call, then hands it to the static setter.
        injectDependency(instance, snackBarCreatorProvider.get());
    }

    /**
     * The static form writes the field directly, with no null check, for callers that already hold
     * a CheckPlanSnackbar.
     */
    public static void injectDependency(final ValroZoDetailFragment valroZoDetailFragment, final CheckPlanSnackbar snackBarCreator) {
        valroZoDetailFragment.snackBarCreator = snackBarCreator;
    }
}
