package com.sysazo.components.map3.options.access.loader.common.value.annotation.request;

import java.util.List;
import java.util.Map;

/** The serial and the copyright notices (by zoom level) of the annotations in one language. */
public class NTMapAnnotationMetaInfoDetail {

    private final String mSerial;
    private final Map<String, List<String>> mCopyright;

    public NTMapAnnotationMetaInfoDetail(String serial, Map<String, List<String>> copyright) {
        mSerial = serial;
        mCopyright = copyright;
    }

    public String getSerial() {
        return mSerial;
    }

    public List<String> getCopyright(String zoomLevel) {
        return mCopyright == null ? null : mCopyright.get(zoomLevel);
    }
}
