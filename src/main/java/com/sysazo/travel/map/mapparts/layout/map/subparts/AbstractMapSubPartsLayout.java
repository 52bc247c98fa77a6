/*
 * Base for relative layouts that group map parts: the viewer passed to init is kept for subclasses
 * to use, and each subclass supplies its own teardown in fin.
 */
package com.sysazo.travel.map.mapparts.layout.map.subparts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sysazo.travel.map.mapparts.MapPartsViewer;

/**
 * マップ上の各パーツを周辺のレイアウトをひとまとめにした
 * サブパーツレイアウトの利用を担うクラスです.
 */
public abstract class AbstractMapSubPartsLayout extends RelativeLayout {

    protected MapPartsViewer mMapPartsViewer;

    public AbstractMapSubPartsLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void init(MapPartsViewer mapPartsViewer) {
        mMapPartsViewer = mapPartsViewer;
    }

    public abstract void fin();

}
