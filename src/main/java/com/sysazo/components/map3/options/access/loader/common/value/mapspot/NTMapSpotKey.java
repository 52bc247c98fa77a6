/*
 * Key for map spot requests, made of a tag list, a product name, a coordinate unit and optional
 * extra query parameters. The constructor also joins the tags with dots into one string for
 * getTags. Equality and hash use only the tag list, product and unit, so keys that differ only in
 * the optional query map are equal.
 */
package com.sysazo.components.map3.options.access.loader.common.value.mapspot;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import callout.TrafficTypes;

public class NTMapSpotKey {

    private final List<String> mTagList;

    private final String mTags;

    private final String mProduct;

    private final TrafficTypes.UnitType mCoordUnit;

    private final Map<String, String> mOptionalQueryMap;

    public NTMapSpotKey(List<String> tagList, String product, TrafficTypes.UnitType coordUnit) {
        // Leaves the optional query map null, so getOptionalQueryMap can return null.
        this(tagList, product, coordUnit, null);
    }

    public NTMapSpotKey(List<String> tagList, String product, TrafficTypes.UnitType coordUnit, Map<String, String> optionalQueryMap) {
        mTagList = tagList;
        // Dot-joined form of the tags. For example, ["a", "b"] becomes "a.b".
        mTags = TextUtils.join(".", tagList);
        mProduct = product;
        mCoordUnit = coordUnit;
        mOptionalQueryMap = optionalQueryMap;
    }

    private boolean equals(NTMapSpotKey other) {
        // Tag lists compare element by element in order, so ["a", "b"] and ["b", "a"] are
        // different keys. Tag list, product and unit must be non-null here.
        return mTagList.equals(other.mTagList) && mProduct.equals(other.mProduct) &&
                mCoordUnit.equals(other.mCoordUnit);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof NTMapSpotKey) {
            return equals((NTMapSpotKey) obj);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // XOR of the same three field hashes that equals compares. mTags is derived from mTagList,
        // so it needs no separate term.
        return mTagList.hashCode() ^ mProduct.hashCode() ^ mCoordUnit.hashCode();
    }

    public String getTags() {
        return mTags;
    }

    public List<String> getTagList() {
        return mTagList;
    }

    public String getProduct() {
        return mProduct;
    }

    public TrafficTypes.UnitType getCoordUnit() {
        return mCoordUnit;
    }

    public Map<String, String> getOptionalQueryMap() {
        return mOptionalQueryMap;
    }
}
