/*
 * Declares one call that returns the special feature list wrapped in s_2.
 */
package app.repository;

import com.sysazo.travel.data.server.contents.SpecialFeature;

import java.util.List;

import zl.s_2;

public interface SpecialFeatureApi {
    /**
     * 特集の一覧を取得します。
     * @return 特集リストを含むSingle。
     */
    s_2<List<SpecialFeature>> fetchSpecialFeatures();
}
