/*
 * Declares the palette loader's meta and main stages. Each stage pairs a queueing call, which
 * reports through a boolean, with a cache lookup that takes the same parameter type. The interface
 * also has a call that resets the palette cache held in memory.
 */
package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteMetaInfoGroup;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMetaRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTPaletteLoader {

    /**
     * Named isLatestSerial rather than isLatestMeta, it takes a palette meta info group.
     */
    boolean isLatestSerial(NTPaletteMetaInfoGroup metaInfoGroup);

    boolean addMetaRequestQueue(NTPaletteMetaRequestParam param);

    NTPaletteMetaRequestResult getMetaCacheData(NTPaletteMetaRequestParam param);

    boolean addMainRequestQueue(NTPaletteMainRequestParam param);

    NTPaletteMainRequestResult getMainCacheData(NTPaletteMainRequestParam param);

    /**
     * Resets only the palette's in-memory cache; it takes no arguments and returns nothing.
     */
    void resetPaletteOnMemoryCache();
}
