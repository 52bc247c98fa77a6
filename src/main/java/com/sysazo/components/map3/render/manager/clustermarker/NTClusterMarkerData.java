/*
 * Holds one clustering result at a fixed zoom level and distance. It keeps every input element and
 * a map from each leader marker to the element set that marker represents. Elements that belong to
 * no set are treated as unclustered, and the unclustered set is recomputed on each query. Clicks
 * on a leader marker arrive here because addCluster registers this object as the marker's
 * listener. onMarkerClick then reports the cluster's elements and the geographic area covering
 * them to the condition's listener.
 */
package com.sysazo.components.map3.render.manager.clustermarker;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.GeoArea;
import com.sysazo.components.map3.render.layer.marker.MarkerItem;
import com.sysazo.components.map3.util.MarkerClusterUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * マーカークラスタリングのデータ保持用クラスです。
 */
public class NTClusterMarkerData implements MarkerItem.OnMarkerClickListener {

    private final List<NTClusterElement> mAllElements;
    /**
     * LinkedHashMap keeps leaders in the order they were added, which sets the iteration order of
     * getLeaderMarkerSet and getOwnCluster.
     */
    private final Map<MarkerItem, Set<NTClusterElement>> mClusterMap;
    private final int mZoomLevel;
    private final int mClusterDistance;
    private final NTClusterMarkerCondition.NTOnClusterMarkerClickListener mClickListener;

    public NTClusterMarkerData(int zoomLevel, int clusterDistance, Collection<NTClusterElement> elements, NTClusterMarkerCondition.NTOnClusterMarkerClickListener clickListener) {
        mZoomLevel = zoomLevel;
        mClusterDistance = clusterDistance;
        mClusterMap = new LinkedHashMap<>();
        // The input collection is copied, so later changes to the caller's collection do not
        // change this list.
        mAllElements = new ArrayList<>(elements);
        mClickListener = clickListener;
    }

    /**
     * クラスタにアイテム群を追加します。
     */
    public void addCluster(MarkerItem leaderMarker, Set<NTClusterElement> elements) {
        mClusterMap.put(leaderMarker, elements);
        // After this call, a click on the leader marker is routed to onMarkerClick.
        leaderMarker.setOnMarkerClickListener(this);
    }

    /**
     * 既存のクラスタに要素を追加します。
     */
    public void addElementToExistCluster(MarkerItem leaderMarker, NTClusterElement element) {
        // If the marker is not a registered leader, nothing is added.
        if (mClusterMap.get(leaderMarker) == null) {
            return;
        }
        // The set passed to addCluster is stored by reference, so this call also changes the
        // caller's set.
        mClusterMap.get(leaderMarker).add(element);
    }

    /**
     * クラスタリングを行う距離を取得します。
     *
     * @return クラスタリングを行う距離
     */
    public int getClusterDistance() {
        return mClusterDistance;
    }

    /**
     * クラスタ内で指定したマーカーと紐づくクラスタ要素セットを取得します。
     *
     * @param marker 代表マーカー
     * @return 紐づけられたクラスタ要素セット
     */
    public Set<NTClusterElement> getClusteredElementSet(MarkerItem marker) {
        // Returns null when the marker is not a leader.
        return mClusterMap.get(marker);
    }

    /**
     * リーダーマーカー一覧を取得します。
     *
     * @return リーダーマーカー一覧
     */
    public Set<MarkerItem> getLeaderMarkerSet() {
        // The returned key set is a live view of mClusterMap, so later addCluster or removeCluster
        // calls show up in it.
        return mClusterMap.keySet();
    }

    /**
     * 指定されたクラスタ要素が所属するクラスタを取得します。
     *
     * @param element 対象のクラスタ要素
     * @return 所属するクラスタ
     */
    public Map.Entry<MarkerItem, Set<NTClusterElement>> getOwnCluster(NTClusterElement element) {
        // Linear scan in leader order; the first set that contains the element wins, and null
        // means the element is unclustered.
        for (Map.Entry<MarkerItem, Set<NTClusterElement>> entry : mClusterMap.entrySet()) {
            if (entry.getValue().contains(element)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * クラスタリングされなかったクラスタ要素群を表すマーカー一覧を取得します。
     *
     * @return マーカーの一覧
     */
    public Set<MarkerItem> getRemainElementMarkerSet() {
        Set<MarkerItem> markerSet = new HashSet<>();
        for (NTClusterElement element : getRemainElementSet()) {
            markerSet.add(element.getMarker());
        }
        return markerSet;
    }

    /**
     * クラスタリングされなかったクラスタ要素群を取得します。
     *
     * @return クラスタ要素群
     */
    public Set<NTClusterElement> getRemainElementSet() {
        // For example, with elements {a,b,c} and one cluster {a,b}, removing each cluster set
        // leaves {c}.
        Set<NTClusterElement> allRemainElement = new HashSet<>(mAllElements);
        for (Set<NTClusterElement> elementSet : mClusterMap.values()) {
            allRemainElement.removeAll(elementSet);
        }
        return allRemainElement;
    }

    /**
     * クラスタリングを行ったズームレベルを取得します。
     *
     * @return ズームレベル
     */
    public int getZoomLevel() {
        return mZoomLevel;
    }

    /**
     * 指定した要素がクラスタ済みであるかを確認します。
     */
    public boolean isClustered(NTClusterElement element) {
        for (Set<NTClusterElement> elements : mClusterMap.values()) {
            if (elements.contains(element)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMarkerClick(MarkerItem marker) {
        if (mClickListener == null) {
            return;
        }
        Set<NTClusterElement> clusterElementSet = mClusterMap.get(marker);
        // An unknown marker or an empty cluster reports (null, null) to the listener instead of an
        // empty list.
        if (clusterElementSet != null && !clusterElementSet.isEmpty()) {
            List<NTGeoLocation> geoLocationList = new ArrayList<>();
            for (NTClusterElement element : clusterElementSet) {
                geoLocationList.add(element.getLocation());
            }
            // The area is computed from the locations of every element in the cluster.
            GeoArea geoArea = MarkerClusterUtil.createGeoArea(geoLocationList);
            // A fresh list is passed, so the listener cannot change the stored set through it.
            mClickListener.onClusterMarkerClick(new ArrayList<>(clusterElementSet), geoArea);
        } else {
            mClickListener.onClusterMarkerClick(null, null);
        }
    }

    @Override
    public void onMarkerDrag(MarkerItem marker, float x, float y) {
    }

    @Override
    public void onMarkerDragCancel(MarkerItem marker) {
    }

    @Override
    public void onMarkerDragEnd(MarkerItem marker) {
    }

    @Override
    public void onMarkerDragStart(MarkerItem marker) {
    }

    public void removeCluster(MarkerItem leaderMarker) {
        // The click listener is cleared before the entry is removed, so a marker that is no longer
        // a leader stops calling this object.
        leaderMarker.setOnMarkerClickListener(null);
        mClusterMap.remove(leaderMarker);
    }

    public void removeElementFromExistCluster(MarkerItem leaderMarker, NTClusterElement element) {
        if (mClusterMap.get(leaderMarker) == null) {
            return;
        }
        // Removing an element returns it to the unclustered set reported by getRemainElementSet.
        mClusterMap.get(leaderMarker).remove(element);
    }

}
