/*
 * Holds MapRequests in a pending list ordered from highest priority to lowest and hands them to a
 * RequestManager while fewer than four are counted as active. addRequest inserts the request,
 * cancels whatever no longer fits within the capacity chosen by ExecutorType, and then dispatches
 * at most one request. Each dispatched request reports its end through post, which frees its slot,
 * runs the given runnable on a four-thread pool and dispatches the next request. The pending list
 * and activeCount are shared state, guarded by this object's lock.
 */
package map.request;

import android.content.Context;

import com.sysazo.components.common.internal.net.volley.BaseWebRequest;
import com.sysazo.components.common.internal.net.volley.RequestManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * リクエストキュー.
 * 優先度付きキューとして動作する。
 * 待ち数が最大待ち数を超えた場合、優先度の低い実行待ちリクエストからキャンセルされる。
 *
 */
public class MapRequestQueue implements BaseWebRequest.EndRequestListener {

    /**
     * Counts requests handed to client whose end has not yet come back through post or been
     * subtracted by cancelByTag; dispatchNext stops at 4, the size of networkPool.
     */
    private int activeCount = 0;

    private final RequestManager client;

    /**
     * ネットワーク処理プール.
     */
    private final ExecutorService networkPool;

    /**
     * リクエストキャンセルプール.
     */
    private final ExecutorService cancelExecutor;

    /**
     * タイプ分け.
     */
    private ExecutorType type;

    /**
     * 実行待ち.
     */
    private LinkedList<MapRequest> pending;

    /**
     * 最大待ち数.
     */
    private int queueCapacity;

    /**
     * キューの最小容量.
     */
    private final int minQueueSize = 1;

    /**
     * キューの最大容量.
     */
    private final int maxQueueSize = 20;

    /**
     * コンストラクタ.
     *
     * @param context Context
     * @param type   キュー種別
     */
    public MapRequestQueue(final Context context, final ExecutorType type) {
        this.type = type;
        this.client = new RequestManager(context);
        this.networkPool = Executors.newFixedThreadPool(4);
        this.cancelExecutor = Executors.newSingleThreadExecutor();

        this.pending = new LinkedList<>();
        if (type == ExecutorType.MAIN) {
            // MAIN keeps a single waiting request. Adding NORMAL to [NORMAL] puts the newcomer
            // first and evicts the older one.
            queueCapacity = minQueueSize;
        } else {
            queueCapacity = maxQueueSize;
        }
    }

    /**
     * 次のリクエストを処理する.
     */
    private void dispatchNext() {
        // 最大スレッド数分のリクエストが処理されている場合
        if (activeCount >= 4)
            return;
        // 待ちリクエストが存在しない場合
        if (pending.size() == 0)
            return;
        // 処理状態に切り替える
        activeCount++;

        // リクエストを取り出して実行する
        BaseWebRequest request = (BaseWebRequest)pending.pollFirst();
        // The cast above requires every queued MapRequest to be a BaseWebRequest. Registering this
        // queue routes the request's end back through post, which releases the slot counted above.
        request.setEndRequestListener(this); // 終了時にスレッドを再利用
        client.add(request);
    }

