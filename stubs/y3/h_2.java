// Invented library name for Glide's request Lifecycle.
package y3;

import com.bumptech.glide.manager.Lifecycle;

public interface h_2 extends Lifecycle {
}
