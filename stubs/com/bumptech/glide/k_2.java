// Invented library name for Glide's RequestManager: k = as, l = asBitmap, m = asDrawable, r/E = load(Object), s/F = load(String), x = setRequestOptions (any other options are copied into b4.f_2 first).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings("unchecked")
public class k_2 extends RequestManager {

    protected final c_2 a;
    protected final Context b;

    public k_2(c_2 glide, y3.h_2 lifecycle, y3.m_2 treeNode, Context context) {
        super(glide.glide, lifecycle, treeNode, context);
        this.a = glide;
        this.b = context;
    }

    public <ResourceType> j_2<ResourceType> k(Class<ResourceType> resourceClass) {
        return new j_2<>(a, this, resourceClass, b);
    }

    /**
     * Routing as to k makes asBitmap, asDrawable and load from Glide's RequestManager build a j_2,
     * which is why the casts in l, m, r and s hold.
     */
    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return k(resourceClass);
    }

    public j_2<Bitmap> l() {
        return (j_2<Bitmap>) asBitmap();
    }

    public j_2<Drawable> m() {
        return (j_2<Drawable>) asDrawable();
    }

    public j_2<Drawable> r(Object model) {
        return (j_2<Drawable>) load(model);
    }

    public j_2<Drawable> E(Object model) {
        return r(model);
    }

    public j_2<Drawable> s(String model) {
        return (j_2<Drawable>) load(model);
    }

    public j_2<Drawable> F(String model) {
        return s(model);
    }

    protected void x(b4.f_2 requestOptions) {
        setRequestOptions(requestOptions);
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        if (toSet instanceof b4.f_2) {
            super.setRequestOptions(toSet);
        } else {
            b4.f_2 options = new b4.f_2();
            options.apply(toSet);
            x(options);
        }
    }
}
