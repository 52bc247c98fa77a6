/*
 * Draws road-surface freeze data through an NTNvGridSollaRexRenderer. The renderer is set up with
 * the screen density, per-state colours and a mesh loader. Each frame it draws with the camera and
 * the repeatX flag, and the layer requests another redraw whenever draw returns true. Setters and
 * drawing share the object lock; onDestroy destroys the renderer.
 */
package sollarex;

import android.content.Context;
import android.graphics.Color;

import com.sysazo.components.map3.render.ndk.gl.gridfrozenroad.NTNvGridSollaRexRenderer;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import java.util.Map;

import app.map.RenderContext;
import app.render.gl.GraphicContext;
import app.eventbus.TouchState;
import callout.TrafficTypes;
import layer.BaseLayer;

public class SollaRexLayer extends BaseLayer {

	private NTNvGridSollaRexRenderer renderer9;

	public SollaRexLayer(Context context, RenderContext renderContext) {
		super(renderContext);
		renderer9 = new NTNvGridSollaRexRenderer();
		float densityScale = context.getResources().getDisplayMetrics().density;
		// Passes the display density so the renderer can scale its output to screen pixels.
		renderer9.setDensity(densityScale);
	}

	@Override
	public void update2(GraphicContext gc) {
	}

	@Override
	protected synchronized void drawContent(GraphicContext gc, RenderContext renderContext) {
		// 凍結路面描画.
		if (renderer9.draw(gc, renderContext.getMapCamera(), renderContext.isRepeatX())) {
			// 再描画をリクエスト.
			requestRedraw();
		}
	}

	@Override
	protected boolean handleGesture(TouchState touchState) {
		// 処理なし.
		return false;
	}

	public synchronized void clearCache() {
		renderer9.clearDataCache();
	}

	public synchronized void setColors(Map<TrafficTypes.RoadSnowState, Integer> colorsMap) {
		// Each entry's code and ARGB parts are passed separately, e.g. 0x80FF0000 gives alpha 128,
		// red 255, green 0, blue 0; a null value throws when unboxed.
		for (Map.Entry<TrafficTypes.RoadSnowState, Integer> entry : colorsMap.entrySet()) {
			Integer color = entry.getValue();
			renderer9.setColor(entry.getKey().getCode(), Color.alpha(color), Color.red(color),
					Color.green(color), Color.blue(color));
		}
	}

	public synchronized void setMeshLoader(NTNvHeapMeshLoader meshLoader) {
		renderer9.setMeshLoader(meshLoader);
	}

	@Override
	public void onDestroy() {
		// Runs without the object lock, unlike the other calls on renderer9.
		renderer9.destroy();
	}

	@Override
	public void onUnload() {
	}
}
