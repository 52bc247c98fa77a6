package app.ui.hilt;

/**
 * Injects dependencies into {@link HiltFragment} subclasses.
 */
public interface FragmentInjector {
    /**
     * Injects dependencies into the fragment.
     *
     * @param fragment The fragment to inject dependencies into
     */
    void injectFragment(FragmentInjectorTarget fragment);
}
