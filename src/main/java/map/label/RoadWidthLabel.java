/*
 * Road width label whose data is built from a multi-point feature's properties and placed at the
 * feature's coordinate. It pairs its pin with a hidden PlainLabel companion for a fill image. The
 * companion shares its location, INVISIBLE starting status and display mode, and is drawn at this
 * label's screen point right after it. Dispose and release are passed on to the companion, and
 * taps go to an optional click listener.
 */
package map.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sysazo.components.map3.options.access.loader.common.value.roadwidth.parse.NTRoadWidthMultiPointFeature;
import com.sysazo.components.map3.render.manager.roadwidth.NTRoadWidthData;

import app.map.RenderContext;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;
import marker.PinIcons;

/**
 * 道路幅員ラベルクラス
 *
 */
public class RoadWidthLabel extends MapLabel {

	/** 道路幅員ラベルクリックリスナー */
	public interface OnRoadWidthLabelClickListener {
		/**
		 * 道路幅員ラベルがクリックされた際に呼ばれる
		 *
		 * @param label 道路幅員ラベル
		 */
		void onRoadWidthLabelClick(RoadWidthLabel label);
	}

	/** ラベルに設定されたID */
	private final String labelId;

	/** 道路幅員データ */
	private final NTRoadWidthData roadWidthData;

	/** クリックリスナー */
	private OnRoadWidthLabelClickListener clickListener;

	/** 道路規制塗りラベル */
	private final PlainLabel plainLabel;

	/**
	 * コンストラクタ
	 *
	 * @param context       Context
	 * @param labelId       ラベルに割り振られたユニークID
	 * @param multiPointData 道路幅員データ
	 */
	public RoadWidthLabel(Context context, String labelId, NTRoadWidthMultiPointFeature multiPointData) {
		super(context);
		this.labelId = labelId;
		// A new data object is built from the feature's property on each construction, and
		// getRoadWidthData returns it.
		this.roadWidthData = new NTRoadWidthData(multiPointData.getProperty());
		plainLabel = new PlainLabel(this.context);
		// デフォルトで非表示にしておく
		plainLabel.setDisplayed(false);

		// Both labels receive the feature's coordinate, so their floor and draw-area checks use
		// the same point.
		setLocation(multiPointData.getCoordinate());
		plainLabel.setLocation(multiPointData.getCoordinate());
		TrafficTypes.Visibility initialStatus = TrafficTypes.Visibility.INVISIBLE;
		setStatus(initialStatus);
		plainLabel.setStatus(initialStatus);
	}

	/**
	 * 道路幅員データを取得する
	 *
	 * @return 道路幅員データ
	 */
	public NTRoadWidthData getRoadWidthData() {
		return roadWidthData;
	}

	/**
	 * 塗りアイコン用の画像を設定する
	 *
	 * @param bitmap 塗り用のIcon画像。nullの場合は塗りが無い扱いになる
	 * @param offset アイコンのオフセット
	 */
	public synchronized void setPointIcon(Bitmap bitmap, PointF offset) {
		plainLabel.setOffsetSafe(offset);
		// Setting a bitmap marks the companion dirty, so its next render disposes old images and
		// builds the new one.
		plainLabel.setIcon(bitmap);

		// No bitmap means no fill, so the companion is hidden rather than drawn with the pin.
		plainLabel.setDisplayed(bitmap != null);
	}

	/**
	 * 表示状態を設定する
	 *
	 * @param mode 表示位置の基準
	 */
	public synchronized void setRoadDisplayMode(TrafficTypes.Alignment mode) {
		// The alignment is applied to both labels so the fill lines up with the pin.
		super.setDisplayMode(mode);
		plainLabel.setDisplayModeSafe(mode);
	}

	/** オフセットを設定する */
	public synchronized void setRoadOffset(PointF offset) {
		// Only the base label's offset changes; the companion's offset comes from setPointIcon.
		super.setOffset(offset);
	}

	/**
	 * クリックリスナーを設定する
	 *
	 * @param listener リスナー
	 */
	public void setClickListener(OnRoadWidthLabelClickListener listener) {
		clickListener = listener;
	}

	@Override
	Bitmap createIcon() {
		return PinIcons.createPinBitmap(context.getResources().getDisplayMetrics().density);
	}

	@Override
	synchronized void dispose(GraphicContext gl) {
		super.dispose(gl);
		// The companion is not registered with LabelLayer, so its images are freed here along with
		// this label's own.
		plainLabel.dispose(gl);
	}

	@Override
	void onClick() {
		OnRoadWidthLabelClickListener listener = clickListener;
		if (listener != null) {
			listener.onRoadWidthLabelClick(this);
		}
	}

	@Override
	void release() {
		plainLabel.release();
		// Clears the companion's images before this label's own during unload.
		super.release();
	}

	@Override
	boolean render(GraphicContext gl, RenderContext context) {
		boolean visible = super.render(gl, context);

		if (visible) {
			// Runs only when the base render returns true, so a hidden pin also hides the fill.
			plainLabel.setScreenPosition(super.getScreenPoint());
			plainLabel.render(gl, context);
		}

		return visible;
	}

}
