/*
 * Content categories, each with a fixed numeric index and a label string resource.
 */
package com.sysazo.travel.constants;

import com.sysazo.travel.R;

public enum ContentKind {
    ARTICLE(0, R.string.cmn_articles),
    SPOT(1, R.string.cmn_spots),
    MODEL_PLAN(2, R.string.cmn_course);

    private final int index;
    private final int labelRes;

    /**
     * The index is passed explicitly instead of coming from ordinal(), so reordering the constants
     * leaves each index unchanged.
     */
    ContentKind(int index, int labelRes) {
        this.index = index;
        this.labelRes = labelRes;
    }

    public final int getIndex() {
        return index;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
