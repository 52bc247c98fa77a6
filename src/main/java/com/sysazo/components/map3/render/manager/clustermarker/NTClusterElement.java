/*
 * Wraps one point to be clustered. The constructor builds a marker at the given location that
 * cannot be dragged or rotated and has callouts and projection turned off. The element also keeps
 * a cluster priority and a visibility flag. The marker registers this element as its click
 * listener, so a click reaches onMarkerClick with no further wiring and is passed on with the
 * element itself as the argument. The drag callbacks do nothing.
 */
package com.sysazo.components.map3.render.manager.clustermarker;

import android.content.Context;
import android.graphics.Bitmap;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.layer.marker.MarkerItem;

import callout.TrafficTypes;

/**
 * クラスタに入れる要素です。
 */
public class NTClusterElement implements MarkerItem.OnMarkerClickListener {

    private Context mContext;
    private MarkerItem mMarker;
    /**
     * Priority used when clustering; it stays 0 unless setClusterPriority is called.
     */
    private int mClusterPriority;
    /**
     * Cached visibility that setVisible compares against; it starts true.
     */
    private boolean mIsVisible;

    private NTOnClusterElementClickListener mListener;

    public NTClusterElement(Context context, NTGeoLocation location) {
        mContext = context;
        mClusterPriority = 0;
        mIsVisible = true;
        // mContext must be assigned before this call, because initializeMarker passes it to the
        // MarkerItem constructor.
        initializeMarker(location);
    }

    /**
     * マーカーを初期化します。
     */
    private void initializeMarker(NTGeoLocation location) {
        mMarker = new MarkerItem(mContext);
        mMarker.setLocation(location);
        mMarker.setDragable(false);
        mMarker.setCalloutEnable(false);
        mMarker.setRotateble(false);
        mMarker.setProjectionEnabled(false);
        // Registering this element links marker clicks to onMarkerClick, which then forwards them
        // to mListener.
        mMarker.setOnMarkerClickListener(this);
    }

    /**
     * このクラスタの重要度を取得します。<br>
     * 初期値は0です。<br>
     *
     * @return 重要度
     */
    public int getClusterPriority() {
        return mClusterPriority;
    }

    /**
     * このクラスタ要素の位置を取得します。
     *
     * @return 位置
     */
    public NTGeoLocation getLocation() {
        return mMarker.getLocation();
    }

    /**
     * 対象のクラスタ要素のMarkerItemを取得します。
     * 
     * @return MarkerItem
     */
    public MarkerItem getMarker() {
        return mMarker;
    }

    /**
     * このクラスタ要素の表示状態を取得します。
     *
     * @return 可視
     */
    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * マーカーのクリックイベントをリスナに伝えます。
     */
    @Override
    public void onMarkerClick(MarkerItem marker) {
        // A click that arrives before a listener is registered is dropped without any effect.
        if (mListener == null) {
            return;
        }
        mListener.onClickCluster(this);
    }

    /**
     * ※未実装
     */
    @Override
    public void onMarkerDrag(MarkerItem marker, float x, float y) {
    }

    /**
     * ※未実装
     */
    @Override
    public void onMarkerDragCancel(MarkerItem marker) {
    }

    /**
     * ※未実装
     */
    @Override
    public void onMarkerDragEnd(MarkerItem marker) {
    }

    /**
     * ※未実装
     */
    @Override
    public void onMarkerDragStart(MarkerItem marker) {
    }

    /**
     * クラスタの優先度を設定します。<br>
     *
     * @param priority 重要度
     */
    public void setClusterPriority(int priority) {
        mClusterPriority = priority;
    }

    /**
     * マーカーのビットマップを設定します。<br>
     *
     * @param icon アイコンのビットマップ
     */
    public void setMarkerBitmap(Bitmap icon) {
        mMarker.setIconBitmap(icon);
    }

    /**
     * マーカーのアライメントを設定します。<br>
     *
     * @param gravity アライメント
     */
    public void setMarkerGravity(TrafficTypes.Alignment gravity) {
        mMarker.setGravity(gravity);
    }

    /**
     * マーカーのアイコンIDを設定します。<br>
     *
     * @param id アイコンID
     */
    public void setMarkerIconId(int id) {
        mMarker.setIconId(id);
    }

    /**
     * クラスタ要素がクリックされたことを通知するためのリスナを登録します。<br>
     *
     * @param listener イベントリスナ
     */
    void setOnClusterElementClickListener(NTOnClusterElementClickListener listener) {
        // This setter is package-private, so only code in the same package can register the click
        // listener; one listener is kept and a new one replaces it.
        mListener = listener;
    }

    /**
     * このクラスタ要素の表示状態を設定します。
     *
     * @param visible 表示状態
     */
    public void setVisible(boolean visible) {
        // When the value is unchanged the marker is not touched; for example, setVisible(true) on
        // a new element does nothing because the flag starts true.
        if (mIsVisible == visible) {
            return;
        }
        mIsVisible = visible;
        // The marker is updated together with the cached flag so isVisible and the marker stay in
        // step.
        mMarker.setVisible(visible);
    }

    /**
     * クラスタ要素クリック通知用インターフェース
     */
    interface NTOnClusterElementClickListener {

        /**
         * クラスタ要素がクリックされた時に呼ばれます。<br>
         *
         * @param clusterElement 選択されたクラスタ要素
         */
        void onClickCluster(NTClusterElement clusterElement);
    }

}
