/*
 * Immutable description of the image for a cluster marker: a drawable resource id, the Context to
 * resolve it with, and its alignment.
 */
package com.sysazo.components.map3.render.manager.clustermarker.type;

import android.content.Context;

import callout.TrafficTypes;

/** The image of a cluster: one drawable, placed by an alignment. */
public class NTClusterMarkerSingleImage {

    /**
     * Held by reference for as long as this object lives.
     */
    private final Context mContext;
    private final int mImageResId;
    private final TrafficTypes.Alignment mAlignment;

    public NTClusterMarkerSingleImage(Context context, int imageResId, TrafficTypes.Alignment alignment) {
        mContext = context;
        mImageResId = imageResId;
        mAlignment = alignment;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Resource id meant to be resolved with mContext; nothing here checks that it exists.
     */
    public int getImageResId() {
        return mImageResId;
    }

    public TrafficTypes.Alignment getAlignment() {
        return mAlignment;
    }
}
