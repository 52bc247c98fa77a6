/*
 * Map layer that keeps figures, culls them each frame against the camera bounds and zoom, sorts
 * the survivors by priority and renders them, optionally followed by a sky rectangle. removeFigure
 * only queues a figure; the next drawContent disposes it on the render thread. Figures in REQUEST
 * state are not drawn but handed to a four-thread pool, which runs onCreatRequest and then
 * requests a redraw. The layer registers itself as each figure's status listener, so any figure
 * setter leads to requestRedraw.
 */
package com.sysazo.components.map3.render.layer.figure;

import android.content.Context;

import app.map.overlay.ColorRgba;
import app.map.MapCamera;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import app.render.gl.QuadRenderer;
import app.eventbus.TouchState;

import com.sysazo.components.common.location.NTGeoRect;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import layer.BaseLayer;

public class FigureLayer  extends BaseLayer  implements Figure.OnFigureStatusListener {

	private QuadRenderer overlay = new QuadRenderer();
	private boolean skyEnabled = false;
	private ColorRgba skyColor = new ColorRgba(0,0,0,0);
	private Context context;
	private final ExecutorService executor = Executors.newFixedThreadPool(4);

	private final List<Figure> figures;
	/**
	 * Used only inside drawFigures and cleared at the start of each frame, so it needs no lock.
	 */
	private List<Figure> drawList;
	private final List<Figure> removedFigures;

	public FigureLayer(Context context, RenderContext renderContext) {
		super(renderContext);

		this.context = context;
		this.figures = Collections.synchronizedList(new LinkedList<Figure>());;
		this.removedFigures = Collections.synchronizedList(new LinkedList<Figure>());
		drawList = new LinkedList<>();
	}


	@Override
	public void onDestroy() {

		for (Figure figure : figures) {
			figure.destroy();
		}
		executor.shutdown();
	}

	private void drawFigures(GraphicContext gl3, RenderContext renderContext) {
		MapCamera camera = renderContext.getCamera();
		camera.setProjectionPerspective();

		float zoom = camera.getTileZoomLevel();

		// On an indoor floor no figures are drawn at all, and the draw list keeps its old contents
		// until the next outdoor frame.
		if (renderContext.getFloorData().isIndoor()) {
			return;
		}
		final NTGeoRect geoRect = camera.getBoundingRect();

		drawList.clear();

		// Iterating a synchronizedList requires holding its lock by hand; addFigure and
		// removeFigure take the same lock.
		synchronized (figures) {
			for (Figure figure : figures) {
				if (!figure.isInGeoRect(geoRect)) {
					continue;
				}
				if (!figure.isValidZoom(zoom)) {
					continue;
				}

				if (figure.getFigureDrawState() == Figure.DrawState.REQUEST) {
					scheduleCreate(figure);
				}else{
					drawList.add(figure);
				}
			}
		}
		if(drawList.isEmpty()){
			return;
		}
		try {
			Collections.sort(drawList,priorityComparator);
		} catch (IllegalArgumentException e) {
			// 並べ替えに失敗した場合はそのままの順で描画する
		}

		for (Figure figure : drawList) {
			// The state is checked again because a worker's onCreatRequest may run between
			// collection and drawing.
			if (figure.getFigureDrawState() == Figure.DrawState.READY) {
				figure.render(gl3, renderContext);
			}
		}
	}

	private void drawSky(GraphicContext gl3, RenderContext renderContext) {
		MapCamera camera = renderContext.getCamera();
		camera.setProjectionOrtho2D();

		float top = camera.getSkyRect().bottom;
		float right = camera.getClientWidth();
		float bottom = camera.getClientHeight();

		// Fills from the bottom of the sky rect down to the bottom of the client area, across the
		// full width, using ortho 2D coordinates.
		overlay.drawRectWithState(gl3, camera, null, 0, top, right, bottom, skyColor, true);
	}

	/**
	 * Sorts in ascending priority, so higher priorities are drawn later and end up in front.
	 * Collections.sort is stable, so equal priorities keep insertion order. For example,
	 * priorities 3, 1, 2 draw as 1, 2, 3.
	 */
	private Comparator<Figure> priorityComparator = new Comparator<Figure>() {
		@Override
		public int compare(Figure arg0, Figure arg1) {
			if (arg0.getPriority() > arg1.getPriority()) {
				return 1;
			} else if (arg0.getPriority() < arg1.getPriority()) {
				return -1;
			} else {
				return 0;
			}
		}
	};

	@Override
	public void update2(GraphicContext gl3) {
	}

	@Override
	protected boolean handleGesture(TouchState render) {
		return false;
	}

	@Override
	protected void drawContent(GraphicContext gl3, RenderContext renderContext) {

		// Holds the figures lock, which removeFigure also takes when it adds to removedFigures, so
		// no figure is added between dispose and clear.
		synchronized (figures) {
			for (Figure figure : removedFigures) {
				figure.dispose(gl3);
			}
			removedFigures.clear();
		}

		// With no figures, nothing is drawn, including the sky.
		if (figures.isEmpty()) {
			drawList.clear();
			return;
		}

		drawFigures(gl3, renderContext);


		if (skyEnabled) {
			drawSky(gl3, renderContext);
			gl3.clear(false, false, true);
		}
		// drawSky switched to ortho projection, so perspective is set again for whatever draws
		// after this layer.
		renderContext.getCamera().setProjectionPerspective();
	}


	private final Set<Figure> pendingFigures = new HashSet<>();

	/**
	 * At most four creations are pending at once, matching the pool size. The figure is seen again
	 * every frame while in REQUEST, so one already pending is skipped. Nothing is scheduled after
	 * shutdown. Removing the figure from pendingFigures lets it be scheduled again if it is still
	 * in REQUEST.
	 */
	private void scheduleCreate(final Figure figure) {
			synchronized (pendingFigures) {
				if (pendingFigures.size() >= 4 || executor.isShutdown() || pendingFigures.contains(figure)) {
					return;
				}
				pendingFigures.add(figure);
			}
			executor.execute(new Runnable() {
				@Override public void run() {
					figure.onCreatRequest();
					synchronized (pendingFigures) {
						pendingFigures.remove(figure);
					}
					requestRedraw();
				}
			});
	}

	@Override
	public void onUnload() {
		synchronized (figures) {
			for (Figure figure : figures) {
				figure.onUnload();
			}
			for (Figure figure : removedFigures) {
				figure.onUnload();
			}
		}
	}

	public void addFigure(Figure figure) {
		if (figure == null) {
			return;
		}
		// The listener is attached before the figure is added, so a setter called during
		// onAddedLayer already reaches the layer.
		figure.setOnFigureStatusListener(this);
		synchronized (figures) {
			figures.add(figure);
		}
		figure.onAddedLayer();
		requestRedraw();
	}

	public void removeFigure(Figure figure) {
		synchronized (figures) {
			// An unknown figure is ignored. The listener is cleared so later setters on the
			// removed figure do not trigger redraws.
			if (!figures.remove(figure)) {
				return;
			}
			figure.setOnFigureStatusListener(null);
			removedFigures.add(figure);
		}
		figure.onRemovedLayer();
		requestRedraw();
	}

	@Override
	public void onChangeStatus() {
		requestRedraw();
	}

	public synchronized void setSkyEnabled(boolean enabled) {
		// Unlike setSkyColor, this requests no redraw; the change appears on the next frame.
		skyEnabled = enabled;
	}

	public synchronized void setSkyColor(ColorRgba color) {
		skyColor = color;
		requestRedraw();
	}
}
