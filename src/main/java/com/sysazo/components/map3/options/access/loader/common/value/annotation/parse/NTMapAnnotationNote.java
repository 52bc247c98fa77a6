package com.sysazo.components.map3.options.access.loader.common.value.annotation.parse;

/** A note annotation: "text" or "icon", written horizontally or vertically. */
public class NTMapAnnotationNote extends NTMapAnnotationBaseData {

    private String type;
    private boolean horizon;

    public String getType() {
        return type == null ? "" : type;
    }

    public boolean isHorizon() {
        return horizon;
    }
}
