// Invented library name for androidx.paging.PositionalDataSource and its params and callbacks: extends it, each real member handing on to its invented form.
package f1;

import androidx.paging.PositionalDataSource;

import java.util.List;

/**
 * Subclasses implement the invented loadInitial and loadRange. The final Paging overrides wrap the
 * params and callbacks in the nested classes, which copy the param fields and pass results back to
 * the real callbacks.
 */
public abstract class b0_2<T> extends PositionalDataSource<T> implements f1.c_2<Integer, T> {

    public abstract void loadInitial(c_2 params, b_2<T> callback);

    public abstract void loadRange(e_2 params, d_2<T> callback);

    @Override
    public final void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback) {
        loadInitial(new c_2(params), new b_2<>(callback));
    }

    @Override
    public final void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback) {
        loadRange(new e_2(params), new d_2<>(callback));
    }

    /** LoadInitialParams */
    public static final class c_2 {
        /** requestedStartPosition */
        public final int a;
        /** requestedLoadSize */
        public final int b;
        /** pageSize */
        public final int c;
        /** placeholdersEnabled */
        public final boolean d;

        c_2(LoadInitialParams params) {
            this.a = params.requestedStartPosition;
            this.b = params.requestedLoadSize;
            this.c = params.pageSize;
            this.d = params.placeholdersEnabled;
        }
    }

    /** LoadInitialCallback */
    public static final class b_2<T> {
        private final LoadInitialCallback<T> callback;

        b_2(LoadInitialCallback<T> callback) {
            this.callback = callback;
        }

        public void a(List<T> data, int position) {
            callback.onResult(data, position);
        }

        public void b(List<T> data, int position, int totalCount) {
            callback.onResult(data, position, totalCount);
        }
    }

    /** LoadRangeParams */
    public static final class e_2 {
        /** startPosition */
        public final int a;
        /** loadSize */
        public final int b;

        e_2(LoadRangeParams params) {
            this.a = params.startPosition;
            this.b = params.loadSize;
        }
    }

    /** LoadRangeCallback */
    public static final class d_2<T> {
        private final LoadRangeCallback<T> callback;

        d_2(LoadRangeCallback<T> callback) {
            this.callback = callback;
        }

        public void a(List<T> data) {
            callback.onResult(data);
        }
    }
}
