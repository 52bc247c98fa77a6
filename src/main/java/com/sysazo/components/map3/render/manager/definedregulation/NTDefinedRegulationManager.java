/*
 * Draws defined traffic regulations on the map as stroked multi-segments plus image labels, driven
 * by a condition object and the camera. Each updateCamera first applies pending condition changes,
 * then clears everything if the manager is disabled or the condition can't show anything.
 * Otherwise it resolves the request date to a detail date and asks the helper for data on each
 * visible mesh code. Shown items are kept as a set and diffed each frame against the helper's
 * cache, while clearCache resets the request ID, removes shown items and empties the helper cache.
 * Most methods synchronize on the manager because the helper listener, condition listener and
 * timer receiver reach in through callbacks.
 */
package com.sysazo.components.map3.render.manager.definedregulation;

import com.sysazo.components.map3.options.access.loader.INTDefinedRegulationLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.render.manager.calender.type.NTMapDetailDate;
import com.sysazo.components.map3.render.manager.definedregulation.helper.NTDefinedRegulationHelper;
import com.sysazo.components.map3.render.manager.definedregulation.type.NTDefinedRegulationItem;
import com.sysazo.components.map3.render.ndk.NTNvCamera;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.segment.DefinedRegulationLayer;

import map.label.LabelLayer;
import map.label.RegulationLabel;

import animator.MapFacade;

import app.map.MapLayerController;
import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.layer.StrokeSolidStyle;
import app.layer.StrokeStyle;

import app.layer.HolidayLayer;

import app.eventbus.EventBus;
import app.eventbus.MeshCodeParser;
import app.eventbus.TimerAction;

import callout.TrafficTypes.ClosureType;
import callout.TrafficTypes.RegulationType;
import callout.UpdateMode;

public class NTDefinedRegulationManager extends NTAbstractGLManager {
    /**
     * Below this tile zoom nothing is drawn, whatever the condition's zoom range allows.
     */
    private static final float SHOW_MIN_ZOOM_LEVEL = 8;

    /**
     * Widths are multiplied by screen density in init before the styles are built.
     */
    private static final float OUTLINE_WIDTH = 5.3f;
    private static final int OUTLINE_COLOR = 0xFFFFFF;

    private static final float INLINE_WIDTH = 3.5f;
    private static final int INLINE_COLOR = 0x282828;

    //規制情報を取得するコアHandler
    private final NTDefinedRegulationHelper mHelper;
    private DefinedRegulationLayer mDefinedRegulationLayer;
    private LabelLayer mImageLabelLayer;
    private HolidayLayer mCalenderHandler;

    /**
     * Means no request is active; updateDefinedRegulation replaces it with a System.nanoTime value
     * before asking the helper.
     */
    private static final int NO_REQUEST_ID = -1;

    private NTDefinedRegulationCondition mCondition;
    /**
     * Pending condition change, set by setCondition and the condition listener and consumed by
     * checkConditionUpdate on the next camera update.
     */
    private UpdateMode mConditionState;

    private Date mRequestDate;
    private NTMapDetailDate mDetailDate;

    private boolean mIsEnabled;
    private boolean mClickable;
    /**
     * Set by setClickable and the hourly timer so that the next updateDefinedRegulation clears the
     * cache once, at a zoom that can show items.
     */
    private boolean mIsRequireClearCache;
    private boolean mIsRealTime; //リアルタイム表示しているかどうか

    private long mRequestId;
    /**
     * Items whose labels and segments are on the layers now; the add and remove sets are scratch
     * sets reused every frame for the diff.
     */
    private Set<NTDefinedRegulationItem> mShowItemList;
    private Set<NTDefinedRegulationItem> mAddItemList;
    private Set<NTDefinedRegulationItem> mRemoveItemList;
    private MapFacade.MapLabelListener mOnClickListener;

    private List<StrokeStyle> mStrokeStyleList;

    /**
     * Registered in onStart for the hourly timer action; it refreshes the request date only in
     * real-time mode, so a date set by the user stays fixed.
     */
    private EventBus.EventReceiver mLocalBroadcastReceiver = new EventBus.EventReceiver() {
        @Override
        public void onReceive() {
            if (mIsRealTime) {//リアルタイム時のみ時間更新処理で規制情報を再取得
                requestDateUpdate();
            }
        }
    };

