/*
 * A prioritized map GET whose result is the response body as raw bytes, with the response's cache
 * entry attached.
 */
package com.sysazo.components.map3.options.access.loader.online;

import app.http.HeadersProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysazo.components.common.internal.net.volley.BaseWebRequest;

import java.io.UnsupportedEncodingException;

import map.request.PrioritizedMapRequest;

/** A map data GET whose answer is the body as sent (already unzipped by the base request). */
public class NTOnlineBytesRequest extends PrioritizedMapRequest<byte[]> {

    public NTOnlineBytesRequest(String url, HeadersProvider headersProvider, BaseWebRequest.SuccessListener<byte[]> successListener,
            BaseWebRequest.ErrorListener errorListener) {
        super(url, headersProvider, successListener, errorListener, null);
    }

    /**
     * Hands back the wrapper's data and cache entry as a success; if reading the data throws
     * UnsupportedEncodingException, the request fails with a VolleyError wrapping it, so error
     * listeners hear of it instead.
     */
    @Override
    protected Response<byte[]> parseNTNetworkResponse(BaseWebRequest.ResponseWrapper networkResponse) {
        try {
            return Response.success(networkResponse.getData(), networkResponse.getCacheEntry());
        } catch (UnsupportedEncodingException e) {
            return Response.error(new VolleyError(e));
        }
    }
}
