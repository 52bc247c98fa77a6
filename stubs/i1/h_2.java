// Invented library name for androidx.room.EmptyResultSetException: the i1.EmptyResultSetException stand-in.
package i1;

public class h_2 extends EmptyResultSetException {

    public h_2(String message) {
        super(message);
    }
}
