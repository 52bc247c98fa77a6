/*
 * Indoor map meta information created from a JSON string. It keeps the serial set on the object
 * that h returns, together with the exact input text. equals and hashCode use only the serial, and
 * isValid reports whether the serial is non-empty.
 */
package com.sysazo.components.map3.options.access.loader.common.value.indoor;

import android.text.TextUtils;

import mb.f_2;

import nb.c_2;

/**
 * 屋内地図情報のメタ情報。<br>
 */
public class NTMapIndoorMetaInfo {

    @c_2("serial")
    private String mSerial = null;

    private String mMetaJson = null;

    private NTMapIndoorMetaInfo() {
    }

    /**
     * A null or empty string, or any exception from h, gives null rather than a partly filled
     * object.
     */
    public static NTMapIndoorMetaInfo create(final String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        f_2 jsonDecoder = new f_2();
        try {
            NTMapIndoorMetaInfo info = jsonDecoder.h(json, NTMapIndoorMetaInfo.class);
            // Set after h returns, so getMetaJson returns exactly the text this object was created
            // from.
            info.mMetaJson = json;
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof NTMapIndoorMetaInfo)) {
            return false;
        }

        final NTMapIndoorMetaInfo info = (NTMapIndoorMetaInfo) o;
        return TextUtils.equals(mSerial, info.getSerial());
    }

    @Override
    public int hashCode() {
        return mSerial == null ? 0 : mSerial.hashCode();
    }

    public String getMetaJson() {
        return mMetaJson;
    }

    public String getSerial() {
        return mSerial;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(mSerial);
    }

}
