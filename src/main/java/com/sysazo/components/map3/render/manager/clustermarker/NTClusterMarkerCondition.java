package com.sysazo.components.map3.render.manager.clustermarker;

import com.sysazo.components.common.location.GeoArea;
import com.sysazo.components.map3.render.manager.clustermarker.type.NTClusterMarkerSingleImage;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of markers shown clustered: the elements, the distance within which they merge, the image
 * of a cluster and a click listener. Changes are told to the manager, which clusters again.
 */
public class NTClusterMarkerCondition {

    /** Told when the condition changed. */
    public interface NTOnClusterMarkerConditionChangeListener {
        void onChangeStatus();
    }

    /** Told when a cluster was tapped, with its elements and the area they cover (null, null for none). */
    public interface NTOnClusterMarkerClickListener {
        void onClusterMarkerClick(List<NTClusterElement> elements, GeoArea area);
    }

    private final List<NTClusterElement> mElements = new ArrayList<>();
    private int mClusterDistance;
    private NTClusterMarkerSingleImage mClusterMarkerImageAsset;
    private NTOnClusterMarkerClickListener mClickListener;
    private NTOnClusterMarkerConditionChangeListener mChangeListener;

    public synchronized void addClusterElement(NTClusterElement element) {
        mElements.add(element);
        notifyChange();
    }

    public synchronized List<NTClusterElement> getClusterElements() {
        return new ArrayList<>(mElements);
    }

    public int getClusterDistance() {
        return mClusterDistance;
    }

    public void setClusterDistance(int clusterDistance) {
        mClusterDistance = clusterDistance;
        notifyChange();
    }

    public NTClusterMarkerSingleImage getClusterMarkerImageAsset() {
        return mClusterMarkerImageAsset;
    }

    public void setClusterMarkerImageAsset(NTClusterMarkerSingleImage clusterMarkerImageAsset) {
        mClusterMarkerImageAsset = clusterMarkerImageAsset;
        notifyChange();
    }

    public NTOnClusterMarkerClickListener getOnClusterMarkerClickListener() {
        return mClickListener;
    }

    public void setOnClusterMarkerClickListener(NTOnClusterMarkerClickListener listener) {
        mClickListener = listener;
    }

    public void setOnClusterMarkerConditionChangeListener(NTOnClusterMarkerConditionChangeListener listener) {
        mChangeListener = listener;
    }

    private void notifyChange() {
        NTOnClusterMarkerConditionChangeListener listener = mChangeListener;
        if (listener != null) {
            listener.onChangeStatus();
        }
    }
}
