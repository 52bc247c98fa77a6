// Invented library name for Glide's Glide object (its constructor is not public, so it is held).
package com.bumptech.glide;

import android.content.Context;

public final class c_2 {

    public final Glide glide;

    public c_2(Glide glide) {
        this.glide = glide;
    }

    public static c_2 get(Context context) {
        return new c_2(Glide.get(context));
    }
}
