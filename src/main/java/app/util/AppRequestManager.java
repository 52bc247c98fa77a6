/*
 * Request manager subclass whose builders are AppRequestBuilder instances, because it overrides k
 * to construct them. The casts in l, m, loadGeneric and loadFromString succeed only when the
 * superclass returns a builder made by k.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import y3.m_2;

public class AppRequestManager extends com.bumptech.glide.k_2 {
    public AppRequestManager(com.bumptech.glide.c_2 glide, y3.h_2 lifecycle, m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override // com.bumptech.glide.k_2
    public <ResourceType> AppRequestBuilder<ResourceType> k(Class<ResourceType> resourceClass) {
        // Builds each request from the inherited fields a and b, this manager and the requested
        // class.
        return new AppRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    @Override // com.bumptech.glide.k_2
    public AppRequestBuilder<Bitmap> l() {
        return (AppRequestBuilder) super.l();
    }

    @Override // com.bumptech.glide.k_2
    public AppRequestBuilder<Drawable> m() {
        return (AppRequestBuilder) super.m();
    }

    public AppRequestBuilder<Drawable> loadGeneric(Object model) {
        return (AppRequestBuilder) super.r(model);
    }

    public AppRequestBuilder<Drawable> loadFromString(String string) {
        return (AppRequestBuilder) super.s(string);
    }

    // Default options are always stored as the app's own options type.
    @Override // com.bumptech.glide.k_2
    protected void x(b4.f_2 requestOptions) {
        // Options of another type are merged through c into a new AppRequestOptions. Options
        // already of this type pass through as they are.
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = new AppRequestOptions().c(requestOptions);
        }
        super.x(requestOptions);
    }
}
