// Invented library name for androidx.lifecycle.ViewModelProvider: extends it, each invented member handing on.
package androidx.lifecycle;

public class k0 extends ViewModelProvider {

    public k0(ViewModelStoreOwner owner) {
        super(owner);
    }

    /** get */
    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}
