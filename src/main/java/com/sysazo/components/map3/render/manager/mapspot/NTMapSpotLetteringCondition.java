/*
 * Bundles the spot filter with the display settings the spot manager reads. The tags, product name
 * and style mapper are fixed at construction, while visibility, culling and animation can change
 * later. The setters take no lock.
 */
package com.sysazo.components.map3.render.manager.mapspot;

import java.util.Set;

import callout.TrafficTypes;

/** Which spots to show (by tag, for a product) and how: styles, visibility, overlap culling, animation. */
public class NTMapSpotLetteringCondition {

    /**
     * Stored as given, not copied, so the caller's later edits to the set show through.
     */
    private final Set<String> mTags;
    private final String mProductName;
    private final NTMapSpotLetteringSimpleStyleMapper mStyleMapper;
    /**
     * Visibility and animation start as false.
     */
    private boolean mVisible;
    /**
     * No overlap culling applies until this is set.
     */
    private TrafficTypes.AnnotationOverlap mCullingType = TrafficTypes.AnnotationOverlap.NONE;
    private boolean mAnimationEnable;

    /**
     * Any argument may be null; nothing is checked.
     */
    public NTMapSpotLetteringCondition(Set<String> tags, String productName, NTMapSpotLetteringSimpleStyleMapper styleMapper) {
        mTags = tags;
        mProductName = productName;
        mStyleMapper = styleMapper;
    }

    public Set<String> getTags() {
        return mTags;
    }

    public String getProductName() {
        return mProductName;
    }

    public NTMapSpotLetteringSimpleStyleMapper getStyleMapper() {
        return mStyleMapper;
    }

    public boolean getVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public TrafficTypes.AnnotationOverlap getCullingType() {
        return mCullingType;
    }

    public void setCullingType(TrafficTypes.AnnotationOverlap cullingType) {
        mCullingType = cullingType;
    }

    public boolean getAnimationEnable() {
        return mAnimationEnable;
    }

    public void setAnimationEnable(boolean animationEnable) {
        mAnimationEnable = animationEnable;
    }
}
