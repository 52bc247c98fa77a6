package app.ui.hilt;

/**
 * Injects dependencies into {@link HiltUiFragmentAlt} subclasses.
 */
public interface AltUiFragmentInjector {
    /**
     * HiltUiFragmentAlt.inject calls this at most once per fragment instance.
     */
    void injectAltUiFragment(AltUiFragmentInjectorTarget fragment);

}
