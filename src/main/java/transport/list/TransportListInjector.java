package transport.list;

/**
 * TransportListBaseFragment.inject casts generatedComponent() to this type before injecting.
 */
public interface TransportListInjector {
    void inject(TransportListBaseFragment fragment);
}
