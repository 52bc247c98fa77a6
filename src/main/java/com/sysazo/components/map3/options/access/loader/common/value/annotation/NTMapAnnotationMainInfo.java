/*
 * Wraps annotation root data decoded from UTF-8 JSON bytes. A failed or empty decode gives null,
 * while createEmpty gives a ready instance holding a blank root.
 */
package com.sysazo.components.map3.options.access.loader.common.value.annotation;

import com.sysazo.components.map3.options.access.loader.common.value.annotation.parse.NTMapAnnotationRootData;

import mb.JsonEncoder;

public class NTMapAnnotationMainInfo {

    /**
     * One instance shared by every createEmpty caller, so all of them receive the same root data
     * object.
     */
    private static final NTMapAnnotationMainInfo EMPTY_MAIN_INFO = new NTMapAnnotationMainInfo(new NTMapAnnotationRootData());

    private final NTMapAnnotationRootData mAnnotationRoot;

    private NTMapAnnotationMainInfo(NTMapAnnotationRootData annotationRoot) {
        mAnnotationRoot = annotationRoot;
    }

    public static NTMapAnnotationMainInfo createEmpty() {
        return EMPTY_MAIN_INFO;
    }

    public static NTMapAnnotationMainInfo createFromData(byte[] data) {
        // Unlike createEmpty, null or zero-length bytes give null rather than an empty holder.
        if (data == null || data.length == 0) {
            return null;
        }

        JsonEncoder encoder = new JsonEncoder();
        NTMapAnnotationRootData annotationRoot;
        try {
            // The bytes are read as UTF-8 text before parsing. An encoding or parse exception
            // returns null, and a null parse result is also turned into null below.
            annotationRoot = encoder.fromJson(new String(data, "UTF-8"), NTMapAnnotationRootData.class);
        } catch (Exception e) {
            return null;
        }

        if (annotationRoot == null) {
            return null;
        }

        return new NTMapAnnotationMainInfo(annotationRoot);
    }

    public NTMapAnnotationRootData getAnnotationRoot() {
        return mAnnotationRoot;
    }
}
