/*
 * Keeps a set of clustering conditions and runs clustering one task at a time on a single
 * background thread. Each pass also syncs the marker layer so it shows the leader and unclustered
 * markers of every stored result. Adding, removing or changing a condition only records it and
 * calls invalidate, and the real work happens in updateCamera. That method applies removals,
 * queues tasks, starts at most one task, and diffs the layer. Every condition is re-queued when
 * the zoom level is reported changed; otherwise only the changed conditions are. A finished task
 * stores its result under the manager lock and invalidates again, so the next pass starts the
 * following task.
 */
package com.sysazo.components.map3.render.manager.clustermarker;

import android.content.Intent;

import com.sysazo.components.map3.render.layer.marker.MapMarkerBase;
import com.sysazo.components.map3.render.layer.marker.MarkerItem;
import com.sysazo.components.map3.render.layer.marker.MarkerLayer;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.render.manager.clustermarker.tool.NTMarkerClusteringHelper;
import com.sysazo.components.map3.render.manager.clustermarker.tool.NTMarkerClusteringResult;
import com.sysazo.components.map3.render.manager.clustermarker.tool.NTMarkerClusteringTask;
import com.sysazo.components.map3.render.ndk.NTNvCamera;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.layer.LayerKind;
import app.map.MapLayerController;
import app.map.RenderContext;

import app.render.gl.GraphicContext;

/**
 * マーカーのクラスタリング処理を管理するマネージャクラスです。<br>
 * 条件付けされたクラスタ要素群のクラスタリング結果を地図上に表示・非表示を制御します。<br>
 */
public class NTClusterMarkerManager extends NTAbstractGLManager {

    /**
     * クラスタリング処理を行う処理クラス
     */
    private final NTMarkerClusteringHelper mClusteringHelper = new NTMarkerClusteringHelper(mMapGLContext);

    /**
     * 管理しているMarker
     */
    private final Set<MarkerItem> mRemoveMarkerSet = new HashSet<>();
    /**
     * The add and remove sets are scratch space used only inside updateLayer and emptied at its
     * end.
     */
    private final Set<MarkerItem> mAddMarkerSet = new HashSet<>();
    /**
     * Markers currently on the layer; it is the baseline for the diff in updateLayer.
     */
    private final Set<MarkerItem> mShowMarkerSet = new HashSet<>();

    /**
     * A single thread runs tasks one after another; mIsBusy is volatile because the worker thread
     * clears it.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private volatile boolean mIsBusy = false;

    /**
     * クラスタリング対象
     */
    private final Set<NTClusterMarkerCondition> mConditionSet = new HashSet<>();
    /**
     * Conditions whose clustering must be redone on the next updateCamera.
     */
    private final Set<NTClusterMarkerCondition> mUpdateRequiredConditionSet = new HashSet<>();
    /**
     * Removals wait here until updateCamera applies them under the same lock.
     */
    private final Set<NTClusterMarkerCondition> mRemoveConditionSet = new HashSet<>();
    /**
     * The latest result for each condition; updateLayer shows the union of these results.
     */
    private final Map<NTClusterMarkerCondition, NTClusterMarkerData> mClusterDataMap = new LinkedHashMap<>();

    private MarkerLayer mMarkerLayer;

    public NTClusterMarkerManager(MapLayerController mapLayerController) {
        super(mapLayerController);
    }

    /**
     * マーカーをすべて削除します。
     */
    private void clearAllMarker() {
        // With the map empty, updateLayer removes every marker currently shown.
        mClusterDataMap.clear();
        updateLayer();
    }

