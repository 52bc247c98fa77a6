/*
 * Wraps a set of course types as a value key whose equality and hash come entirely from the set.
 */
package com.sysazo.components.map3.options.access.loader.common.value.busroute;

import java.util.Objects;
import java.util.Set;

public class NTBusRouteKey extends Object {

    private final Set<?> mCourseTypeSet;

    public NTBusRouteKey(Set<?> courseTypeSet) {
        // The set is kept as passed, not copied, so it must stay unchanged while the key is used
        // for hashing.
        mCourseTypeSet = courseTypeSet;
    }

    public Set<?> getCourseTypeSet() {
        return mCourseTypeSet;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTBusRouteKey)) {
            return false;
        }
        NTBusRouteKey other = (NTBusRouteKey) obj;
        return Objects.equals(mCourseTypeSet, other.mCourseTypeSet);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCourseTypeSet);
    }

    @Override
    public String toString() {
        return "NTBusRouteKey" + " courseTypeSet=" + mCourseTypeSet;
    }
}
