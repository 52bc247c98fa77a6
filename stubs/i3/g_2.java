// Invented library name for Glide's Option (final, so held).
package i3;

import com.bumptech.glide.load.Option;

public final class g_2<T> {

    public final Option<T> option;

    public g_2(Option<T> option) {
        this.option = option;
    }
}
