/*
 * Holds the result of a thunder meta request. The parameters go to the NTBaseRequestResult base,
 * and the NTThunderMetaInfo is fixed at construction.
 */
package com.sysazo.components.map3.options.access.loader.common.value.thunder.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.thunder.NTThunderMetaInfo;

public class NTThunderMetaRequestResult extends NTBaseRequestResult<NTThunderMetaRequestParam> {

    /**
     * Kept as given and may be null if the constructor received null.
     */
    private final NTThunderMetaInfo mMetaInfo;

    public NTThunderMetaRequestResult(NTThunderMetaRequestParam requestParam, NTThunderMetaInfo metaInfo) {
        super(requestParam);
        mMetaInfo = metaInfo;
    }

    public NTThunderMetaInfo getMetaInfo() {
        return mMetaInfo;
    }
}
