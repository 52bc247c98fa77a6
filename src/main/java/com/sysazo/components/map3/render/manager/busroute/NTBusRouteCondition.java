/*
 * Keeps the display settings for rail and bus route drawing: the requested course types, the
 * subset of them shown, a visibility flag and a zoom range. Each change that takes effect is
 * reported to one package-level listener, and every notification raised here passes false, marking
 * a display-only change. The public constructor copies the given set into both the request set and
 * the show set. init then applies visibility and the default zoom range; because no listener is
 * attached yet, those first changes notify nobody. A private null-object subclass, shared as a
 * single instance, reports itself invalid, invisible and outside every zoom, and returns null
 * sets.
 */
package com.sysazo.components.map3.render.manager.busroute;

import app.map.overlay.FloatRange;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import callout.TrafficTypes;

/**
 * 鉄道・バス路線描画用のコンディション.
 */
public class NTBusRouteCondition {

    /**
     * The pair forms the range FloatRange(12, 21) that init applies to every condition built from
     * a set.
     */
    private static final long DEFAULT_BUSROUTE_MAX_ZOOM = 21;
    private static final long DEFAULT_BUSROUTE_MIN_ZOOM = 12;

    /**
     * Receives the changed condition and whether the request course types changed; every call made
     * in this class passes false.
     */
    interface NTOnBusRouteStatusChangeListener {
        void onChangeStatus(NTBusRouteCondition condition, boolean isChangeRequestType);
    }

    private boolean mIsVisible;
    private FloatRange mZoomRange;
    private Set<TrafficTypes.BusType> mRequestCourseTypeSet;
    /**
     * The set object is never reassigned after construction, so it also serves as the lock for all
     * reads and writes of the shown types.
     */
    private Set<TrafficTypes.BusType> mShowCourseTypeSet;
    private NTOnBusRouteStatusChangeListener mStatusChangeListener;

    /**
     * コンストラクタ.
     * 内部直接使用のための処理.Condition生成が必要な場合はSet指定にて行う。
     */
    private NTBusRouteCondition() {
    }

    /**
     * コンストラクタ.
     *
     * @param requestCourseTypeSet 要求コースタイプセット.
     */
    public NTBusRouteCondition(Set<TrafficTypes.BusType> requestCourseTypeSet) {
        // Both fields get their own copies, so later edits to the caller's set, or to either
        // field, never leak into the other.
        mRequestCourseTypeSet = new HashSet<>(requestCourseTypeSet);
        mShowCourseTypeSet = new HashSet<>(requestCourseTypeSet);
        init();
    }

    /**
     * Nullのコンディションを生成する.
     *
     * @return 鉄道・バス路線描画のコンディション.
     */
    static NTBusRouteCondition createNullCondition() {
        return NTBusRouteNullCondition.NULL_CONDITION;
    }

    /**
     * 初期化処理.
     */
    private void init() {
        setVisible(true);
        setZoomRange(new FloatRange(DEFAULT_BUSROUTE_MIN_ZOOM, DEFAULT_BUSROUTE_MAX_ZOOM));
    }

