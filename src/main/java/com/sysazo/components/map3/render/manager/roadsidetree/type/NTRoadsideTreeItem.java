/*
 * Pairs a roadside tree multi-segment with its list of 3D trees. dispose frees only the trees' GL
 * resources through the given context and leaves the multi-segment to its own destroy call.
 */
package com.sysazo.components.map3.render.manager.roadsidetree.type;

import java.util.List;

import app.render.gl.GraphicContext;

public final class NTRoadsideTreeItem {

    private final NTRoadsideTreeMultiSegment multiSegment;
    private final List<NTRoadside3DTree> tree3DList;

    public NTRoadsideTreeItem(final NTRoadsideTreeMultiSegment multiSegment,
                              final List<NTRoadside3DTree> tree3DList) {
        this.multiSegment = multiSegment;
        this.tree3DList = tree3DList;
    }

    public final void dispose(GraphicContext gLContext) {
        // A null tree list is skipped, so an item built without trees disposes without error.
        if (tree3DList != null) {
            for (NTRoadside3DTree tree3D : tree3DList) {
                tree3D.dispose(gLContext);
            }
        }
    }

    public final NTRoadsideTreeMultiSegment getMultiSegment() {
        return multiSegment;
    }

    public final List<NTRoadside3DTree> getTree3DList() {
        return tree3DList;
    }

}
