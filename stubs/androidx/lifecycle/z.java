// Invented library name for androidx.lifecycle.MutableLiveData: extends it, each invented member handing on.
package androidx.lifecycle;

public class z<T> extends MutableLiveData<T> {

    public z() {
        super();
    }

    /** setValue */
    public void o(T value) {
        setValue(value);
    }
}