    /**
     * ステータス変更を通知する.
     *
     * @param requestType 要求コースタイプの変更か.
     */
    private void update(boolean requestType) {
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onChangeStatus(this, requestType);
        }
    }

    /**
     * 要求コースタイプのリストを取得する.
     *
     * @return 要求コースタイプのリスト.
     */
    public Set<TrafficTypes.BusType> getRequestCourseTypeSet() {
        // Returns a copy, so callers cannot change the request set, which stays fixed after
        // construction.
        return new HashSet<>(mRequestCourseTypeSet);
    }

    /**
     * 表示コースタイプのリストを取得する.
     *
     * @return 表示コースタイプのリスト.
     */
    public Set<TrafficTypes.BusType> getShowCourseTypeSet() {
        // The copy is taken under the lock, so a concurrent setShowTypeSet can never be seen
        // half-way between clear and addAll.
        synchronized (mShowCourseTypeSet) {
            return new HashSet<>(mShowCourseTypeSet);
        }
    }

    /**
     * バス路線情報がを有効化判定.
     *
     * @return 有効ならtrue.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * バス路線情報がを有効化判定.
     *
     * @return 有効なら true.
     */
    boolean isValidRequestCourseTypeSet() {
        return !mRequestCourseTypeSet.isEmpty();
    }

    /**
     * バス路線が有効か判定.
     *
     * @return 有効なら true.
     */
    boolean isValidShowCourseTypeSet() {
        synchronized (mShowCourseTypeSet) {
            return !mShowCourseTypeSet.isEmpty();
        }
    }

    /**
     * ズーム値がが有効化判定.
     *
     * @param zoomLevel ズーム.
     * @return 有効なら true.
     */
    public boolean isValidZoom(float zoomLevel) {
        // With no range set, every zoom level counts as valid.
        if (mZoomRange == null) {
            return true;
        }

        return mZoomRange.contains(zoomLevel);
    }

    /**
     * パッケージ内で表示設定を行っているものかを判定.
     *
     * @return 可視状態かを有効化判定.
     */
    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * ステータス変更通知用のリスナーを設定.
     *
     * @param listener リスナー.
     */
    void setOnBusRouteChangeListener(NTOnBusRouteStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    /**
     * 表示可能なバスタイプの設定
     *
     * @param typeSet 表示指定のタイプセット。ない場合は表示しない。
     */
    public void setShowTypeSet(Set<TrafficTypes.BusType> typeSet) {
        synchronized (mShowCourseTypeSet) {
            // Clearing happens first, so a null argument leaves no types shown. That path returns
            // from inside the lock before update, so it sends no notification, while an empty set
            // does.
            mShowCourseTypeSet.clear();
            if (typeSet == null) {
                return;
            }
            mShowCourseTypeSet.addAll(typeSet);
        }
        // 表示フィルタリングのみの変更通知
        update(false);
    }

    /**
     * 表示可能なバスタイプの設定
     *
     * @param type 帯状路線の指定のバスタイプ。指定のバスタイプのみが表示対象になる。
     */
    public void setShowTypes(TrafficTypes.BusType... type) {
        // The varargs are copied into a set, so duplicates collapse. Calling it with no arguments
        // shows nothing and still notifies.
        setShowTypeSet(new HashSet<>(Arrays.asList(type)));
    }

    /**
     * バス路線表示フラグの設定
     *
     * @param isVisible 表示状態.
     */
    public void setVisible(boolean isVisible) {
        // An unchanged value returns early, so repeated calls raise no notifications.
        if (mIsVisible == isVisible) {
            return;
        }
        mIsVisible = isVisible;
        // 表示非表示に関しては新しくリクエストを送る必要はない
        update(false);
    }

    /**
     * ズーム値の設定
     *
     * @param range 設定するズーム値.
     */
    public void setZoomRange(FloatRange range) {
        // A first call, while the range is still null, always stores and notifies. A copy is
        // stored, so later changes to the caller's range object do not alter this condition.
        if (mZoomRange == null || !mZoomRange.equals(range)) {
            mZoomRange = new FloatRange(range);
            // ズーム設定に関しては新しくリクエストを送る必要はない
            update(false);
        }
    }

    /**
     * Nullのコンディション.
     */
    private static class NTBusRouteNullCondition extends NTBusRouteCondition {
        /**
         * The single shared instance that createNullCondition returns.
         */
        static final NTBusRouteCondition NULL_CONDITION = new NTBusRouteNullCondition();

        private NTBusRouteNullCondition() {
            super();
        }

        @Override
        public Set<TrafficTypes.BusType> getRequestCourseTypeSet() {
            return null;
        }

        @Override
        public Set<TrafficTypes.BusType> getShowCourseTypeSet() {
            return null;
        }

        @Override
        public boolean isValid() {
            return false;
        }

        @Override
        public final boolean isValidZoom(float zoomLevel) {
            return false;
        }

        @Override
        public final boolean isVisible() {
            return false;
        }

        /**
         * Ignoring the listener means the null condition never sends notifications.
         */
        @Override
        void setOnBusRouteChangeListener(NTOnBusRouteStatusChangeListener listener) {
            // nothing to do.
        }
    }
}
