package com.sysazo.components.map3.options.access.loader.common.value.annotation.parse;

import java.util.List;

/** Notes shown or hidden together (a label with its icon). */
public class NTMapAnnotationNoteGroup {

    private long groupingId;
    private List<NTMapAnnotationNote> groupList;

    public long getGroupingId() {
        return groupingId;
    }

    public List<NTMapAnnotationNote> getGroupList() {
        return groupList;
    }
}
