/*
 * Road regulation label that pairs its own pin with a hidden PlainLabel companion for a fill
 * image. Both share the data's location, the INVISIBLE starting status and the tap area. Each
 * render places the companion at this label's screen point and draws it just after the base
 * marker, so the fill appears on top. Dispose and release are passed on to the companion, and taps
 * go to an optional click listener.
 */
package map.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sysazo.components.map3.render.manager.roadregulation.NTRoadRegulationData;

import app.map.RenderContext;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;
import marker.PinIcons;

/**
 * 道路規制ラベルクラス
 *
 */
public class RoadRegulationLabel extends MapLabel {

	/**
	 * 道路規制ラベルクリックリスナー
	 *
	 */
	public interface OnRoadRegulationLabelClickListener {
		/**
		 * 道路規制ラベルがクリックされた際に呼ばれる
		 *
		 * @param label 道路規制ラベル
		 */
		void onRoadRegulationLabelClick(RoadRegulationLabel label);
	}

	/** ラベルに設定されたID */
	private final String labelId;

	/** 道路規制データ */
	private final NTRoadRegulationData regulationData;

	/** クリックリスナー */
	private OnRoadRegulationLabelClickListener clickListener;

	/** 道路規制塗りラベル */
	private final PlainLabel plainLabel;

	/**
	 * コンストラクタ
	 *
	 * @param context        Context
	 * @param labelId        ラベルに割り振られたユニークID
	 * @param regulationData 道路規制データ
	 */
	public RoadRegulationLabel(Context context, String labelId, NTRoadRegulationData regulationData) {
		super(context);

		this.labelId = labelId;
		this.regulationData = regulationData;
		// The companion uses this label's context and stays hidden until setPointIcon supplies a
		// bitmap.
		plainLabel = new PlainLabel(this.context);
		// デフォルトで非表示にしておく
		plainLabel.setDisplayed(false);

		setLocation(regulationData.getLocation());
		// The same location is given to both labels, so their floor and position checks agree.
		plainLabel.setLocation(regulationData.getLocation());
		TrafficTypes.Visibility initialStatus = TrafficTypes.Visibility.INVISIBLE;
		setStatus(initialStatus);
		plainLabel.setStatus(initialStatus);
	}

	/**
	 * 道路規制データを取得する
	 *
	 * @return 道路規制データ
	 */
	public NTRoadRegulationData getRoadRegulationData() {
		return regulationData;
	}

	/**
	 * クリックリスナーを設定する
	 *
	 * @param listener リスナー
	 */
	public void setClickListener(OnRoadRegulationLabelClickListener listener) {
		clickListener = listener;
	}

	@Override
	Bitmap createIcon() {
		return PinIcons.createPinBitmap(context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 塗りアイコン用の画像を設定する
	 *
	 * @param bitmap 塗り用のIcon画像。nullの場合は塗りが無い扱いになる
	 * @param offset アイコンのオフセット
	 */
	public synchronized void setPointIcon(Bitmap bitmap, PointF offset) {
		// The offset is set first; setIcon then marks the companion dirty, so its texture is
		// rebuilt on the next render.
		plainLabel.setOffsetSafe(offset);
		plainLabel.setIcon(bitmap);

		// No bitmap means no fill, so the companion is hidden rather than drawn with the pin.
		plainLabel.setDisplayed(bitmap != null);
	}

	/**
	 * タップ領域を設定する
	 *
	 * @param offset タップ領域
	 */
	public final synchronized void setRoadOffset(PointF offset) {
		// The same tap area is applied to the base marker and the companion.
		setMarkerOffset(offset);
		plainLabel.setMarkerOffset(offset);
	}

	@Override
	synchronized void dispose(GraphicContext gl) {
		super.dispose(gl);
		// The companion's GL images are freed in the same pass, because LabelLayer only disposes
		// the label it registered.
		plainLabel.dispose(gl);
	}

	@Override
	void onClick() {
		OnRoadRegulationLabelClickListener listener = clickListener;
		if (listener != null) {
			listener.onRoadRegulationLabelClick(this);
		}
	}

	@Override
	void release() {
		// The companion's images are cleared along with this label's own images during unload.
		plainLabel.release();
		super.release();
	}

	@Override
	boolean render(GraphicContext gl, RenderContext context) {
		boolean visible = super.render(gl, context);

		if (visible) {
			// The companion follows this label's screen point only when the base label is visible;
			// a hidden base label also hides the fill.
			plainLabel.setScreenPosition(super.getScreenPoint());
			plainLabel.render(gl, context);
		}

		return visible;
	}

}
