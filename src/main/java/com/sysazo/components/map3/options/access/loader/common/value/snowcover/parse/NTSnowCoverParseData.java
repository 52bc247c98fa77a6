/*
 * JSON-mapped model of snow cover observations: an observation time string and a list of
 * Observation entries. Each entry holds a coordinate list read from "coord" and an integer cover
 * state read from "cover".
 */
package com.sysazo.components.map3.options.access.loader.common.value.snowcover.parse;

import com.sysazo.components.common.location.NTGeoLocation;

import java.util.List;

import jsonannotation.JsonField;

public class NTSnowCoverParseData {

    /** 観測時刻 */
    @JsonField("observed-time")
    private String mObservedTime;

    /** 詳細データの観測ポイント情報リスト */
    @JsonField("observations")
    private List<Observation> mObservationList;

    /**
     * 観測ポイント情報リスト.
     * @return 観測ポイント情報リスト
     */
    public List<Observation> getObservationList() {
        return mObservationList;
    }

    /**
     * 観測時刻を表す文字列。
     * @return 観測時刻
     */
    public String getObservedTime() {
        return mObservedTime;
    }

    public class Observation {
        /** 詳細データの位置情報 */
        @JsonField("coord")
        private List<Integer> mLocation;

        /** 詳細データの積雪・非積雪の観測状態 */
        @JsonField("cover")
        private Integer mCover;

        /**
         * 積雪・非積雪の観測状態.
         * @return cover 非積雪/積雪状態
         */
        public Integer getCover() {
            return mCover;
        }

        /**
         * 詳細データの位置情報を返す
         * @return 位置情報
         */
        public NTGeoLocation getLocation() {
            // The coord list is read in reverse: element 1 becomes the first constructor argument
            // and element 0 the second, so coord [a, b] becomes NTGeoLocation(b, a). A null list
            // or one shorter than two elements throws.
            return new NTGeoLocation(mLocation.get(1), mLocation.get(0));
        }
    }
}
