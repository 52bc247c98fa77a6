package com.sysazo.components.map3.render.manager.definedregulation.type;

import com.sysazo.components.map3.render.ndk.gl.route.NTNvMultiSegment;

import java.util.List;

import map.label.RegulationLabel;

/**
 * The defined regulations of one mesh: the regulated road lines and the labels of the regulated
 * points.
 */
public class NTDefinedRegulationItem {

    private final NTNvMultiSegment mMultiSegment;
    private final List<RegulationLabel> mLabelList;

    public NTDefinedRegulationItem(NTNvMultiSegment multiSegment, List<RegulationLabel> labelList) {
        mMultiSegment = multiSegment;
        mLabelList = labelList;
    }

    public NTNvMultiSegment getMultiSegment() {
        return mMultiSegment;
    }

    public List<RegulationLabel> getLabelList() {
        return mLabelList;
    }

    public void destroy() {
        mMultiSegment.destroy();
    }
}
