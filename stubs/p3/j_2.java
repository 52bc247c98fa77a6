// Invented library name for Glide's LazyHeaders: a_2 = Builder (a = addHeader, c = build).
package p3;

import com.bumptech.glide.load.model.LazyHeaders;

public final class j_2 {

    private j_2() {
    }

    public static final class a_2 {

        private final LazyHeaders.Builder builder = new LazyHeaders.Builder();

        public a_2 a(String key, String value) {
            builder.addHeader(key, value);
            return this;
        }

        public LazyHeaders c() {
            return builder.build();
        }
    }
}
