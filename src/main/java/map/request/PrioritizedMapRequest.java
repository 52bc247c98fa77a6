/*
 * A BaseWebRequest that MapRequestQueue can order and dispatch. It carries a mutable priority,
 * starting at NORMAL, and an optional listener that cancel notifies after the base cancellation.
 * Every instance gets the same fixed retry policy at construction.
 */
package map.request;

import app.http.HeadersProvider;

import com.android.volley.DefaultRetryPolicy;
import com.sysazo.components.common.internal.net.volley.BaseWebRequest;

/**
 * 優先度つきの基底リクエストクラス.
 * MapRequestQueueに登録されるリクエストではこのクラスの継承クラスを使用する。
 *
 */
public abstract class PrioritizedMapRequest<T> extends BaseWebRequest<T> implements MapRequest {
    /**
     * Read by MapRequestQueue only when the request is inserted, so it should be set before
     * addRequest; changing it later does not move the request in the pending list.
     */
    private RequestPriority mPriority;
    private OnCancelListener mOnCancelListener;

    /**
     * コンストラクタ
     *
     * @param url              リクエストURL
     * @param headersProvider  ヘッダー生成処理
     * @param successListener  成功時リスナー
     * @param errorListener    エラー時リスナー
     * @param onCancelListener キャンセルリスナー
     */
    public PrioritizedMapRequest(final String url, final HeadersProvider headersProvider, final SuccessListener<T> successListener, final ErrorListener errorListener, final OnCancelListener onCancelListener) {
        super(url, headersProvider, successListener, errorListener);
        this.mPriority = RequestPriority.NORMAL;
        // May be null, in which case cancel skips the notification.
        this.mOnCancelListener = onCancelListener;
        // 常に1回リトライさせるように設定
        setRetryPolicy(new DefaultRetryPolicy(
                20000, // 20秒
                1, // 1回
                1.0F));
    }

    @Override
    public void cancel() {
        // Marks the request cancelled in the base class before the listener runs. When cancelled
        // by MapRequestQueue, this runs on its cancel thread.
        super.cancel();
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel();
        }
    }

    @Override
    public RequestPriority getMapRequestPriority() {
        return mPriority;
    }

    /**
     * リクエストの優先度を左右する.
     *
     * @param priority 変更後の優先度
     */
    public void setMapRequestPriority(RequestPriority priority) {
        // Takes effect for ordering only if called before the request is added to a queue.
        this.mPriority = priority;
    }
}