    public NTDefinedRegulationManager(MapLayerController glContext, INTDefinedRegulationLoader definedRegulationLoader) {
        super(glContext);
        mHelper = new NTDefinedRegulationHelper(glContext, createDefinedRegulationManagerListener(), definedRegulationLoader);
        this.mConditionState = UpdateMode.NONE;
        // Starts with a null condition and disabled, so nothing shows until a valid condition is
        // set and setEnabled(true) is called.
        this.mCondition = NTDefinedRegulationCondition.createNullCondition(glContext);
        this.mIsEnabled = false;
        this.mClickable = false;
        this.mRequestId = NO_REQUEST_ID;
        this.mShowItemList = new HashSet<>();
        this.mAddItemList = new HashSet<>();
        this.mRemoveItemList = new HashSet<>();
        this.mRequestDate = null;
        this.mDetailDate = null;
        mStrokeStyleList = new ArrayList<>();
        this.mIsRequireClearCache = false;
        this.mIsRealTime = false;
    }

    @Override
    public void init() {
        // Layers and the calendar handler are fetched only here, so init has to run before any
        // camera update that draws.
        mDefinedRegulationLayer = getGLLayerHelper().getDefinedRegulationLayer();
        mImageLabelLayer = getGLLayerHelper().getLabelLayer();
        mCalenderHandler = mMapGLContext.getPrimaryListener();

        // Example: at density 2.0 the outline width is 10.6 and the inline width 7.0.
        final float density = mMapGLContext.getResources().getDisplayMetrics().density;
        mStrokeStyleList.add(new StrokeSolidStyle(OUTLINE_WIDTH * density, OUTLINE_COLOR));
        mStrokeStyleList.add(new StrokeSolidStyle(INLINE_WIDTH * density, INLINE_COLOR));
        mDefinedRegulationLayer.setStrokeStyleList(mStrokeStyleList);
    }

    @Override
    public synchronized void onDestroy() {
        clearCache();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        mMapGLContext.addGestureListener(mLocalBroadcastReceiver, TimerAction.ACTION_UPDATE_TIMER_INTERVAL_HOUR);

        super.onStart();
    }

