/*
 * A request parameter with no fields. All instances are equal and share one hash code, so any two
 * thunder meta requests count as the same.
 */
package com.sysazo.components.map3.options.access.loader.common.value.thunder.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

public class NTThunderMetaRequestParam extends NTBaseRequestParams {


    public NTThunderMetaRequestParam() {
    }

    @Override
    public boolean equals(Object obj) {
        // Only the type matters, and null fails instanceof.
        return obj instanceof NTThunderMetaRequestParam;
    }

    @Override
    public int hashCode() {
        return NTThunderMetaRequestParam.class.hashCode();
    }

    @Override
    public String toString() {
        return "NTThunderMetaRequestParam";
    }
}
