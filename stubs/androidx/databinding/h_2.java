// Invented library name for androidx.databinding.InverseBindingListener: onChange hands on to its invented name.
package androidx.databinding;

public interface h_2 extends InverseBindingListener {

    /** onChange */
    void a();

    @Override
    default void onChange() {
        a();
    }
}
