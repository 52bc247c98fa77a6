/*
 * Sends map requests through a shared MapRequestQueue and keeps a back-off window after errors.
 * Each request is tagged with this loader so the loader's requests can be cancelled together.
 * onRequestError turns a VolleyError into an NTRequestResult, and onEndMapRequest feeds a result
 * into the window: FAILURE grows the wait quadratically with random jitter up to four minutes,
 * NO_CONNECTION sets two seconds, TIMEOUT sets ten seconds, and a SUCCESS after the wait has
 * passed clears everything. checkRequestable reports whether the wait since the last recorded
 * failure is over. A registered listener hears of each non-cancelled outcome.
 */
package com.sysazo.components.map3.options.access.loader.online;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.List;

import app.http.HeadersProvider;
import app.http.ParamsProvider;

import map.request.BaseMapRequest;
import map.request.MapRequestQueue;
import map.request.PrioritizedMapRequest;
import map.request.PrioritizedRequest;

/**
 * 通信用ローダー.
 */
public abstract class NTAbstractOnlineLoader {

    /** タイムアウト時のインターバル. */
    private static final long TIMEOUT_INTERVAL = 10 * 1000;
    /** 通信失敗時の最大インターバル. */
    private static final long FAILURE_INTERVAL_MAX = 4 * 60 * 1000;
    /** 通信失敗時の最小インターバル. */
    private static final long FAILURE_INTERVAL_MIN = 2 * 1000;



    /** 通信失敗時刻の初期値. */
    private static final long DEFAULT_FAILURE_TIME = 0;
    /** インターバルの初期値. */
    private static final long DEFAULT_INTERVAL = 0;

    /**
     * リクエスト結果.
     */
    public enum NTRequestResult {
        /** 成功. */
        SUCCESS,

        /** 失敗. */
        FAILURE,

        /** 接続エラー. */
        NO_CONNECTION,

        /** タイムアウト. */
        TIMEOUT,

        /** キャンセル. */
        CANCEL,
    }


    protected final Context mContext;
    protected final HeadersProvider mWebHeaderListener;
    protected final ParamsProvider mWebQueryListener;

    private final MapRequestQueue mRequestHandler;

    /**
     * Time in milliseconds of the failure that opened the current window; 0 means no failure is
     * pending, which checkRequestable treats as requestable.
     */
    private long mLastFailureTime;
    /**
     * Failures counted since the last reset; only failures arriving after the current window has
     * passed are counted, and this count drives the quadratic growth.
     */
    private int mFailureCount;
    /**
     * Milliseconds to wait after mLastFailureTime before the next request is allowed.
     */
    private long mRequestInterval;

    private NTOnMapRequestResultListener mOnRequestResultListener;

    /**
     * コンストラクタ.
     *
     * @param context 各種リソースの読み込みで使用したい為のコンテキスト
     * @param requestHandler リクエストをプールするキュー
     * @param webHeaderListener WebHeaderリスナー
     */
    public NTAbstractOnlineLoader(final Context context, final MapRequestQueue requestHandler, final HeadersProvider webHeaderListener) {
        // Passes a null ParamsProvider, so mWebQueryListener stays null for loaders built this
        // way.
        this(context, requestHandler, webHeaderListener, null);
    }

    /**
     * コンストラクタ.
     *
     * @param context 各種リソースの読み込みで使用したい為のコンテキスト
     * @param requestHandler リクエストをプールするキュー
     * @param webHeaderListener WebHeaderリスナー
     * @param webQueryListener WebQueryリスナー
     */
    public NTAbstractOnlineLoader(final Context context, final MapRequestQueue requestHandler, final HeadersProvider webHeaderListener, final ParamsProvider webQueryListener) {
        mContext = context;
        mRequestHandler = requestHandler;
        mWebHeaderListener = webHeaderListener;
        mWebQueryListener = webQueryListener;
        // Starts with no failure recorded, so checkRequestable returns true until the first error.
        resetFailureCounters();
    }

