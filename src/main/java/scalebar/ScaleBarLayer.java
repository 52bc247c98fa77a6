/*
 * Shows at most one ScaleBar at a time and keeps the one it replaced until the next draw, where it
 * is disposed with the gc. setScaleBar swaps the bars and routes the new bar's change notices to
 * requestRedraw. drawContent disposes the old bar, sets perspective projection, centres the bar,
 * and hands it the layer's location. It then lets the bar draw itself, and restores perspective
 * afterwards because the bar switches to ortho 2D. The location lives in the layer, so it survives
 * a change of bar.
 */
package scalebar;

import android.content.Context;

import com.sysazo.components.common.location.NTGeoLocation;

import app.map.overlay.LocationSpec;

import app.map.MapCamera;
import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.eventbus.TouchState;

import layer.BaseLayer;

/**
 * 指定した場所のスケールを表示します
 *
 */
public class ScaleBarLayer extends BaseLayer {
	
	/**
	 * コンテキスト.
	 */
	private Context context;
	
	/**
	 * 前回まで描画されていたScaleBar（次の描画で破棄されるリソース）.
	 */
	private ScaleBar previousScaleBar;
	
	/**
	 * 表示すべきScaleBar（設定されてないなら描画しない）.
	 */
	private ScaleBar scaleBar;
	
	/** 描画すべきスケールの場所 */
	private NTGeoLocation location;
	

	public ScaleBarLayer(Context context, RenderContext renderContext) {
		super(renderContext);
		this.context = context;
		this.location = new NTGeoLocation(LocationSpec.DEFAULT_LOCATION);
	}

	@Override
	public void update2(GraphicContext gc) {
		
	}

	@Override
	protected synchronized void drawContent(GraphicContext gc, RenderContext renderContext) {
		
		// 前回描画時に存在したScaleBarがあるなら、破棄する.
		if (previousScaleBar != null) {
			// Disposing needs the gc, so it is put off from setScaleBar until the next draw.
			previousScaleBar.dispose(gc);
			this.previousScaleBar = null;
		}

		// 描画対象のScaleBarが存在しない場合は、何もしない.
		if (scaleBar == null) {
			return;
		}

		// The bar changes the camera's projection, hence the perspective calls on both sides of
		// the draw.
		MapCamera camera = renderContext.getMapCamera();
		
		// 透視投影に変更.
		camera.setProjectionPerspective();
		
		// 画面中心座標に調整.
		scaleBar.setPosition(camera.getCenterPixelX(), camera.getCenterPixelY());
		
		// 表示地点の更新.
		scaleBar.setLocation(this.location);
		
		// ScaleBarの描画（ORTH2への切り替えはScaleBar内で実施）.
		scaleBar.drawInternal(gc, renderContext);
		
		// 透視投影に戻す.
		camera.setProjectionPerspective();
	}

	@Override
	protected boolean handleGesture(TouchState touchState) {
		synchronized (this) {
			ScaleBar scaleBar = this.scaleBar;
			if (scaleBar == null) {
				return false;
			}
			if (scaleBar.hitTest(touchState)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 指定された情報を元に、ScaleBarをセットします.
	 */
	public synchronized void setScaleBar(ScaleBar scaleBar) {
		
		// 未設定なら即終了.
		if (scaleBar == null) {
			// A null argument is ignored, so the current bar cannot be cleared through this
			// method.
			return;
		}

		// 既存値をメンバで管理し、既存値がnullでないとき破棄対象としてセットする.
		ScaleBar oldScaleBar = this.scaleBar;
		this.previousScaleBar = oldScaleBar;
		if (oldScaleBar != null) {
			// Detaches the old bar so its later setter calls no longer trigger redraws of this
			// layer.
			oldScaleBar.setChangeListener(null);
		}
		this.scaleBar = scaleBar;
		
		// ScaleBarの再描画リクエストの制御変更.
		scaleBar.setChangeListener(new ScaleBar.ChangeListener() {
			@Override
			public void onChangeStatus() {
				requestRedraw(); // 通知後はレイヤの再描画をリクエストする.
			}
		});
		
		// 再描画リクエスト.
		requestRedraw();
	}
	
	/**
	 * 表示場所指定
	 */
	public void setLocation(NTGeoLocation location){
		synchronized (this) {
			// Stores a copy without a redraw request; the bar receives it on the next drawContent.
			this.location.set(location);
		}
		
	}
	
	@Override
	public synchronized void onUnload() {
		if (this.scaleBar != null) {
			// Both bars drop their cached textures and images and rebuild them on their next draw.
			this.scaleBar.reset();
		}
		if (this.previousScaleBar != null) {
			this.previousScaleBar.reset();
		}
	}

	@Override
	public void onDestroy() {
		
	}
}
