// Invented library name for androidx.paging.DataSource (closed to subclasses outside its package): the type its sources are known by here, with DataSource.Factory as c_3.
package f1;

/** Implemented by b0_2, the PositionalDataSource under its invented name. */
public interface c_2<K, V> {

    /** DataSource.Factory; m_2 hands it to Paging as a real one. */
    abstract class c_3<K, V> {
        public abstract c_2<K, V> create();
    }
}
