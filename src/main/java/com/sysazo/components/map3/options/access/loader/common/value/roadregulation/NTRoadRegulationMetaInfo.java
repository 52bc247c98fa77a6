/*
 * Road-regulation metadata identified by its serial. createFromJson keeps the fetched string and
 * its serial, while createFromLocalSerial makes an instance with LOCAL_SERIAL for offline use.
 * Equality, hashing and validity depend only on the serial, and isLocalMetaInfo tells the two
 * sources apart.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadregulation;

import android.text.TextUtils;

import mb.f_2;

import nb.c_2;

public class NTRoadRegulationMetaInfo {

    /** オフライン時のローカルSERIAL*/
    public static final String LOCAL_SERIAL = "com.sysazo.components.map3.roadregulation.offlinemeta";

    /** HASH値の取得 */
    @c_2("serial")
    private String mSerial = null;

    /** 自身のjson文字列 */
    private String mMetaJson = null;

    /**
     * 通信で取得したSERIALからこのクラスを作成する。
     *
     * @return metaInfo
     */
    public static NTRoadRegulationMetaInfo createFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        f_2 encoder = new f_2();
        try {
            NTRoadRegulationMetaInfo metaInfo = encoder.h(json, NTRoadRegulationMetaInfo.class);
            // If h returns null, this assignment throws and the catch returns null.
            metaInfo.mMetaJson = json;
            return metaInfo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * ローカルの固定SERIALを用いてこのクラスを作成する。<br>
     * オフライン時に必要となる。
     * @return metaInfo
     */
    public static NTRoadRegulationMetaInfo createFromLocalSerial() {
        NTRoadRegulationMetaInfo metaInfo = new NTRoadRegulationMetaInfo();
        // No raw string is set here, so getMetaJson returns null for local instances.
        metaInfo.mSerial = LOCAL_SERIAL;
        return metaInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NTRoadRegulationMetaInfo)) {
            return false;
        }

        NTRoadRegulationMetaInfo metaInfo = (NTRoadRegulationMetaInfo)o;
        return TextUtils.equals(mSerial, metaInfo.getSerial());
    }

    public String getMetaJson() {
        return mMetaJson;
    }

    public String getSerial() {
        return mSerial;
    }

    @Override
    public int hashCode() {
        return mSerial == null ? 0 : mSerial.hashCode();
    }

    /**
     * ローカルのメタデータであるか否か
     *
     * @return {@code true}のとき、ローカルデータ
     */
    public boolean isLocalMetaInfo() {
        // True only on an exact match, so a fetched serial that equals LOCAL_SERIAL also counts as
        // local.
        return mSerial != null && mSerial.equals(LOCAL_SERIAL);
    }

    public boolean isValid() {
        // False for a null or empty serial. Local instances are always valid.
        return !TextUtils.isEmpty(mSerial);
    }
}
