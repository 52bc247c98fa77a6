// Invented library name for androidx.databinding.InverseBindingListener: a() is onChange().
package androidx.databinding;

public interface h_2 extends InverseBindingListener {
    void a();

    @Override
    default void onChange() {
        a();
    }
}
