/*
 * Holds a list of NTMapMetaInfo entries, one per region, parsed either from a single JSON document
 * or from a list of per-region JSON strings. Lookups by region name scan the list in order and
 * return the first entry whose region matches. isValid accepts the group when at least one entry
 * is valid.
 */
package com.sysazo.components.map3.options.access.loader.common.value.map;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mb.JsonEncoder;

import jsonmapping.Disposable;

public class NTMapMetaInfoGroup {

    @Disposable("header")
    private List<NTMapMetaInfo> mMapMetaInfoList;

    public NTMapMetaInfoGroup(List<NTMapMetaInfo> mapMetaList) {
        mMapMetaInfoList = mapMetaList;
    }

    public static NTMapMetaInfoGroup create(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        JsonEncoder encoder = new JsonEncoder();
        NTMapMetaInfoGroup metaInfoGroup = null;
        try {
            metaInfoGroup = encoder.fromJson(jsonStr, NTMapMetaInfoGroup.class);
        } catch (Exception e) {
            // Do nothing.
        }
        return metaInfoGroup;
    }

    /**
     * regionList must be non-null. An exception while parsing stops the loop, but the infos parsed
     * before it are kept. A group is returned only if at least one entry was added.
     */
    public static NTMapMetaInfoGroup create(List<String> regionList) {
        if (regionList.isEmpty()) {
            return null;
        }
        JsonEncoder encoder = new JsonEncoder();
        List<NTMapMetaInfo> infoList = new ArrayList<NTMapMetaInfo>();
        try {
            for (String json : regionList) {
                infoList.add(encoder.fromJson(json, NTMapMetaInfo.class));
            }

        } catch (Exception e) {
            // Do nothing.
        }
        return infoList.isEmpty() ? null : new NTMapMetaInfoGroup(infoList);
    }

    public List<NTMapMetaInfo> getMapMetaInfoList() {
        return mMapMetaInfoList;
    }

    public boolean hasRegion(String regionName) {
        // Requires the list to be non-null. Entries with a null region never match, so
        // hasRegion(null) returns false.
        for (NTMapMetaInfo info : mMapMetaInfoList) {
            if (info.getRegion() != null && info.getRegion().equals(regionName)) {
                return true;
            }
        }
        return false;
    }

    public NTMapMetaInfo getMetaInfo(String regionName) {
        for (NTMapMetaInfo info : mMapMetaInfoList) {
            // Returns the first match only. If several entries share a region, the later ones are
            // never returned.
            if (info.getRegion() != null && info.getRegion().equals(regionName)) {
                return info;
            }
        }
        return null;
    }

    public boolean isValid() {
        List<Boolean> isValidFlagList = new ArrayList<Boolean>();

        // A missing or empty list is invalid before any entry is checked.
        if (mMapMetaInfoList == null || mMapMetaInfoList.isEmpty()) {
            return false;
        }

        for (NTMapMetaInfo info : mMapMetaInfoList) {
            isValidFlagList.add(info.isValid());
        }

        // The group is invalid only when every entry is invalid. For [valid, invalid], the count
        // of false is 1 against a size of 2, so true is returned.
        if (Collections.frequency(isValidFlagList, false) == isValidFlagList.size()) {
            return false;
        } else {
            return true;
        }
    }
}
