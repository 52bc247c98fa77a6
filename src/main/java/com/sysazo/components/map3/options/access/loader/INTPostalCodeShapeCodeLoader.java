/*
 * Declares postal code shape code access as a meta path and a main path, each pairing a queue call
 * with a cache read, and neither path accepts the other's parameter type.
 */
package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.request.NTPostalCodeShapeCodeMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.request.NTPostalCodeShapeCodeMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.request.NTPostalCodeShapeCodeMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.request.NTPostalCodeShapeCodeMetaRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTPostalCodeShapeCodeLoader {

    /**
     * Takes a serial string and returns only yes or no; what the serial is weighed against is up
     * to the implementation.
     */
    boolean isLatestMeta(String serial);

    boolean addMetaRequestQueue(NTPostalCodeShapeCodeMetaRequestParam param);

    NTPostalCodeShapeCodeMetaRequestResult getMetaCacheData(NTPostalCodeShapeCodeMetaRequestParam param);

    boolean addMainRequestQueue(NTPostalCodeShapeCodeMainRequestParam param);

    NTPostalCodeShapeCodeMainRequestResult getMainCacheData(NTPostalCodeShapeCodeMainRequestParam param);
}
