/*
 * A map layer that keeps a list of 3D landmark placements and draws those shown at the camera's
 * tile zoom. Adding, removing and drawing all run under the layer's lock. Placements inside their
 * emphasized range are drawn tilted, and only when the per-frame RectCache accepts their screen
 * rectangle; the other shown placements are drawn normally.
 */
package app.landmark;

import android.content.Context;
import android.graphics.RectF;

import com.sysazo.components.map3.util.RectCache;

import java.util.LinkedList;
import java.util.List;

import app.eventbus.TouchState;

import layer.BaseLayer;

import app.map.MapCamera;

import app.map.RenderContext;

import app.render.gl.GraphicContext;

public class LandmarkLayer extends BaseLayer {

	private Context context;
	private final List<LandmarkPlacement> placements;
	private final List<LandmarkPlacement> visiblePlacements;
	private final RectCache cache;
	private float alpha, ambient;

	public LandmarkLayer(Context context, RenderContext renderContext) {
		super(renderContext);

		placements = new LinkedList<>();
		visiblePlacements = new LinkedList<>();
		cache = new RectCache(256);
		this.context = context;
		alpha = 0.86f;
		ambient = 0.4f;
	}

	@Override
	protected boolean handleGesture(TouchState touchState) {
		return false;
	}

	@Override
	public void onUnload() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	protected synchronized void drawContent(GraphicContext gc, RenderContext inRc) {
		if (placements.isEmpty()) {
			return;
		}

		MapCamera camera = inRc.getCamera();
		// Switches the camera to perspective projection before any landmark is drawn.
		camera.setProjectionPerspective();

		float zoom = camera.getTileZoomLevel();

		synchronized (placements) {
			visiblePlacements.clear();
			visiblePlacements.addAll(placements);
			// The cache starts empty each frame, so overlap is judged only among this frame's
			// emphasized landmarks.
			cache.clear();

			for (LandmarkPlacement p : visiblePlacements) {
				if (!p.isAppearedAt(zoom)) {
					continue;
				}

				// Example: with appear 14 and emphasize 16, zoom 13 skips the landmark, zooms 15
				// and 16 draw it tilted, and zoom 17 draws it normally.
				if (!p.isEmphasized(zoom)) {
					p.render(gc, inRc.getCamera());
					continue;
				}

				// emphasized landmarks are drawn only where their rect is accepted by the cache
				RectF rect = p.getScreenRect(camera);
				if (!cache.tryAdd(rect)) {
					continue;
				}

				p.renderTilted(gc, camera);
			}
		}
	}

	@Override
	public void update2(GraphicContext gc) {

	}

	public synchronized void addPlacement(LandmarkPlacement placement) {
		// The constructor's alpha of 0.86 and ambient of 0.4 are applied before the placement
		// joins the list.
		placement.setAlpha(alpha);
		placement.setAmbient(ambient);
		placements.add(placement);
	}

	public synchronized void removePlacement(LandmarkPlacement placement) {
		placements.remove(placement);
	}
}
