package app.ui.hilt;

/**
 * Injects dependencies into {@link HiltUiFragment} subclasses.
 *
 * @see FragmentInjector
 * @see HiltFragment
 */
public interface UiFragmentInjector {
    /**
     * Injects dependencies into the fragment.
     *
     * @param fragment The fragment to inject dependencies into
     */
    void injectUiFragment(UiFragmentInjectorTarget fragment);
}
