/*
 * Caches stroke painters by integer type, creating each through the subclass's createPainter on
 * first request and keeping it for later calls; the bulk methods then pre-render, unload or
 * destroy every cached painter together.
 */
package map.route;

import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import java.util.HashMap;
import java.util.Map;

import app.render.gl.GraphicContext;

/**
 * RoutePainterのキャッシュ.<br>
 *
 */

public abstract class PainterCache {
    private HashMap<Integer, INTNvGLStrokePainter> painters = new HashMap<Integer, INTNvGLStrokePainter>();

    public INTNvGLStrokePainter getPainter(int type) {
        if (painters.get(type) != null) {
            return painters.get(type);
        }
        return loadPainter(type);
    }

    public void preRenderAll(final GraphicContext gc) {

        for(Map.Entry<Integer, INTNvGLStrokePainter> e : painters.entrySet()) {
            e.getValue().preRender(gc);
        }
    }

    public void destroyAll(final GraphicContext gc) {

        for(Map.Entry<Integer, INTNvGLStrokePainter> e : painters.entrySet()) {
            e.getValue().destroy(gc);
        }

        // Clears after destroying, so later getPainter calls build new painters; unloadAll keeps
        // the entries.
        painters.clear();
    }

    public void unloadAll() {
        for(Map.Entry<Integer, INTNvGLStrokePainter> e : painters.entrySet()) {
            e.getValue().onUnload();
        }
    }

    private INTNvGLStrokePainter loadPainter(int type) {
        INTNvGLStrokePainter p = createPainter(type);
        // A null from createPainter is returned but not cached, so the next request for that type
        // calls createPainter again.
        if (p == null) {
            return null;
        }
        painters.put(type, p);
        return p;
    }

    protected abstract INTNvGLStrokePainter createPainter(int type);
}
