/*
 * Holds a list of NTMapAnnotationMetaInfo under the "header" key. The list can come from one JSON
 * document or be built from several JSON strings, one per entry. getMetaInfo looks up an entry by
 * region, and isValid requires a non-empty list in which each entry is valid.
 */
package com.sysazo.components.map3.options.access.loader.common.value.annotation;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mb.JsonEncoder;

import annotation.JsonKey;

public class NTMapAnnotationMetaInfoGroup {

    @JsonKey("header")
    private List<NTMapAnnotationMetaInfo> mAnnotationMetaInfoList;

    public NTMapAnnotationMetaInfoGroup(List<NTMapAnnotationMetaInfo> annotationMetaInfo) {
        mAnnotationMetaInfoList = annotationMetaInfo;
    }

    public static NTMapAnnotationMetaInfoGroup createFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JsonEncoder encoder = new JsonEncoder();
        NTMapAnnotationMetaInfoGroup mainInfo;

        try {
            mainInfo = encoder.fromJson(json, NTMapAnnotationMetaInfoGroup.class);
        } catch (Exception e) {
            mainInfo = null;
        }

        return mainInfo;
    }

    /**
     * Each string is parsed on its own into one entry, in input order. Unlike
     * NTMapAnnotationMetaInfo.createFromJson, this path does not store the source string as the
     * entry's meta JSON.
     */
    public static NTMapAnnotationMetaInfoGroup createFromJson(List<String> json) {
        // The list must be non-null; an empty list gives null.
        if (json.isEmpty()) {
            return null;
        }

        JsonEncoder encoder = new JsonEncoder();
        List<NTMapAnnotationMetaInfo> annotationMetaInfo = new ArrayList<>();

        try {
            for (String s : json) {
                annotationMetaInfo.add(encoder.fromJson(s, NTMapAnnotationMetaInfo.class));
            }
        } catch (Exception e) {
            annotationMetaInfo = null;
        }

        if (annotationMetaInfo == null || !annotationMetaInfo.isEmpty()) {
            return new NTMapAnnotationMetaInfoGroup(annotationMetaInfo);
        } else {
            return null;
        }
    }

    public List<NTMapAnnotationMetaInfo> getMapAnnotationMetaInfoList() {
        return mAnnotationMetaInfoList;
    }

    public NTMapAnnotationMetaInfo getMetaInfo(String region) {
        // Linear scan that returns the first entry whose region equals the argument, or null if
        // none matches. Each scanned entry needs a non-null region, because equals is called on
        // it.
        for (NTMapAnnotationMetaInfo metaInfo : mAnnotationMetaInfoList) {
            if (metaInfo.getRegion().equals(region)) {
                return metaInfo;
            }
        }
        return null;
    }

    public boolean isValid() {
        if (mAnnotationMetaInfoList == null || mAnnotationMetaInfoList.isEmpty()) {
            return false;
        }

        // A single invalid entry makes the whole group invalid. For example, three entries with
        // one missing its identifier give false.
        for (NTMapAnnotationMetaInfo metaInfo : mAnnotationMetaInfoList) {
            if (!metaInfo.isValid()) {
                return false;
            }
        }

        return true;
    }
}
