/*
 * Subclasses a Glide request builder so that every chained call returns AppRequestBuilder instead
 * of the library's base builder type. Callers keep the narrower type all through a call chain.
 * Each method passes its arguments unchanged to the superclass method and casts the result. The
 * class adds no state or logic of its own. Instances come from AppRequestManager.k, which passes
 * its own inherited fields and itself as the manager. A few superclass methods are exposed under
 * longer names (autoCloneRequest, lockedClone, cloneDefault, withRequestListener) rather than
 * overridden.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import i3.l_2;

import s3.m_2;

public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.j_2<TranscodeType> {
    /**
     * The constructor is package-private, so code outside app.util gets instances through
     * AppRequestManager rather than building them.
     */
    AppRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override // com.bumptech.glide.j_2
    public AppRequestBuilder<TranscodeType> p0(b4.e_2<TranscodeType> requestListener) {
        // The cast holds only if the superclass call returns an AppRequestBuilder, such as this
        // builder itself. Any other builder instance fails here with a ClassCastException. The
        // same holds for every forwarding method below.
        return (AppRequestBuilder) super.p0(requestListener);
    }

    @Override // com.bumptech.glide.j_2
    public AppRequestBuilder<TranscodeType> c(b4.a_2<?> requestOptions) {
        return (AppRequestBuilder) super.c(requestOptions);
    }

    public AppRequestBuilder<TranscodeType> autoCloneRequest() {
        // Adds a name for super.e(). Since e itself is not overridden here, direct calls to e keep
        // the superclass's declared return type.
        return (AppRequestBuilder) super.e();
    }

    public AppRequestBuilder<TranscodeType> lockedClone() {
        return (AppRequestBuilder) super.f();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // Narrows clone() so that copies can be chained without a cast at the call site.
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> h(Class<?> decodeClass) {
        return (AppRequestBuilder) super.h(decodeClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j(l3.j_2 strategy) {
        return (AppRequestBuilder) super.j(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> k(m_2 downsampleStrategy) {
        return (AppRequestBuilder) super.k(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> l(int resourceId) {
        return (AppRequestBuilder) super.l(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> m(Drawable resourceDrawable) {
        return (AppRequestBuilder) super.m(resourceDrawable);
    }

    public AppRequestBuilder<TranscodeType> cloneDefault() {
        return (AppRequestBuilder) super.n();
    }

    public AppRequestBuilder<TranscodeType> withRequestListener(b4.e_2<TranscodeType> requestListener) {
        // Calls C0, not p0. The two listener methods forward to different superclass methods, so
        // they are not interchangeable.
        return (AppRequestBuilder) super.C0(requestListener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> D0(Object model) {
        return (AppRequestBuilder) super.D0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> E0(String model) {
        return (AppRequestBuilder) super.E0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> T() {
        return (AppRequestBuilder) super.T();
    }

    @Override
    public AppRequestBuilder<TranscodeType> U() {
        return (AppRequestBuilder) super.U();
    }

    @Override
    public AppRequestBuilder<TranscodeType> V() {
        return (AppRequestBuilder) super.V();
    }

    @Override
    public AppRequestBuilder<TranscodeType> Y(int overrideWidth, int overrideHeight) {
        return (AppRequestBuilder) super.Y(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestBuilder<TranscodeType> Z(int resourceId) {
        return (AppRequestBuilder) super.Z(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a0(Drawable placeholderDrawable) {
        return (AppRequestBuilder) super.a0(placeholderDrawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> b0(com.bumptech.glide.g_2 priority) {
        return (AppRequestBuilder) super.b0(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> g0(i3.g_2<Y> option, Y value) {
        // Generic over the option's value type Y, so the compiler checks that the value matches
        // the option passed.
        return (AppRequestBuilder) super.g0(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> h0(i3.f_2 key) {
        return (AppRequestBuilder) super.h0(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i0(float sizeMultiplier) {
        return (AppRequestBuilder) super.i0(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j0(boolean skipMemoryCache) {
        return (AppRequestBuilder) super.j0(skipMemoryCache);
    }

    @Override
    public AppRequestBuilder<TranscodeType> k0(l_2<Bitmap> transformation) {
        return (AppRequestBuilder) super.k0(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> o0(boolean useUnlimitedSourceGeneratorsPool) {
        return (AppRequestBuilder) super.o0(useUnlimitedSourceGeneratorsPool);
    }
}