    /**
     * 条件が変更されている対象についての値を更新して条件を適用します。
     */
    private void tryUpdateCondition() {
        // Only one task runs at a time; the next one is polled on a later pass after the worker
        // clears this flag and invalidates.
        if (mIsBusy) {
            return;
        }
        final NTMarkerClusteringTask task = mClusteringHelper.pollTask();
        // Once onDestroy has shut down the executor, no further task is started.
        if (task == null || mExecutor.isShutdown()) {
            return;
        }
        mIsBusy = true;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                NTMarkerClusteringResult result = mClusteringHelper.createClusterMarkerDataFromTask(task);
                synchronized (NTClusterMarkerManager.this) {
                    // A result is discarded if it is null or its condition was removed while the
                    // task ran.
                    if (result != null && mConditionSet.contains(result.getCondition())) {
                        mClusterDataMap.put(result.getCondition(), result.getClusterData());
                    }
                }
                // The flag is cleared after the result is stored, so the pass triggered by
                // invalidate sees the new data.
                mIsBusy = false;
                invalidate();
            }
        });
    }

    /**
     * マーカーの表示状態を更新します。
     */
    private void updateLayer() {
        // 表示状態の変更をチェック
        mRemoveMarkerSet.clear();
        // For example, with {A,B} shown and {B,C} wanted, remove becomes {A} and add becomes {C},
        // leaving {B,C} shown.
        mRemoveMarkerSet.addAll(mShowMarkerSet);

        mAddMarkerSet.clear();
        for (NTClusterMarkerData data : mClusterDataMap.values()) {
            mAddMarkerSet.addAll(data.getLeaderMarkerSet());
            mAddMarkerSet.addAll(data.getRemainElementMarkerSet());
        }

        mRemoveMarkerSet.removeAll(mAddMarkerSet);
        mAddMarkerSet.removeAll(mShowMarkerSet);

        // 表示状態の変更を反映
        for (MapMarkerBase item : mRemoveMarkerSet) {
            mMarkerLayer.removeMarker(item);
        }
        for (MapMarkerBase item : mAddMarkerSet) {
            mMarkerLayer.addMarker(item);
        }

        // 表示状態を更新
        mShowMarkerSet.removeAll(mRemoveMarkerSet);
        mShowMarkerSet.addAll(mAddMarkerSet);
        
        mAddMarkerSet.clear();
        mRemoveMarkerSet.clear();

    }

    /**
     * クラスタリング対象を追加します。
     */
    public synchronized void addClusterMarkerCondition(NTClusterMarkerCondition condition) {
        mConditionSet.add(condition);
        condition.setOnClusterMarkerConditionChangeListener(new NTClusterMarkerCondition.NTOnClusterMarkerConditionChangeListener() {
            @Override
            public void onChangeStatus() {
                synchronized (NTClusterMarkerManager.this) {
                    // The lock guards this set, which updateCamera reads and clears.
                    mUpdateRequiredConditionSet.add(condition);
                }
                NTClusterMarkerManager.this.invalidate();
            }
        });
        // A newly added condition is queued for its first clustering.
        mUpdateRequiredConditionSet.add(condition);
        invalidate();
    }

    @Override
    public void init() {
        mMarkerLayer = getGLLayerHelper().getMarkerLayer();
    }

    @Override
    public void notifyHandlerEvent(LayerKind layerKind, Intent event) {
        super.notifyHandlerEvent(layerKind, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets a task that is already running finish but accepts no new ones.
        mExecutor.shutdown();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onUnload() {
        super.onUnload();
    }

    /**
     * クラスタリング対象を削除します。
     */
    public synchronized void removeClusterMarkerCondition(NTClusterMarkerCondition condition) {
        // Removal is deferred to updateCamera; detaching the listener stops further change notices
        // from queuing updates.
        mRemoveConditionSet.add(condition);
        condition.setOnClusterMarkerConditionChangeListener(null);
        invalidate();
    }

    @Override
    public synchronized void updateCamera(GraphicContext gc, RenderContext rc) {
        super.updateCamera(gc, rc);

        // クラスタリング対象の削除
        if (!mRemoveConditionSet.isEmpty()) {
            // Each removed condition loses its stored data, any pending update flag, and any
            // queued tasks.
            for (NTClusterMarkerCondition condition : mRemoveConditionSet) {
                mClusterDataMap.remove(condition);
                mConditionSet.remove(condition);
                mUpdateRequiredConditionSet.remove(condition);
                mClusteringHelper.removeClusteringTaskByCondition(condition);
            }
            mRemoveConditionSet.clear();
        }

        // 条件が空の場合処理を終了する
        if (mConditionSet.isEmpty()) {
            clearAllMarker();
            return;
        }

        // ズームレベル変更時はすべてのタスクを作成する
        NTNvCamera camera = rc.getCamera();
        // When updateZoomLevel returns true, every condition is re-queued with its previous data,
        // which is null if it has none yet.
        if (mClusteringHelper.updateZoomLevel((int) camera.getTileZoomLevel())) {
            for (NTClusterMarkerCondition condition : mConditionSet) {
                NTMarkerClusteringTask task = new NTMarkerClusteringTask(condition, mClusterDataMap.get(condition));
                mClusteringHelper.addClusteringTask(task);
                // 更新必須タスクから削除
                mUpdateRequiredConditionSet.remove(condition);
            }

            // 条件が変更されている場合はその対象のみを作成する
        } else {
            // Only the conditions changed since the last pass are queued, and the pending set is
            // then emptied.
            for (NTClusterMarkerCondition condition : mUpdateRequiredConditionSet) {
                NTMarkerClusteringTask task = new NTMarkerClusteringTask(condition, mClusterDataMap.get(condition));
                mClusteringHelper.addClusteringTask(task);
            }
            mUpdateRequiredConditionSet.clear();
        }

        // タスク処理
        tryUpdateCondition();

        // データからレイヤーアップデート
        updateLayer();
    }

}
