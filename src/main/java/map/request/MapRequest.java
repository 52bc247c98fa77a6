/*
 * Contract that MapRequestQueue relies on to order, group by tag and cancel the requests it holds.
 */
package map.request;

/**
 * MapApp用のリクエストのインターフェース.
 *
 */
public interface MapRequest {

    /**
     * Must not return null for a queued request, because cancelByTag calls equals on it.
     */
    Object getTag();

    /**
     * リクエストをキャンセルする.
     */
    void cancel();

    /**
     * キャンセルリスナー.
     */
    interface OnCancelListener {
        /**
         * キャンセルされた場合にコールされる.
         */
        void onCancel();
    }

    /**
     * リクエストの優先度を返す.
     */
    RequestPriority getMapRequestPriority();

}
