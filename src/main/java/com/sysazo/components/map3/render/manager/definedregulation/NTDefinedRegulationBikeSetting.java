/*
 * Holds the bike settings given to a regulation condition: a set of displacement limits and a
 * tandem flag. The one-argument constructor leaves the set null. The two-argument constructor
 * stores the set as passed, without copying it, and nothing changes either field afterwards.
 */
package com.sysazo.components.map3.render.manager.definedregulation;

import java.util.Set;

import callout.TrafficTypes.DisplacementLimit;

public class NTDefinedRegulationBikeSetting {
    private Set<DisplacementLimit> mDisplacementSet;
    private boolean mIsTandem;

    public NTDefinedRegulationBikeSetting(boolean isTandem) {
        mIsTandem = isTandem;
    }

    public NTDefinedRegulationBikeSetting(Set<DisplacementLimit> displacementSet, boolean isTandem) {
        mDisplacementSet = displacementSet;
        mIsTandem = isTandem;
    }

    public Set<DisplacementLimit> getDisplacementSet() {
        return mDisplacementSet;
    }

    public boolean isTandem() {
        return mIsTandem;
    }
}
