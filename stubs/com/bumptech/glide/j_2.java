// Invented library name for Glide's RequestBuilder: the option short names of b4.a_2, and p0 = addListener, C0 = listener, D0/E0 = load, e = autoClone, f = lock, n = clone, A0 = into.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;

@SuppressWarnings("unchecked")
public class j_2<TranscodeType> extends RequestBuilder<TranscodeType> implements b4.a_2<j_2<TranscodeType>> {

    protected j_2(c_2 glide, k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide.glide, requestManager, transcodeClass, context);
    }

    public j_2<TranscodeType> p0(b4.e_2<TranscodeType> requestListener) {
        return (j_2<TranscodeType>) addListener(requestListener);
    }

    public j_2<TranscodeType> C0(b4.e_2<TranscodeType> requestListener) {
        return (j_2<TranscodeType>) listener(requestListener);
    }

    public j_2<TranscodeType> D0(Object model) {
        return (j_2<TranscodeType>) load(model);
    }

    public j_2<TranscodeType> E0(String model) {
        return (j_2<TranscodeType>) load(model);
    }

    public j_2<TranscodeType> e() {
        return (j_2<TranscodeType>) autoClone();
    }

    public j_2<TranscodeType> f() {
        return (j_2<TranscodeType>) lock();
    }

    public j_2<TranscodeType> n() {
        return clone();
    }

    @Override
    public j_2<TranscodeType> clone() {
        return (j_2<TranscodeType>) super.clone();
    }

    /** fitCenter */
    public j_2<TranscodeType> R0() {
        return V();
    }

    /** centerCrop */
    public j_2<TranscodeType> J0() {
        return S();
    }

    public ViewTarget<ImageView, TranscodeType> A0(ImageView view) {
        return into(view);
    }
}