    /**
     * 通信失敗時間とインターバルを基に、次回リクエストの為のインターバル時間を算出.
     */
    private synchronized void calcFailureInterval() {
        long currentTime = System.currentTimeMillis();
        // Errors arriving while the current window is still open are ignored, so a burst of
        // failing requests counts as one failure.
        if (mRequestInterval <= currentTime - mLastFailureTime) {
            mLastFailureTime = currentTime;
            // The increment is count squared times 1000 ms times a random factor in [1, 2): the
            // first failure adds 1000 to 1999 ms, the second 4000 to 7999 ms, so after two
            // failures the wait is about 5 to 10 seconds.
            mFailureCount++;

            // At the cap the count and failure time are still updated, which restarts a full
            // four-minute window from now.
            if (mRequestInterval >= FAILURE_INTERVAL_MAX) {
                return;
            }

            // 通信失敗時のリクエストの時間をインターバル-二次曲線を用いて算出
            long retryMillis = mFailureCount * mFailureCount * 1000;
            // retryMillis を1から2倍の乱数で乗算
            long nextRetryMillis = retryMillis + (long) (Math.random() * retryMillis);

            // 現在のインターバルに加算
            mRequestInterval += nextRetryMillis;

            // 通信再接続のタイミングが4分以上になった場合は4分とする
            if (mRequestInterval > FAILURE_INTERVAL_MAX) {
                // The increment is added to whatever interval is current, so after a timeout has
                // set it to 10 seconds a later failure grows on top of that; the clamp keeps the
                // total at 240000 ms.
                mRequestInterval = FAILURE_INTERVAL_MAX;
            }
        }
    }

    /**
     * 接続エラー時、次回リクエストの為のインターバル時間を算出.
     */
    private synchronized void calcNoConnectionInterval() {
        long currentTime = System.currentTimeMillis();
        if (mRequestInterval <= currentTime - mLastFailureTime) {
            mLastFailureTime = currentTime;
            // Replaces rather than adds to the interval and leaves mFailureCount unchanged, so a
            // later FAILURE resumes growth from the count already reached.
            mRequestInterval = FAILURE_INTERVAL_MIN;
        }
    }

    /**
     * 通信成功時の通信インターバル時間を算出.
     */
    private void calcSuccessInterval() {
        long currentTime = System.currentTimeMillis();
        // A success inside the window leaves the counters alone; only one after the wait has
        // passed resets them. This method is reached only from the synchronized onEndMapRequest,
        // so it runs under the lock.
        if (mRequestInterval <= currentTime - mLastFailureTime) {
            // インターバル中の成功なので以降エラーが出ない限り不要
            resetFailureCounters();
        }
    }

    /**
     * タイムアウト時、次回リクエストの為のインターバル時間を算出.
     */
    private synchronized void calcTimeoutInterval() {
        long currentTime = System.currentTimeMillis();
        if (mRequestInterval <= currentTime - mLastFailureTime) {
            mLastFailureTime = currentTime;
            // Like the no-connection case, this overwrites the interval with a fixed value and
            // keeps the failure count.
            mRequestInterval = TIMEOUT_INTERVAL;
        }
    }

    /**
     * VolleyError からステータスコードを取得する.
     *
     * @param error VolleyError
     * @return ステータスコード
     */
    protected static int getHttpStatusCode(final VolleyError error) {
        if (error == null) {
            return 0;
        } else if (error.networkResponse == null) {
            return 0;
        } else {
            return error.networkResponse.statusCode;
        }
    }

    /**
     * リクエストが失敗した場合のインターバルカウンタ、カウント数、時間を初期化する.
     */
    private void resetFailureCounters() {
        mFailureCount = 0;
        mLastFailureTime = DEFAULT_FAILURE_TIME;
        mRequestInterval = DEFAULT_INTERVAL;
    }

    /**
     * 非対応. 常に例外を投げる.
     */
    public void addRequest(BaseMapRequest request) {
        // Throwing null raises a NullPointerException, so every call resolved to this overload
        // fails.
        throw null;
    }

    /**
     * リクエストを追加する.
     * @param request リクエスト
     */
    public void addRequest(final PrioritizedMapRequest request) {
        // The tag ties the request to this loader so cancelRequest can cancel these requests
        // through cancelByTag.
        request.setTag(this);
        mRequestHandler.addRequest(request);
    }

