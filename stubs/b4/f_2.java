// Invented library name for Glide's RequestOptions (see b4.a_2 for the short names).
package b4;

import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions implements a_2<f_2> {

    @Override
    public f_2 clone() {
        return (f_2) super.clone();
    }
}
