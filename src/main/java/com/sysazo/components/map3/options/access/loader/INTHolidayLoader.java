package com.sysazo.components.map3.options.access.loader;

import com.sysazo.components.map3.options.access.loader.common.value.holiday.request.NTHolidayMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.holiday.request.NTHolidayMainRequestResult;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTHolidayLoader {

    boolean addMainRequestQueue(NTHolidayMainRequestParam param);

    NTHolidayMainRequestResult getMainCacheData(NTHolidayMainRequestParam param);
}
