/*
 * Base for requests whose response body is a zip archive. parseNTNetworkResponse calls
 * onParseStart first, records the response charset for getCharset, then decodes the body. Each
 * entry's name and bytes go to onParseEntry in archive order. getSuccessResponse is called only
 * after every entry is accepted, even when the archive has none.
 */
package com.sysazo.components.common.internal.net.volley;

import com.android.volley.ParseError;
import com.android.volley.Response;

import app.http.HeadersProvider;
import toolbox.ResponseParser;
import app.util.NtLog;
import app.util.PooledZipReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * zip通信のベースクラスです
 * 
 * @param T 通信成功時に受け取ったデータの出力形式
 */
public abstract class ZipRequest<T> extends BaseWebRequest<T> {

    private static final String TAG = BaseWebRequest.class.getSimpleName();

    /** 
     * レスポンスのCharset 
     */
    private String mCharset;

    /**
     * コンストラクタ
     *
     * @param url 通信するurl
     */
    public ZipRequest(String url, HeadersProvider headersProvider, SuccessListener<T> listener, ErrorListener errorListener) {
        super(url, headersProvider, listener, errorListener);
    }

    protected String getCharset() {
        return mCharset;
    }

    @Override
    protected Response<T> parseNTNetworkResponse(ResponseWrapper networkResponse) {
        onParseStart();
        ZipInputStream inputStream = null;
        try {
            mCharset = ResponseParser.parseCharset(networkResponse.getHeaders());
            inputStream = new ZipInputStream(new ByteArrayInputStream(networkResponse.getData()));
            for (ZipEntry entry; (entry = inputStream.getNextEntry()) != null; inputStream.closeEntry()) {
                // The entry size is narrowed to int for the read. A false return aborts the whole
                // parse with a ParseError, and later entries are not read.
                if (!onParseEntry(entry.getName(), PooledZipReader.readAll(inputStream, (int) entry.getSize()))) {
                    return Response.error(new ParseError());
                }
            }
        } catch (Exception e) {
            // Any exception becomes a ParseError, including an unsupported Content-Encoding from
            // getData and a read failure.
            return Response.error(new ParseError());
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
            }  catch (IOException e) {
                // A close failure is only logged, so an already successful parse still returns
                // success.
                NtLog.warn(TAG, e);
            }
        }
        // Reached only when every entry was accepted, which includes an empty archive.
        return Response.success(getSuccessResponse(), networkResponse.getCacheEntry());
    }

    protected abstract void onParseStart();

    protected abstract boolean onParseEntry(String entryName, byte[] data);

    protected abstract T getSuccessResponse();
}
