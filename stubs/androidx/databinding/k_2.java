// Invented library name for androidx.databinding.ObservableField: j() is get().
package androidx.databinding;

public class k_2<T> extends ObservableField<T> {
    public k_2() {
    }

    public k_2(T value) {
        super(value);
    }

    public T j() {
        return get();
    }
}
