// Invented library name for androidx.paging.PagedList (closed to subclasses outside its package): holds PagedList.Config.Builder under its invented names; a PagedList itself is written as the real type.
package f1;

import androidx.paging.PagedList;

public final class u_2 {
    private u_2() {
    }

    /** PagedList.Config */
    public static final class d_2 {
        private d_2() {
        }

        /** PagedList.Config.Builder */
        public static final class a_2 {
            private final PagedList.Config.Builder builder = new PagedList.Config.Builder();

            /** setEnablePlaceholders */
            public a_2 b(boolean enablePlaceholders) {
                builder.setEnablePlaceholders(enablePlaceholders);
                return this;
            }

            /** setPageSize */
            public a_2 c(int pageSize) {
                builder.setPageSize(pageSize);
                return this;
            }

            /** setInitialLoadSizeHint */
            public a_2 d(int initialLoadSizeHint) {
                builder.setInitialLoadSizeHint(initialLoadSizeHint);
                return this;
            }

            /** build */
            public PagedList.Config a() {
                return builder.build();
            }
        }
    }
}
