package com.sysazo.components.map3.render.manager.obvolin.type;

import com.sysazo.components.map3.render.manager.obvolin.NTObvoLinLineInfo;

import java.util.ArrayList;
import java.util.List;

/** An app line figure with the line infos it is drawn with. */
public class NTObvoLinItem {

    private final List<NTObvoLinLineInfo> mLineInfoList;

    public NTObvoLinItem(List<NTObvoLinLineInfo> lineInfoList) {
        mLineInfoList = new ArrayList<>(lineInfoList);
    }

    public List<NTObvoLinLineInfo> getLineInfoList() {
        return mLineInfoList;
    }
}
