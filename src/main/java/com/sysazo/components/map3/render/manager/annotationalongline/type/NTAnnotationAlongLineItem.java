/*
 * Holds the along-line labels of one annotation item. destroy drops the list reference under the
 * object's lock, and from then on the getter returns null.
 */
package com.sysazo.components.map3.render.manager.annotationalongline.type;

import app.label.AlongLineLabel;

import java.util.List;

public class NTAnnotationAlongLineItem {

    private List<AlongLineLabel> mAnnotationAlongLineSegmentList;

    public NTAnnotationAlongLineItem(List<AlongLineLabel> annotationAlongLineSegmentList) {
        mAnnotationAlongLineSegmentList = annotationAlongLineSegmentList;
    }

    public synchronized void destroy() {
        if (mAnnotationAlongLineSegmentList != null) {
            mAnnotationAlongLineSegmentList = null;
        }
    }

    public List<AlongLineLabel> getAnnotationAlongLineSegmentList() {
        return mAnnotationAlongLineSegmentList;
    }
}
