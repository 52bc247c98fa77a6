/*
 * Label for one traffic regulation entry, placed at the entry's location and starting as
 * INVISIBLE. It exposes a copy of its location, its data, and a setter for its tap area, and
 * passes taps to an optional listener. Its fallback icon is the density-scaled pin; the dispose,
 * release and render overrides only delegate.
 */
package map.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficRegulationData;

import app.map.RenderContext;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;
import marker.PinIcons;

/**
 * 交通規制ラベル
 */
public class TrafficRegulationLabel extends MapLabel {


	/** 規制情報タップリスナー */
	public interface OnTrafficRegulationLabelClickListener {
		/**
		 * 交通規制アイコン情報タップ時に呼ばれる
		 *
		 * @param label 交通規制ラベル
		 */
		void onClickRegulationLabel(TrafficRegulationLabel label);
	}

	/** ラベルのIDを格納 */
	private final String labelId;

	/** 規制データ */
	private final NTTrafficRegulationData trafficRegulationData;

	/** クリックリスナー */
	private OnTrafficRegulationLabelClickListener clickListener;

	/**
	 * コンストラクタ
	 *
	 * @param context             Context
	 * @param labelId             ラベルに割り振られたユニークID
	 * @param regulationData 規制データ
	 */
	public TrafficRegulationLabel(Context context, String labelId, NTTrafficRegulationData regulationData) {
		super(context);
		this.labelId = labelId;
		this.trafficRegulationData = regulationData;
		setLocation(regulationData.getLocation());
		// INVISIBLE at first, so LabelLayer shows it only on the matching floor until the status
		// is changed.
		setStatus(TrafficTypes.Visibility.INVISIBLE);
	}

	/**
	 * Locationを取得する
	 *
	 * @return 緯度/経度
	 */
	public NTGeoLocation getLocation() {
		// Returns a copy, so changing the result does not move the label.
		return copyLocation();
	}

	/**
	 * 内部データを取得する
	 *
	 * @return 内部データ
	 */
	public NTTrafficRegulationData getTrafficRegulationData() {
		return trafficRegulationData;
	}

	/**
	 * タップ領域を設定する
	 *
	 * @param offset タップ領域
	 */
	public void setTrafficOffset(PointF offset) {
		// The offset's x and y become the marker's tap width and height.
		setMarkerOffset(offset);
	}

	/**
	 * クリックリスナーを設定する
	 *
	 * @param listener リスナー
	 */
	public void setClickListener(OnTrafficRegulationLabelClickListener listener) {
		clickListener = listener;
	}

	@Override
	Bitmap createIcon() {
		return PinIcons.createPinBitmap(context.getResources().getDisplayMetrics().density);
	}

	@Override
	synchronized void dispose(GraphicContext gl) {
		super.dispose(gl);
	}

	/** Labelがタップされた場合に呼び出される */
	@Override
	void onClick() {
		// クリックを通知
		OnTrafficRegulationLabelClickListener listener = clickListener;
		// Reading the listener once prevents a concurrent change from causing a null call.
		if (listener != null) {
			listener.onClickRegulationLabel(this);
		}
	}

	@Override
	void release() {
		super.release();
	}

	@Override
	boolean render(GraphicContext gl, RenderContext context) {
		return super.render(gl, context);
	}

}
