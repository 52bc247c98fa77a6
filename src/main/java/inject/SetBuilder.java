/*
 * Gathers set elements in a list, rejecting null, and builds an immutable set sized to the count.
 * Zero items give Collections.emptySet and one gives a singleton, so duplicates only collapse in
 * the many-item case.
 */
package inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SetBuilder<T> {
    private final List<T> items;

    private SetBuilder(int size) {
        this.items = new ArrayList(size);
    }

    public static <T> SetBuilder<T> newBuilder(int size) {
        return new SetBuilder(size);
    }

    public SetBuilder<T> add(T t) {
        // A null element throws NullPointerException with this message at once, not later at build
        // time.
        this.items.add(Preconditions.requireNonNullWithMessage(t, "Set contributions cannot be null"));
        return this;
    }

    public Set<T> build() {
        switch(this.items.size()) {
            case 0:
                return Collections.emptySet();
            case 1:
                // A single item skips the HashSet copy entirely.
                return Collections.singleton(this.items.get(0));
            default:
                // The HashSet copy removes duplicates, so adding A, B, A yields a two-element set
                // that, unlike the map builder, is detached from the builder.
                return Collections.unmodifiableSet(new HashSet(this.items));
        }
    }
}
