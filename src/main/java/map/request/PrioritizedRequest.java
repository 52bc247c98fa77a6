/*
 * Same priority and cancel-listener handling as PrioritizedMapRequest, built on ZipRequest instead
 * of BaseWebRequest. Priority starts at NORMAL, cancel notifies the optional listener after the
 * base cancellation, and the retry policy is fixed at construction. MapRequestQueue casts each
 * dispatched request to BaseWebRequest, so it can queue this type only if ZipRequest is a
 * BaseWebRequest.
 */
package map.request;

import app.http.HeadersProvider;

import com.android.volley.DefaultRetryPolicy;
import com.sysazo.components.common.internal.net.volley.BaseWebRequest;
import com.sysazo.components.common.internal.net.volley.ZipRequest;

/**
 * 優先度つきの基底リクエストクラス.
 * MapRequestQueueに登録されるリクエストではこのクラスの継承クラスを使用する。
 *
 */
public abstract class PrioritizedRequest<T> extends ZipRequest<T> implements MapRequest {
    /**
     * Read by MapRequestQueue only when the request is inserted, so set it before addRequest.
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
    public PrioritizedRequest(final String url, final HeadersProvider headersProvider, final BaseWebRequest.SuccessListener<T> successListener, final BaseWebRequest.ErrorListener errorListener, final OnCancelListener onCancelListener) {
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
        // Base cancellation happens first, so the request is already cancelled when the listener
        // is told. From MapRequestQueue, this runs on its cancel thread.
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
        this.mPriority = priority;
    }
}
