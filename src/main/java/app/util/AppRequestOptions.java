/*
 * Options subclass whose overrides narrow each inherited return type to AppRequestOptions, so
 * option chains keep this type. Every method forwards to the superclass and casts the result,
 * adding no fields or behavior. AppRequestManager.x converts any other options object into this
 * type through c before passing it on as its defaults.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import i3.l_2;

import s3.m_2;

/**
 * Final, so nothing can extend it and these overrides are the last in the chain.
 */
public final class AppRequestOptions extends b4.f_2 {
    @Override
    public AppRequestOptions S() {
        return (AppRequestOptions) super.S();
    }

    @Override
    public AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }

    @Override
    public AppRequestOptions V() {
        return (AppRequestOptions) super.V();
    }

    @Override
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @Override
    public AppRequestOptions Y(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.Y(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestOptions Z(int resId) {
        return (AppRequestOptions) super.Z(resId);
    }

    @Override
    public AppRequestOptions a0(Drawable resourceDrawable) {
        return (AppRequestOptions) super.a0(resourceDrawable);
    }

    @Override
    public AppRequestOptions b0(com.bumptech.glide.g_2 priority) {
        return (AppRequestOptions) super.b0(priority);
    }

    @Override
    public <Y> AppRequestOptions g0(i3.g_2<Y> option, Y value) {
        // Generic over Y, so the compiler checks that the value fits the option's type.
        return (AppRequestOptions) super.g0(option, value);
    }

    @Override
    public AppRequestOptions h0(i3.f_2 key) {
        return (AppRequestOptions) super.h0(key);
    }

    @Override
    public AppRequestOptions i0(float sizeMultiplier) {
        return (AppRequestOptions) super.i0(sizeMultiplier);
    }

    @Override
    public AppRequestOptions j0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.j0(skipMemoryCache);
    }

    @Override
    public AppRequestOptions k0(l_2<Bitmap> transformation) {
        return (AppRequestOptions) super.k0(transformation);
    }

    @Override
    public AppRequestOptions o0(boolean useUnlimitedSourceGeneratorsPool) {
        return (AppRequestOptions) super.o0(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public AppRequestOptions c(b4.a_2<?> requestOptions) {
        // This is the method AppRequestManager.x uses to merge an options object of another type
        // into a fresh instance of this class.
        return (AppRequestOptions) super.c(requestOptions);
    }

    @Override
    public AppRequestOptions d() {
        // AppRequestBuilder does not override S or d, so only this class narrows their return
        // types.
        return (AppRequestOptions) super.d();
    }

    @Override
    public AppRequestOptions clone() {
        // Casting the copy assumes the superclass clone keeps the runtime class. A copy of any
        // other class would throw ClassCastException.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions h(Class<?> decodeClass) {
        return (AppRequestOptions) super.h(decodeClass);
    }

    @Override
    public AppRequestOptions j(l3.j_2 strategy) {
        return (AppRequestOptions) super.j(strategy);
    }

    @Override
    public AppRequestOptions k(m_2 downsampleStrategy) {
        return (AppRequestOptions) super.k(downsampleStrategy);
    }

    @Override
    public AppRequestOptions l(int resourceId) {
        return (AppRequestOptions) super.l(resourceId);
    }

    @Override
    public AppRequestOptions m(Drawable resourceDrawable) {
        return (AppRequestOptions) super.m(resourceDrawable);
    }
}
