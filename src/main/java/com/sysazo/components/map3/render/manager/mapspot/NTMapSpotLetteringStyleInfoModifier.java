/*
 * A value object for a spot style change; equality and hash both use visibility, priority and
 * scale.
 */
package com.sysazo.components.map3.render.manager.mapspot;

import java.util.Objects;

/** A change to a spot's style: visibility, priority and scale. */
public class NTMapSpotLetteringStyleInfoModifier {

    private final boolean mIsVisible;
    private final int mPriority;
    private final float mScale;

    public NTMapSpotLetteringStyleInfoModifier(boolean isVisible, int priority, float scale) {
        mIsVisible = isVisible;
        mPriority = priority;
        mScale = scale;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public int getPriority() {
        return mPriority;
    }

    public float getScale() {
        return mScale;
    }

    @Override
    public boolean equals(Object o) {
        // Null and objects of other types are unequal.
        if (!(o instanceof NTMapSpotLetteringStyleInfoModifier)) {
            return false;
        }
        NTMapSpotLetteringStyleInfoModifier other = (NTMapSpotLetteringStyleInfoModifier) o;
        // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, which matches
        // the boxed Float hash used below.
        return mIsVisible == other.mIsVisible && mPriority == other.mPriority && Float.compare(mScale, other.mScale) == 0;
    }

    @Override
    public int hashCode() {
        // The three fields are boxed, so equal modifiers always share a hash.
        return Objects.hash(mIsVisible, mPriority, mScale);
    }
}
