package com.sysazo.components.map3.options.access.loader.common.value.annotation.parse;

/** A mark annotation: drawn with the palette paint of its code. */
public class NTMapAnnotationMark extends NTMapAnnotationBaseData {
}
