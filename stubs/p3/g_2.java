// Invented library name for Glide's GlideUrl.
package p3;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

public class g_2 extends GlideUrl {

    public g_2(String url) {
        super(url);
    }

    public g_2(String url, Headers headers) {
        super(url, headers);
    }
}
