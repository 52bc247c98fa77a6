// Invented library name for androidx.paging.LivePagedListBuilder (final): holds one, each invented member handing on.
package f1;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

/**
 * The c_3 constructor adapts the invented factory into a real DataSource.Factory and casts each
 * source it creates.
 */
public final class m_2<K, V> {
    private final LivePagedListBuilder<K, V> builder;

    public m_2(DataSource.Factory<K, V> factory, PagedList.Config config) {
        this.builder = new LivePagedListBuilder<>(factory, config);
    }

    public m_2(final c_2.c_3<K, V> factory, PagedList.Config config) {
        this(new DataSource.Factory<K, V>() {
            @Override
            @SuppressWarnings("unchecked")
            public DataSource<K, V> create() {
                return (DataSource<K, V>) factory.create();
            }
        }, config);
    }

    /** build */
    public LiveData<PagedList<V>> a() {
        return builder.build();
    }
}
