package com.sysazo.components.map3.options.access.loader.common.value.annotation.parse;

/** A decoration annotation: drawn with the palette paint of its code. */
public class NTMapAnnotationDecoration extends NTMapAnnotationBaseData {
}
