package com.sysazo.components.map3.render.manager.obvolin.type;

import com.sysazo.components.map3.render.manager.obvolin.NTObvoLinLineInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import obvolin.FigureSegmentGroup;

/** An app line figure: its segments grouped by the line info each group is drawn with. */
public class NTObvoLinItem {

    private final Map<NTObvoLinLineInfo, FigureSegmentGroup> mSegmentGroups;

    public NTObvoLinItem(Map<NTObvoLinLineInfo, FigureSegmentGroup> segmentGroups) {
        mSegmentGroups = new LinkedHashMap<>(segmentGroups);
    }

    public List<NTObvoLinLineInfo> getLineInfoList() {
        return new ArrayList<>(mSegmentGroups.keySet());
    }

    /** The segments drawn with the line info; null when the figure has none. */
    public FigureSegmentGroup getMultiSegment(NTObvoLinLineInfo lineInfo) {
        return mSegmentGroups.get(lineInfo);
    }
}
