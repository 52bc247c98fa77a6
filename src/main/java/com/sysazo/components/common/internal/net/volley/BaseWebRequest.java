/*
 * Base Volley request with caching off, extra headers taken from a HeadersProvider, and parsing
 * handed to subclasses through ResponseWrapper. Volley calls parseNetworkResponse, which wraps the
 * raw response and calls parseNTNetworkResponse. The parsed result then reaches deliverResponse,
 * and failures reach onErrorResponse. Both listeners wrap their callback in a Runnable and pass it
 * to the EndRequestListener, so onSuccess and onError run only once setEndRequestListener has been
 * called.
 */
package com.sysazo.components.common.internal.net.volley;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.http.HeadersProvider;
import app.http.SharedInstance;
import toolbox.ResponseParser;
import app.util.GzipUtil;

/**
 * Rest通信のベースクラスです
 * 
 * @param T 通信成功時に受け取ったデータの出力形式
 */
public abstract class BaseWebRequest<T> extends Request<T> {

    private static final String TAG = "b";

    private final byte[] mRequestBody;

    private final SuccessListener<T> mSuccessListener;

    private final ErrorListener mErrorListener;

    private final HeadersProvider mWebRequestListener;

    /**
     * コンストラクタ
     * 
     * @param url 通信するurl
     */
    public BaseWebRequest(String url, HeadersProvider headersProvider, SuccessListener<T> successListener, ErrorListener errorListener) {
        // A GET with no body, delegating to the full constructor.
        this(url, null, Method.GET, headersProvider, successListener, errorListener);
    }

    /**
     * コンストラクタ
     * 
     * @param url 通信するurl
     * @param requestBody リクエスト時のdataBody(POSTの時に入れるBodyなど)
     * @param method 通信のメソッド
     */
    public BaseWebRequest(String url, byte[] requestBody, int method, HeadersProvider headersProvider, SuccessListener<T> successListener, ErrorListener errorListener) {
        // The error listener goes to Volley, which calls onErrorResponse on failure. It is also
        // kept here so setEndRequestListener can reach it.
        super(method, url, errorListener);
        super.setShouldCache(false);
        mWebRequestListener = headersProvider;
        mSuccessListener = successListener;
        mErrorListener = errorListener;
        mRequestBody = requestBody;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return mRequestBody;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // Copied into a HashMap because Volley's default header map is an immutable empty map.
        // Provider headers then override any keys with the same name.
        final Map<String, String> headers = new HashMap<>(super.getHeaders());

        if (null != mWebRequestListener) {
            final Map<String, String> listenerHeaders = mWebRequestListener.getHeaders();
            if (null != listenerHeaders) {
                headers.putAll(listenerHeaders);
            }
        }

        // Runs on every header request, after the merge and before the map is returned.
        SharedInstance.getInstance().sync();
        return headers;
    }

    @Override
    final protected void deliverResponse(T response) {
        // mSuccessListener must be non-null. The result reaches onSuccess only through the
        // listener's EndRequestListener.
        mSuccessListener.onResponse(response);
    }

    @Override
    final protected Response<T> parseNetworkResponse(NetworkResponse arg0) {
        // Final, so every subclass parses through the wrapper, which handles Content-Encoding
        // decoding.
        return parseNTNetworkResponse(new ResponseWrapper(arg0));
    }

    protected abstract Response<T> parseNTNetworkResponse(ResponseWrapper networkResponse);

    public void setEndRequestListener(BaseWebRequest.EndRequestListener listener) {
        // Both listeners must be non-null and receive the same poster, so success and error
        // callbacks run through one EndRequestListener.
        mSuccessListener.setEndRequestListener(listener);
        mErrorListener.setEndRequestListener(listener);
    }

    /** 通信成功時のリスナ 
     *
     * @param T 通信成功時のレスポンスデータ型
     */
    public static abstract class SuccessListener<T> extends EndRequestNotifier {
        /**
         * 通信成功時コールバック
         * 
         * @param response 解析後のレスポンスデータ
         */
        public final void onResponse(final T response) {
            // onSuccess is deferred to the poster's thread or timing. If no EndRequestListener was
            // set, it is never called.
            onEndRequest(new Runnable() {
                @Override
                public void run() {
                    onSuccess(response);
                }
            });
        }
        /**
         * 通信成功時コールバック
         *
         * @param response 解析後のレスポンスデータ
         */
        public abstract void onSuccess(T response);
    }

    /** 通信失敗時のリスナ */
    public static abstract class ErrorListener extends EndRequestNotifier implements Response.ErrorListener {
        /**
         * 通信失敗時コールバック
         * 
         * @param error エラーデータ
         */
        @Override
        public final void onErrorResponse(final VolleyError error) {
            // onError follows the same rule as onResponse: it runs only if an EndRequestListener
            // has been set.
            onEndRequest(new Runnable() {
                @Override
                public void run() {
                    onError(error);
                }
            });
        }

        public abstract void onError(VolleyError error);
    }

    private static abstract class EndRequestNotifier {
        private BaseWebRequest.EndRequestListener mOnEndRequestListener;

        public void onEndRequest(Runnable task) {
            // With no listener set, the task is not run at all.
            if (mOnEndRequestListener != null) {
                mOnEndRequestListener.post(task);
            }
        }

        public void setEndRequestListener(BaseWebRequest.EndRequestListener listener) {
            mOnEndRequestListener = listener;
        }
    }
    /** 通信の終了時のリスナ */
    public interface EndRequestListener {
        /**
         * Implementations decide on which thread, and when, task.run() is called.
         */
        void post(Runnable task);
    }

    /** レスポンスデータに対するラッパー */
    public static class ResponseWrapper {
        /** 
         * volleyから渡されるレスポンスデータ 
         */
        private final NetworkResponse networkResponse;

        ResponseWrapper(NetworkResponse networkResponse) {
            this.networkResponse = networkResponse;
        }

        public Cache.Entry getCacheEntry() {
            // Derived by ResponseParser from the raw response headers.
            return ResponseParser.parseCacheEntry(networkResponse);
        }

        public byte[] getData() throws UnsupportedEncodingException {
            // For example, with no header or an empty one the raw bytes come back. "gzip" or
            // "GZIP" is gunzipped. Another value such as "br" throws, which ZipRequest turns into
            // a ParseError.
            final String contentEncoding = networkResponse.headers.get("Content-Encoding");
            if (TextUtils.isEmpty(contentEncoding)) {
                return networkResponse.data;
            } else if (contentEncoding.equalsIgnoreCase("gzip")) {
                return GzipUtil.gunzip(networkResponse.data);
            } else {
                throw new UnsupportedEncodingException("Unsupported Content-Encoding : " + contentEncoding);
            }
        }

        public Map<String, String> getHeaders() {
            return networkResponse.headers;
        }
    }
}
