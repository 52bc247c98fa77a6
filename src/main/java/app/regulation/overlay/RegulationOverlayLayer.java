/*
 * Map layer that draws a set of regulation SegmentGroups once per stroke painter. Groups may be
 * added and removed from any thread. Every change, and each whole frame in drawContent, holds the
 * groups lock, and the frame draws from a copy taken under it.
 */
package app.regulation.overlay;

import android.content.Context;

import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;

public class RegulationOverlayLayer extends BaseLayer {

    private Context context = null;

    private List<INTNvGLStrokePainter> painters = null;

    /**
     * Already a synchronized list, but callers still lock it explicitly so that a whole frame and
     * setPainters are atomic against add and remove.
     */
    private final List<SegmentGroup> groups = Collections.synchronizedList(new LinkedList<>());

    private final List<SegmentGroup> pendingGroups = new LinkedList<>();

    public RegulationOverlayLayer(Context context, RenderContext renderContext) {

        super(renderContext);

        this.context = context;

        painters = new ArrayList<>();
    }

    @Override
    public void update2(GraphicContext graphicContext) {

    }

    @Override
    protected void drawContent(GraphicContext graphicContext, RenderContext renderContext) {

        // With no painters nothing is drawn and the camera projection is left untouched.
        if(painters.isEmpty()) return;

        renderContext.getCamera().setProjectionPerspective();

        synchronized(groups) {

            pendingGroups.clear();
            pendingGroups.addAll(groups);

            // Painters form the outer loop: each painter draws every group before the next painter
            // starts.
            for(INTNvGLStrokePainter painter : painters) {

                for(SegmentGroup group : pendingGroups) {

                    group.draw(graphicContext, renderContext.getCamera(), renderContext.getFloorData(), painter);
                }
            }
        }
    }

    @Override
    protected boolean handleGesture(TouchState touchState) {
        return false;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onUnload() {

    }

    public void addGroup(SegmentGroup group) {

        synchronized(groups) {
            groups.add(group);
        }
    }

    /**
     * release is not called here, so the caller still owns the removed group.
     */
    public void removeGroup(SegmentGroup group) {

        synchronized(groups) {
            groups.remove(group);
        }
    }

    public void setPainters(List<INTNvGLStrokePainter> painters) {

        synchronized(groups) {
            this.painters.clear();
            this.painters.addAll(painters);
        }
    }
}
