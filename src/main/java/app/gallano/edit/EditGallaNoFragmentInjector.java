package app.gallano.edit;

/**
 * The component returned by generatedComponent() must implement this, because
 * BaseEditGallaNoFragment.inject() casts to it.
 */
public interface EditGallaNoFragmentInjector {
    void injectFragment(EditGallaNoFragment fragment);
}