    /**
     * リクエストを追加する(優先度付き).
     * @param request リクエスト
     */
    public void addRequest(final PrioritizedRequest request) {
        request.setTag(this);
        mRequestHandler.addRequest(request);
    }

    /**
     * リクエストを追加する.
     * @param requestList リクエストリスト
     */
    public void addRequestList(final List<? extends PrioritizedMapRequest> requestList) {
        // Each request is tagged and queued in list order; a null list throws NullPointerException
        // at the loop.
        for (PrioritizedMapRequest request : requestList) {
            request.setTag(this);
            mRequestHandler.addRequest(request);
        }
    }

    /**
     * リクエストをキャンセルする.
     */
    public void cancelRequest() {
        mRequestHandler.cancelByTag(this);
    }

    /**
     * リクエストが可能か判定する.
     *
     * @return 判定結果
     */
    public boolean checkRequestable() {
        long requestInterval;
        long elapsed;

        synchronized (this) {
            // Zero is the reset value, so this returns before reading the clock. After a
            // no-connection error the interval is 2000, so this method returns false until 2000 ms
            // have elapsed.
            if (mLastFailureTime == 0) {
                return true;
            } else {
                requestInterval = mRequestInterval;
                elapsed = System.currentTimeMillis() - mLastFailureTime;
            }
        }
        // The comparison runs after the lock is released, using the values snapshotted inside it.
        return requestInterval <= elapsed;
    }

    /**
     * Clear OnMapRequestResultListener.
     */
    public void clearOnMapRequestResultListener() {
        mOnRequestResultListener = null;
    }

    /**
     * リクエストを破棄する.
     */
    public void destroyRequest() {
        // Calls cancelAll on the queue rather than cancelling by this loader's tag as
        // cancelRequest does.
        mRequestHandler.cancelAll();
    }

    /**
     * リクエスト完了時処理.
     *
     * @param result リクエスト結果
     */
    public synchronized void onEndMapRequest(final NTRequestResult result) {
        // Cancellations change no window state and are not reported to the listener. A null result
        // passes this check and then makes the switch throw NullPointerException.
        if (result == NTRequestResult.CANCEL) {
            return;
        }

        switch (result) {
            case SUCCESS:
                calcSuccessInterval();
                break;
            case FAILURE:
                calcFailureInterval();
                break;
            case NO_CONNECTION:
                calcNoConnectionInterval();
                break;
            case TIMEOUT:
                calcTimeoutInterval();
                break;

            default:
                break;
        }

        // Read once into a local so the null check and the call use the same reference even if the
        // listener is cleared meanwhile.
        NTOnMapRequestResultListener resultListener = mOnRequestResultListener;
        if (resultListener != null) {
            if (result == NTRequestResult.SUCCESS) {
                resultListener.onRequestSuccess();
            } else {
                // NO_CONNECTION, TIMEOUT and FAILURE are all reported as onRequestFailure.
                resultListener.onRequestFailure();
            }
        }
    }

    /**
     * リクエストのキャンセル時の処理. 実装する場合はオーバライドする.
     *
     * @return リクエスト結果
     */
    protected NTRequestResult onRequestCancel() {
        return NTRequestResult.CANCEL;
    }

    /**
     * リクエストエラー発生時の結果を返す. 実装する場合はオーバライドする.
     *
     * @param error VolleyError
     * @return リクエスト結果
     */
    protected NTRequestResult onRequestError(final VolleyError error) {
        // A null error fails both instanceof checks and maps to FAILURE, as does any other error
        // type.
        if (error instanceof NoConnectionError) {
            return NTRequestResult.NO_CONNECTION;
        } else if (error instanceof TimeoutError) {
            return NTRequestResult.TIMEOUT;
        }

        return NTRequestResult.FAILURE;
    }

    /**
     * Set OnMapRequestResultListener.
     *
     * @param resultListener 結果通知リスナー
     */
    public void setOnMapRequestResultListener(final NTOnMapRequestResultListener resultListener) {
        mOnRequestResultListener = resultListener;
    }

}
