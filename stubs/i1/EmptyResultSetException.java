// Stand-in for androidx.room.EmptyResultSetException (room-rxjava2, not served): a query for one row found none.
package i1;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
