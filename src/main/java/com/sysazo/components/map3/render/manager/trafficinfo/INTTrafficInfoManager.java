/*
 * Contract a traffic-information manager offers to its collaborators: a request check for a
 * location along the route, scaling and mapping of regulation icons, whether a route is on the
 * map, handling of taps on congestion lines and regulation labels, and requests to refresh the
 * result date or redraw.
 */
package com.sysazo.components.map3.render.manager.trafficinfo;

import com.sysazo.components.common.location.NTGeoLocation;

import java.util.Map;

import callout.TrafficTypes;

import map.label.TrafficRegulationLabel;

public interface INTTrafficInfoManager {

    /**
     * リクエストチェック
     * @param geoLocation ジオロケーション
     * @return リクエストの可否
     */
    boolean requestCheckAlongRoute(final NTGeoLocation geoLocation);
    /**
     * 規制アイコンのベース画像のスケール値を返却する
     * @return 規制アイコンのベース画像のスケール値
     */
    float getRegulationIconBaseScale();

    boolean hasRouteOnMap();

    /**
     * 規制アイコンのスケール値を算出する
     *
     * @return 規制アイコンのスケール値
     */
    float calculatedRegulationIconScale(boolean isLandscape);

    /** ルート沿いの強調表示が有効かどうかを取得する. */
    boolean isAlongRouteEmphasisEnable();
    /** 規制アイコンのマップを返却する. */
    Map<TrafficTypes.RoadEvent, Integer> getRegulationIconMap();

    /**
     * Receives the tapped segment's data together with the geographic point that was touched.
     */
    void onCongestionClick(NTTrafficCongestionData congestionData, NTGeoLocation touchLocation);

    void onRegulationLabelClick(TrafficRegulationLabel clickedLabel);

    void requestUpdateResultDate();

    void requestInvalidate();
}
