// Invented library name for androidx.databinding.ObservableBoolean: hands on to it.
package androidx.databinding;

public class j_2 extends ObservableBoolean {
    public j_2() {
    }

    public j_2(boolean value) {
        super(value);
    }
}
