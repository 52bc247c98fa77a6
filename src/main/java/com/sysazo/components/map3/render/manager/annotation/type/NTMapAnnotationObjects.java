/*
 * Mutable holder of the annotations drawn for one mesh and region, split into three lists that can
 * each be replaced.
 */
package com.sysazo.components.map3.render.manager.annotation.type;

import java.util.ArrayList;
import java.util.List;

import annotation.AnnotationSet;
import annotation.BitmapAnnotation;
import annotation.PlainAnnotation;

/** The drawable annotations of one mesh and region: notes (grouped), marks and one-way arrows. */
public class NTMapAnnotationObjects {

    /**
     * Each list starts empty, so the getters return an empty list rather than null unless a setter
     * stored null.
     */
    private List<AnnotationSet> mNoteList = new ArrayList<>();
    private List<BitmapAnnotation> mMarkList = new ArrayList<>();
    private List<PlainAnnotation> mOneWayList = new ArrayList<>();

    /**
     * The getters hand out the held list itself, not a copy, so changes made through it show up
     * here.
     */
    public List<AnnotationSet> getNoteList() {
        return mNoteList;
    }

    /**
     * Replaces the list reference; the passed list is stored as is.
     */
    public void setNoteList(List<AnnotationSet> noteList) {
        mNoteList = noteList;
    }

    public List<BitmapAnnotation> getMarkList() {
        return mMarkList;
    }

    public void setMarkList(List<BitmapAnnotation> markList) {
        mMarkList = markList;
    }

    public List<PlainAnnotation> getOneWayList() {
        return mOneWayList;
    }

    public void setOneWayList(List<PlainAnnotation> oneWayList) {
        mOneWayList = oneWayList;
    }
}
