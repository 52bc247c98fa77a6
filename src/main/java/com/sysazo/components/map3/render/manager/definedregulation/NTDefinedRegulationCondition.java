/*
 * Holds the request settings for defined-regulation display: category filter, request date, icon
 * map, bike setting, visibility and zoom range. It reports changes to one package-private
 * listener. Category and date changes pass isRefresh true, meaning data must be fetched again;
 * visibility and zoom changes pass false, and the bike setting notifies no one. The nested null
 * condition reports itself invalid, invisible and empty, and ignores listener registration, so a
 * manager can hold it instead of null.
 */
package com.sysazo.components.map3.render.manager.definedregulation;

import android.content.Context;

import app.map.overlay.FloatRange;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callout.TrafficTypes.ClosureType;
import callout.TrafficTypes.RegulationType;

public class NTDefinedRegulationCondition {
    private static final long DEFAULT_CONGESTION_MIN_ZOOM = 8;
    private static final long DEFAULT_CONGESTION_MAX_ZOOM = 24;

    private Context mContext;

    private Date mRequestDate;
    private Set<ClosureType> mRequestCategoryList;
    private final Map<RegulationType, Integer> mDefinedRegulationIconMap;    //入力した規制のアイコン

    private NTDefinedRegulationBikeSetting mBikeSetting;

    private boolean mIsVisible;
    private FloatRange mZoomRange;

    private NTOnDefinedRegulationStatusChangeListener mStatusChangeListener;

    interface NTOnDefinedRegulationStatusChangeListener {
        void onChangeStatus(boolean isRefresh);
    }

    public NTDefinedRegulationCondition(Context context) {
        this(context, null);
    }

    public NTDefinedRegulationCondition(Context mContext, Map<RegulationType, Integer> imageMap) {
        this.mContext = mContext;
        mRequestCategoryList = new HashSet<>();
        mDefinedRegulationIconMap = new HashMap<>();
        if (imageMap != null) {
            mDefinedRegulationIconMap.putAll(imageMap);
        }
        // The icon map was copied above, so later changes to imageMap don't reach this object;
        // init runs before any listener can be set, so its update calls reach nobody.
        init();
    }

    /* package */ static NTDefinedRegulationCondition createNullCondition(Context context) {
        return new NTDefinedRegulationNullCondition(context);
    }

    private void init() {
        // mIsVisible starts false, so this call passes the equality check and really sets it.
        setVisible(true);
        setZoomRange(new FloatRange(DEFAULT_CONGESTION_MIN_ZOOM, DEFAULT_CONGESTION_MAX_ZOOM));
    }

    private void update(boolean isRefresh) {
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onChangeStatus(isRefresh);
        }
    }

    public boolean isValid() {
        return true;
    }

    public void clearRequestDate() {
        setRequestDate(null);
    }

    /**
     * 規制が所定の配列で設定された規制列のカテゴリーの場合のみリクエストする
     */
    public void setRequestRegulationCategoryList(List<ClosureType> categoryList) {
        // Clearing first means null or empty input leaves no categories, which the manager treats
        // as nothing to show; both paths notify with refresh.
        mRequestCategoryList.clear();
        if (categoryList == null || categoryList.isEmpty()) {
            update(true);
            return;
        }
        mRequestCategoryList.addAll(categoryList);
        update(true);
    }

    /* package */ Set<ClosureType> getRequestRegulationCategoryList() {
        return mRequestCategoryList;
    }

    public void setBikeSetting(NTDefinedRegulationBikeSetting definedRegulationBikeSetting) {
        mBikeSetting = definedRegulationBikeSetting;
    }

    public NTDefinedRegulationBikeSetting getBikeSetting() {
        return mBikeSetting;
    }

    public void setRequestDate(Date requestDate) {
        // Compared by reference, not equals, so a different Date object with the same time still
        // counts as a change and triggers a refresh.
        if (mRequestDate == requestDate) {
            return;
        }
        this.mRequestDate = requestDate;
        update(true);
    }

    public Date getRequestDate() {
        return mRequestDate;
    }

    /* package */ Map<RegulationType, Integer> getDefinedRegulationIconMap() {
        return mDefinedRegulationIconMap;
    }

    public void setVisible(boolean isVisible) {
        if (this.mIsVisible == isVisible) {
            return;
        }
        this.mIsVisible = isVisible;
        update(false);
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * このメソッドで設定されたズーム範囲外の場合は規制情報を描画しない
     *
     * @param zoomRange 描画するズーム値を指定
     */
    public void setZoomRange(FloatRange zoomRange) {
        // Stores a copy so the caller's range object can't change it later; unlike the other
        // setters there is no equality check, so every call notifies with isRefresh false.
        this.mZoomRange = new FloatRange(zoomRange);
        update(false);
    }

    /* package */ boolean isValidZoom(float zoom) {
        // A null range accepts every zoom.
        if (mZoomRange == null) {
            return true;
        }
        return mZoomRange.contains(zoom);
    }

    /* package */ void setOnStatusChangeListener(NTOnDefinedRegulationStatusChangeListener listener) {
        // Only one listener is held; a new one replaces the old, and null detaches it.
        mStatusChangeListener = listener;
    }

    /**
     * Placeholder the manager holds when no real condition is set; because isValid returns false,
     * the manager's validity check fails and nothing is requested or drawn.
     */
    public static class NTDefinedRegulationNullCondition extends NTDefinedRegulationCondition {

        public NTDefinedRegulationNullCondition(Context context) {
            super(context);
        }

        @Override
        /* package */ Map<RegulationType, Integer> getDefinedRegulationIconMap() {
            // A fresh empty map on each call, not the map filled by the constructor.
            return new HashMap<>();
        }

        @Override
        public boolean isValid() {
            return false;
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        /* package */ final boolean isValidZoom(float zoom) {
            return false;
        }

        @Override
        public Date getRequestDate() {
            return null;
        }

        @Override
        /* package */ Set<ClosureType> getRequestRegulationCategoryList() {
            return new HashSet<>();
        }

        @Override
        /* package */ void setOnStatusChangeListener(NTOnDefinedRegulationStatusChangeListener listener) {
        }
    }
}