    /**
     * 優先度に沿ってリクエストをキューに取り込む.
     *
     * @param request リクエスト
     * @return true: 取り込み成功/false:取り込み失敗(容量オーバー)
     */
    private boolean insertByPriority(MapRequest request) {
        final RequestPriority priority = request.getMapRequestPriority();
        // 無条件実行の場合
        if (priority == RequestPriority.FORCE || pending.size() == 0) {
            // FORCE requests, and any request arriving at an empty list, go to the head, so the
            // newest FORCE request runs before earlier ones.
            pending.addFirst(request);
            return true;
        }

        // 実行待ちリクエストが容量を上回っている場合、
        // 取り込むリクエストよりも現在の実行待ちリクエストの優先度の方が大きい場合は投入しない
        final MapRequest lastRequest = pending.getLast();
        // When the list is full, only a request ranking below the current tail is refused; an
        // equal one passes. With capacity 1 and [NORMAL], LOW is refused but NORMAL is admitted.
        if (pending.size() >= queueCapacity
            && priority.compareValue(lastRequest.getMapRequestPriority()) < 0) {
            return false;
        }

        // 優先順にソートされた位置に取り込む
        for (int i = 0; i < pending.size(); i++) {
            MapRequest mapRequest = pending.get(i);
            // Inserts before the first entry of equal or lower rank, so the list stays descending
            // and a newcomer goes ahead of its equals. Adding NORMAL to HIGH,NORMAL,LOW gives
            // HIGH,NORMAL(new),NORMAL,LOW.
            if (priority.compareValue(mapRequest.getMapRequestPriority()) >= 0) {
                pending.add(i, request);
                return true;
            }
        }

        // 最後端に取り込む
        pending.addLast(request);
        return true;
    }

    /**
     * リクエストスレッドを実行する.
     *
     * @param runnable 処理ラインナブル
     */
    @Override
    public synchronized void post(Runnable runnable) {
        if (networkPool.isShutdown())
            return;
        // 処理数を減らして処理中リクエストを更新する
        activeCount--;
        // プールで実行する
        networkPool.execute(runnable);
        // 次のリクエストを処理する
        dispatchNext();
    }

    /**
     * 実行リクエストに追加する.
     *
     * @param request リクエスト
     */
    public synchronized void addRequest(MapRequest request) {
        // リクエストがキューに格納されなかった場合キャンセルする
        if (!insertByPriority(request)) {
            // A refused request is cancelled at once on the caller's thread, unlike evicted
            // requests, which are cancelled through cancelExecutor.
            request.cancel();
            return;
        }

        // 待ちキューの容量を超えている場合
        while (pending.size() > queueCapacity) {
            // 最終キューの優先度が強制実行の場合は処理しない
            MapRequest lastRequest = pending.getLast();
            // FORCE entries are never evicted, so the list can stay above capacity while its tail
            // is FORCE.
            if (lastRequest.getMapRequestPriority() == RequestPriority.FORCE)
                break;

            // Each pass evicts only the tail. Its cancel is queued on cancelExecutor, while its
            // removal from pending happens immediately.
            cancelRequest(lastRequest);
            pending.remove(lastRequest);
        }

        // キューのリクエスト処理開始
        dispatchNext();
    }

    /**
     * 同一のタグのリクエストをキャンセルする.
     *
     * @param tag タグ
     */
    public synchronized void cancelByTag(Object tag) {
        // 実行待ちリクエスト内から対象のリクエストを削除する
        for (Iterator<MapRequest> iterator = pending.iterator(); iterator.hasNext(); ) {
            MapRequest queue = iterator.next();
            // Removing through the iterator avoids ConcurrentModificationException while the list
            // is being walked.
            if (queue.getTag().equals(tag)) {
                cancelRequest(queue);
                iterator.remove();
            }
        }

        // リクエストマネージャーのリクエストをキャンセル
        // A running request cancelled here never ends through post, so its slot is freed here;
        // the running requests of other tags keep theirs.
        activeCount -= client.cancel(tag);
    }

    public void cancelAll() {
        client.stop();
    }

    /**
     * リクエストをキャンセルする.
     * 別スレッドでキャンセルすることを目的とする。
     *
     * @param request キャンセル対象のリクエスト
     */
    public synchronized void cancelRequest(final MapRequest request) {
        // キャンセルExecutorが終了済みの場合
        if (cancelExecutor.isShutdown())
            return;
        // 別スレッドに回す
        cancelExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the single cancel thread, so cancels happen one at a time, in submission
                // order and outside this queue's lock. For PrioritizedMapRequest and
                // PrioritizedRequest, their OnCancelListener also fires on this thread.
                request.cancel();
            }
        });
    }
}
