// Invented library name for Glide's BaseRequestOptions, as an interface its option and request classes share: each short name hands on to the real option.
package b4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.BaseRequestOptions;

@SuppressWarnings("unchecked")
public interface a_2<T extends a_2<T>> {

    /**
     * Each short name runs through this cast, so it works only on a class that also extends
     * Glide's BaseRequestOptions, as b4.f_2 and com.bumptech.glide.j_2 do; any other implementer
     * gets a ClassCastException.
     */
    default BaseRequestOptions<?> options() {
        return (BaseRequestOptions<?>) this;
    }

    /** centerCrop */
    default T S() {
        return (T) options().centerCrop();
    }

    /** centerInside */
    default T T() {
        return (T) options().centerInside();
    }

    /** circleCrop */
    default T U() {
        return (T) options().circleCrop();
    }

    /** fitCenter */
    default T V() {
        return (T) options().fitCenter();
    }

    /** override */
    default T Y(int width, int height) {
        return (T) options().override(width, height);
    }

    /** placeholder */
    default T Z(int resourceId) {
        return (T) options().placeholder(resourceId);
    }

    default T a0(Drawable drawable) {
        return (T) options().placeholder(drawable);
    }

    /** priority */
    default T b0(com.bumptech.glide.g_2 priority) {
        return (T) options().priority(priority.priority);
    }

    /** set */
    default <Y> T g0(i3.g_2<Y> option, Y value) {
        return (T) options().set(option.option, value);
    }

    /** signature */
    default T h0(i3.f_2 key) {
        return (T) options().signature(key);
    }

    /** sizeMultiplier */
    default T i0(float sizeMultiplier) {
        return (T) options().sizeMultiplier(sizeMultiplier);
    }

    /** skipMemoryCache */
    default T j0(boolean skip) {
        return (T) options().skipMemoryCache(skip);
    }

    /** transform */
    default T k0(i3.l_2<Bitmap> transformation) {
        return (T) options().transform(transformation);
    }

    /** useUnlimitedSourceGeneratorsPool */
    default T o0(boolean flag) {
        return (T) options().useUnlimitedSourceGeneratorsPool(flag);
    }

    /** apply */
    default T c(a_2<?> other) {
        return (T) options().apply(other.options());
    }

    /** autoClone */
    default T d() {
        return (T) options().autoClone();
    }

    /** decode */
    default T h(Class<?> resourceClass) {
        return (T) options().decode(resourceClass);
    }

    /** diskCacheStrategy */
    default T j(l3.j_2 strategy) {
        return (T) options().diskCacheStrategy(strategy.strategy);
    }

    /** downsample */
    default T k(s3.m_2 strategy) {
        return (T) options().downsample(strategy.strategy);
    }

    /** error */
    default T l(int resourceId) {
        return (T) options().error(resourceId);
    }

    default T m(Drawable drawable) {
        return (T) options().error(drawable);
    }
}
