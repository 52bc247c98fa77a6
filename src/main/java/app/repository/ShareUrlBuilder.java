package app.repository;

import com.sysazo.travel.constants.FeedbackType;
import com.sysazo.travel.data.server.mocha.SpotData;

import kotlin.coroutines.Continuation;

/**
 * buildSpotUrl and toShortLink return strings directly. fetchShortLink and fetchShareText are
 * suspending forms whose results come back through the continuation.
 */
public interface ShareUrlBuilder {
    /**
     * 指定されたスポットの共有URLを作成します。
     */
    String buildSpotUrl(SpotData spot);

    /**
     * 指定されたURLを短縮URLに変換します。
     * @param fullUrl 短縮対象の完全URL。
     * @return 短縮後のURL。
     */
    String toShortLink(String fullUrl);


    /**
     * コルーチン版: 指定されたURLを短縮URLに変換します。
     *
     * @param url 短縮対象のURL
     * @param continuation コルーチンのContinuation
     * @return 短縮後のURL
     */
    Object fetchShortLink(String url, Continuation<? super String> continuation);

    /**
     * コルーチン版: 指定されたフィードバックタイプの共有テキストを取得します。
     *
     * @param type フィードバックタイプ
     * @param continuation コルーチンのContinuation
     * @return 共有用テキスト
     */
    Object fetchShareText(FeedbackType type, Continuation<? super String> continuation);
}
