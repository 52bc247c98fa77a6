/*
 * Request key for one indoor map by name; equals and hashCode compare only the name, null-safe
 * through Objects.
 */
package com.sysazo.components.map3.options.access.loader.common.value.indoor.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import java.util.Objects;

public class NTMapIndoorMainRequestParam extends NTBaseRequestParams {

    private final String mName;

    public NTMapIndoorMainRequestParam(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTMapIndoorMainRequestParam)) {
            return false;
        }
        NTMapIndoorMainRequestParam other = (NTMapIndoorMainRequestParam) obj;
        // Two params with null names are equal and both hash to 31, the Objects.hash value for a
        // single null.
        return Objects.equals(mName, other.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName);
    }

    @Override
    public String toString() {
        // The text lists the name as given, with null printed as "null".
        return "NTMapIndoorMainRequestParam" + " name=" + mName;
    }
}
