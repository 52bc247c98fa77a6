package tutorial;

import inject.d_2;

import xm.a_2;

/**
 * Supplies the class name of TutorialPageViewModel.
 */
public final class TutorialPageViewModelKey implements a_2 {

    public static String getViewModelKey() {
        // Callers get the result of d_2.d, not the raw class name.
        return d_2.d(
                TutorialPageViewModelName.getViewModelClassName());
    }
}