    @Override
    public void onStop() {
        // Shown items are cleared first; an IllegalArgumentException from removing the receiver is
        // swallowed so super.onStop still runs.
        clearCache();
        try {
            mMapGLContext.removeGestureListener(mLocalBroadcastReceiver);

        } catch (IllegalArgumentException e) {
            //ignore
        }

        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onUnload() {

        super.onUnload();
    }

    @Override
    public synchronized void updateCamera(GraphicContext gl, final RenderContext glContext) {
        // Pending changes are applied first so mRequestDate and mDetailDate reflect the latest
        // condition before they are used below.
        checkConditionUpdate();//条件に変更があったかチェック
        // A disabled manager or an unusable condition removes everything drawn and resets the
        // request on every frame.
        if (!mIsEnabled || !isValidCondition()) {
            clearCache();
            return;
        }

        // The detail date is looked up lazily, once per request date; checkConditionUpdate and
        // requestDateUpdate null it to force a new lookup, and if mRequestDate is null it stays
        // null and updateDefinedRegulation returns early.
        if (mDetailDate == null) {
            if (mRequestDate != null) {
                mDetailDate = mCalenderHandler.getDetailDate(mRequestDate);
            }
        }
        updateDefinedRegulation(gl, glContext);
    }

    private NTDefinedRegulationManagerListener createDefinedRegulationManagerListener() {
        // Each callback is synchronized on this listener object rather than the manager;
        // notifyUpdateMetadata still takes the manager lock through clearCache.
        return new NTDefinedRegulationManagerListener() {
            @Override
            public synchronized boolean isDefinedRegulationClickable() {
                return mClickable;
            }

            @Override
            public synchronized Map<RegulationType, Integer> getRegulationIconMap() {
                // Reads whichever condition is current, so the null condition yields an empty map.
                return mCondition.getDefinedRegulationIconMap();
            }

            @Override
            public synchronized NTDefinedRegulationBikeSetting getBikeSetting() {
                return mCondition.getBikeSetting();
            }

            @Override
            public synchronized Set<ClosureType> getRegulationCategoryList() {
                return mCondition.getRequestRegulationCategoryList();
            }

            @Override
            public synchronized void notifyUpdateMetadata() {
                clearCache();
            }

            @Override
            public synchronized void notifyStatusUpdate() {
                invalidate();
            }

            @Override
            public synchronized void onDefinedRegulationLabelClick(RegulationLabel label) {
                if (mOnClickListener != null) {
                }
            }
        };
    }

    public synchronized void setCondition(NTDefinedRegulationCondition condition) {
        // Passing the current instance does nothing.
        if (mCondition == condition) {
            return;
        }

        // The old condition's listener is detached so its later changes no longer mark this
        // manager, and REFRESH makes the next camera update recompute dates and clear the cache.
        mCondition.setOnStatusChangeListener(null);
        mConditionState = UpdateMode.REFRESH;
        if (condition != null) {
            condition.setOnStatusChangeListener(new NTDefinedRegulationCondition.NTOnDefinedRegulationStatusChangeListener() {
                @Override
                public void onChangeStatus(boolean isRefresh) {

                    // isRefresh forces REFRESH; otherwise the state becomes UPDATE only when its
                    // code is lower than UPDATE's, so a higher pending state is kept.
                    synchronized (NTDefinedRegulationManager.this) {
                        if (isRefresh) {
                            mConditionState = UpdateMode.REFRESH;
                        } else {
                            if (mConditionState.code < UpdateMode.UPDATE.code) {
                                mConditionState = UpdateMode.UPDATE;
                            }
                        }
                    }
                    // invalidate runs after the lock is released.
                    invalidate();
                }
            });
        } else {
            // Null is replaced by a fresh null condition so mCondition is never null and its
            // getters stay callable.
            condition = NTDefinedRegulationCondition.createNullCondition(mMapGLContext);
        }
        mCondition = condition;
        invalidate();
    }

    /**
     * 規制レイヤーの表示・非表示を設定
     *
     * @param isEnable true : 表示, false : 非表示
     */
    public synchronized void setEnabled(boolean isEnable) {
        if (mIsEnabled == isEnable) {
            return;
        }
        mIsEnabled = isEnable;
        invalidate();
    }

    /**
     * 規制レイヤーの表示・非表示状態を取得
     *
     * @return true : 表示状態, false : 非表示状態
     */
    public synchronized boolean isEnable() {
        return mIsEnabled;
    }

    public synchronized void setOnClickListener(MapFacade.MapLabelListener listener) {
        mOnClickListener = listener;
        // A non-null listener turns clicking on, null turns it off.
        setClickable(listener != null);
    }

    /**
     * クリックイベントの有効/無効を切り替えます
     *
     * @param clickable true の場合クリックイベントが有効
     */
    public synchronized void setClickable(boolean clickable) {
        if (mClickable == clickable) {
            return;
        }
        this.mClickable = clickable;
        // Labels get their pinned flag only when added, so shown labels must be cleared and added
        // again for the new clickable value to take effect.
        mIsRequireClearCache = true;
        invalidate();
    }

    /**
     * 条件が正しく規制の表示が可能かチェック
     *
     * @return true : 表示可能, false : 表示不可能
     */
    private boolean isValidCondition() {
        // All four must hold; an empty category set or icon map counts as nothing to show, and the
        // null condition already fails at isValid.
        return mCondition.isValid() && mCondition.isVisible()
                && !mCondition.getRequestRegulationCategoryList().isEmpty()
                && !mCondition.getDefinedRegulationIconMap().isEmpty();
    }

    /**
     * ユーザーの入力した条件に変化があったかチェック
     */
    private void checkConditionUpdate() {
        // Only REFRESH resets dates and cache below; UPDATE just needs a redraw, and either way
        // the state returns to NONE.
        if (mConditionState == UpdateMode.NONE) {
            return;
        }
        if (mConditionState == UpdateMode.REFRESH) {
            // A set date turns real-time mode off; the request date and detail date change only
            // when equals reports a different date, so a new Date object with the same time keeps
            // the resolved detail date.
            if (mCondition.getRequestDate() != null) {
                // 時間指定されている場合
                if (mIsRealTime) {
                    mIsRealTime = false;
                }
                if (mRequestDate == null || !mCondition.getRequestDate().equals(mRequestDate)) {
                    mRequestDate = mCondition.getRequestDate();
                    mDetailDate = null;
                }
            } else {
                // 時間指定が無い場合はリアルタイム表示
                if (!mIsRealTime) {
                    mIsRealTime = true;
                    mDetailDate = null;
                    mRequestDate = new Date();
                }
            }
            // Every REFRESH drops cached data and shown items, even when the date is unchanged,
            // since a category change also triggers REFRESH.
            clearCache();
        }
        mConditionState = UpdateMode.NONE;
    }

    private synchronized void requestDateUpdate() {
        // Moving the date forward and nulling the detail date makes the next camera update look
        // the date up again, and the flag clears the old items there.
        mRequestDate = new Date();
        mDetailDate = null;
        mIsRequireClearCache = true;
        invalidate();
    }

    /**
     * キャッシュデータ、リクエストIDやスクリーンに表示されている規制を消します
     */
    private synchronized void clearCache() {
        // Resetting the ID makes the next update start a new request with a new nanoTime value.
        mRequestId = NO_REQUEST_ID;
        clearShowItems();
        mHelper.clearCache();
    }

    private synchronized void clearShowItems() {
        if (mShowItemList.isEmpty()) {
            return;
        }
        // Each shown item's labels and multi-segment are removed from their layers before the set
        // is emptied.
        for (NTDefinedRegulationItem item : mShowItemList) {
            for (RegulationLabel label : item.getLabelList()) {
                mImageLabelLayer.removeLabel(label);
            }
            mDefinedRegulationLayer.removeMultiSegment(item.getMultiSegment());
        }
        mShowItemList.clear();
    }

    private void updateDefinedRegulation(GraphicContext gl, RenderContext context) {
        final NTNvCamera camera = context.getCamera();
        final float zoomLevel = camera.getTileZoomLevel();
        // Out-of-range zoom hides items but keeps the cache and request ID, so zooming back in can
        // reuse cached data.
        if (zoomLevel < SHOW_MIN_ZOOM_LEVEL || !mCondition.isValidZoom(zoomLevel)) {
            // 最低ズームレベルを切っていたら描画しない
            clearShowItems();
            return;
        }

        // A deferred clear from setClickable or the timer happens here, after the zoom check, so
        // it waits until items can be shown.
        if (mIsRequireClearCache) {
            clearCache();
            mIsRequireClearCache = false;
        }

        // Without a detail date nothing is requested, and shown items stay as they are.
        if (mDetailDate == null) {
            return;
        }
        // One ID per request cycle, kept across frames until clearCache resets it.
        if (mRequestId == NO_REQUEST_ID) {
            mRequestId = System.nanoTime();
        }
        // The camera's mesh scale is narrowed by convertRequestScale before mesh codes for the
        // visible area are extracted.
        final int scale = convertRequestScale(camera.getMeshScale());
        // 現在表示域のメッシュコードを全て取得
        List<String> meshCodeList = MeshCodeParser.extractCodes(context.getMeshArray(), scale);
        // 現在表示域の規制をキャッシュする
        mHelper.update(mRequestId, meshCodeList, mDetailDate);

        // Every shown item starts as a removal candidate, and every item the helper has cached for
        // a visible mesh is collected for adding.
        mRemoveItemList.clear();
        mRemoveItemList.addAll(mShowItemList);
        mAddItemList.clear();
        for (String meshCode : meshCodeList) {
            NTDefinedRegulationItem item = mHelper.getCacheData(meshCode);
            // Meshes with no cached item are skipped this frame.
            if (item == null) {
                continue;
            }

            mAddItemList.add(item);
        }

        // Afterwards the remove set holds shown items no longer visible and the add set holds
        // newly visible items; items in both stay on the layers untouched. Example: shown {A, B}
        // and visible {B, C} give remove {A} and add {C}.
        mRemoveItemList.removeAll(mAddItemList);
        mAddItemList.removeAll(mShowItemList);
        // 消す
        for (NTDefinedRegulationItem item : mRemoveItemList) {
            for (RegulationLabel label : item.getLabelList()) {
                mImageLabelLayer.removeLabel(label);
            }
            mDefinedRegulationLayer.removeMultiSegment(item.getMultiSegment());
        }

        for (NTDefinedRegulationItem item : mAddItemList) {
            for (RegulationLabel label : item.getLabelList()) {
                // The pinned flag follows the clickable flag as it is when the label is added.
                label.setPinned(mClickable);
                mImageLabelLayer.addLabel(label);
            }
            mDefinedRegulationLayer.addMultiSegment(item.getMultiSegment());
        }
        // Applying the diff keeps the shown set matching what is on the layers.
        mShowItemList.removeAll(mRemoveItemList);
        mShowItemList.addAll(mAddItemList);
    }

    /**
     * 2 or more becomes 2, and 0 or 1 becomes 0, while negatives pass through unchanged; for
     * example 3 gives 2, 1 gives 0 and -1 stays -1.
     */
    private int convertRequestScale(int scale) {
        if (scale >= 2) {
            scale = 2;
        } else if (scale >= 0) {
            scale = 0;
        }
        return scale;
    }
}
