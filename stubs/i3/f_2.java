// Invented library name for Glide's Key.
package i3;

import com.bumptech.glide.load.Key;

public interface f_2 extends Key {
}
