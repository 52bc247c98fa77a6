/*
 * Holds the three annotation lists of one mesh, and its getters return an empty list in place of
 * any list that was never filled.
 */
package com.sysazo.components.map3.options.access.loader.common.value.annotation.parse;

import java.util.Collections;
import java.util.List;

/** The annotations of one mesh, as parsed from the annotation JSON. */
public class NTMapAnnotationRootData {

    private List<NTMapAnnotationNoteGroup> noteList;
    private List<NTMapAnnotationMark> markList;
    private List<NTMapAnnotationDecoration> decorationList;

    public List<NTMapAnnotationNoteGroup> getNoteList() {
        // The empty list is immutable, so callers may loop without null checks but must not add to
        // what they get back.
        return noteList == null ? Collections.<NTMapAnnotationNoteGroup>emptyList() : noteList;
    }

    public List<NTMapAnnotationMark> getMarkList() {
        return markList == null ? Collections.<NTMapAnnotationMark>emptyList() : markList;
    }

    public List<NTMapAnnotationDecoration> getDecorationList() {
        return decorationList == null ? Collections.<NTMapAnnotationDecoration>emptyList() : decorationList;
    }
}
