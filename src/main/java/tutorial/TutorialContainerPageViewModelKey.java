/*
 * Builds the key for TutorialContainerPageViewModel by passing its fully-qualified class name to
 * d_2.d.
 */
package tutorial;

import vl.d_2;

import providers.ViewModelKeyProvider;

/**
 * Supplies the class name of TutorialContainerPageViewModel.
 */
public final class TutorialContainerPageViewModelKey implements ViewModelKeyProvider {

    public static String getViewModelKey() {
        // The returned key is whatever d_2.d yields for that name.
        return d_2.d(
                TutorialContainerPageViewModelName.getViewModelClassName());
    }
}
