// Invented library name for Glide's Transformation.
package i3;

import com.bumptech.glide.load.Transformation;

public interface l_2<T> extends Transformation<T> {
}
