/*
 * Per-region annotation metadata: region, available languages, default language, identifier and a
 * details map, plus JSON text. It is built by parsing JSON, or by converting domestic metadata
 * into a single-language entry. Equality uses region, languages and details; identifier, default
 * language and JSON text take no part. NTMapAnnotationMetaInfoGroup holds a list of these and
 * finds one by region.
 */
package com.sysazo.components.map3.options.access.loader.common.value.annotation;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMetaInfoDetail;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import mb.JsonEncoder;

import annotation.JsonKey;

public class NTMapAnnotationMetaInfo {

    @JsonKey("region")
    private String mRegion = null;

    @JsonKey("available_languages")
    private List<String> mAvailableLangs = null;

    @JsonKey("default_language")
    private String mDefaultLang;

    @JsonKey("identifier")
    private String mIdentifier;

    /**
     * createFromDomesticMetaInfo keys this map by language code.
     */
    @JsonKey("details")
    private Map<String, NTMapAnnotationMetaInfoDetail> mDetails;

    private String mMetaJson = null;

    private NTMapAnnotationMetaInfo() {
    }

    /**
     * Every field starts null, so isValid is false until the fields are filled.
     */
    public static NTMapAnnotationMetaInfo createDefault() {
        return new NTMapAnnotationMetaInfo();
    }

    public static NTMapAnnotationMetaInfo createFromDomesticMetaInfo(NTDomesticMapAnnotationMetaInfo domesticMetaInfo, String lang) {
        if (domesticMetaInfo == null) {
            return null;
        }

        NTMapAnnotationMetaInfo metaInfo = createDefault();
        metaInfo.mDetails = Collections.singletonMap(lang,
                new NTMapAnnotationMetaInfoDetail(domesticMetaInfo.getSerial(), domesticMetaInfo.getCopyright()));
        metaInfo.mIdentifier = domesticMetaInfo.getIdentifier();
        metaInfo.mRegion = "jp";
        metaInfo.mAvailableLangs = Collections.singletonList(lang);
        metaInfo.mDefaultLang = lang;
        metaInfo.mMetaJson = domesticMetaInfo.getMetaJson();

        return metaInfo;
    }

    public static NTMapAnnotationMetaInfo createFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JsonEncoder encoder = new JsonEncoder();
        NTMapAnnotationMetaInfo metaInfo;
        try {
            metaInfo = encoder.fromJson(json, NTMapAnnotationMetaInfo.class);
            // The text is attached only after a successful parse; any exception gives null.
            metaInfo.mMetaJson = json;
        } catch (Exception e) {
            metaInfo = null;
        }

        return metaInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTMapAnnotationMetaInfo)) {
            return false;
        }

        NTMapAnnotationMetaInfo another = (NTMapAnnotationMetaInfo) obj;
        // hashCode uses the same three fields, so equal infos also hash alike.
        return TextUtils.equals(mRegion, another.getRegion())
                && mAvailableLangs.equals(another.getAvailableLangs())
                && mDetails.equals(another.getDetails());
    }

    @Override
    public int hashCode() {
        int result = (mRegion == null) ? 0 : mRegion.hashCode();
        result = 31 * result + ((mAvailableLangs == null) ? 0 : mAvailableLangs.hashCode());
        return 31 * result + ((mDetails == null) ? 0 : mDetails.hashCode());
    }

    public List<String> getAvailableLangs() {
        return mAvailableLangs;
    }

    public String getDefaultLang() {
        return mDefaultLang;
    }

    public Map<String, NTMapAnnotationMetaInfoDetail> getDetails() {
        return mDetails;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public String getMetaJson() {
        return mMetaJson;
    }

    public String getRegion() {
        return mRegion;
    }

    public boolean isValid() {
        // All five fields must be present. Only null is checked for the language list and the
        // details, so an empty list or map still passes.
        return !TextUtils.isEmpty(mRegion)
                && mAvailableLangs != null
                && !TextUtils.isEmpty(mDefaultLang)
                && !TextUtils.isEmpty(mIdentifier)
                && mDetails != null;
    }

}
