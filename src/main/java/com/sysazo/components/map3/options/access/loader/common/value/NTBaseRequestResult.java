package com.sysazo.components.map3.options.access.loader.common.value;

/** What a loader answers for one request: the request plus the parsed data the subclass holds. */
public class NTBaseRequestResult<P extends NTBaseRequestParams> {

    private final P mRequestParam;

    public NTBaseRequestResult(P requestParam) {
        mRequestParam = requestParam;
    }

    public P getRequestParam() {
        return mRequestParam;
    }
}
