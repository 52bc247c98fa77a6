// Invented library name for Glide's RequestListener.
package b4;

import com.bumptech.glide.request.RequestListener;

public interface e_2<R> extends RequestListener<R> {
}
