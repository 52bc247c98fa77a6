/*
 * Label for one regulation entry that carries its data and reports taps to an optional click
 * listener. Its fallback icon is the density-scaled pin bitmap. The dispose, release and render
 * overrides only pass through to the base label.
 */
package map.label;

import android.content.Context;
import android.graphics.Bitmap;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.manager.definedregulation.NTDefinedRegulationData;

import app.map.RenderContext;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;
import marker.PinIcons;

/**
 * 規制情報表示クラス
 *
 */
public class RegulationLabel extends MapLabel {

	/**
	 * 規制情報ラベルをクリックした際のイベント
	 *
	 */
	public interface OnRegulationLabelClickListener {
		/**
		 * 規制情報ラベルがクリックされた際に呼び出される
		 *
		 * @param label クリックされた規制情報ラベルオブジェクト
		 */
		void onClickRegulationLabel(RegulationLabel label);
	}

	/** ラベルのIDを格納 */
	private final String labelId;

	/** 規制データ */
	private final NTDefinedRegulationData regulationData;

	/** クリックリスナー */
	private OnRegulationLabelClickListener clickListener;

	/**
	 * コンストラクタ
	 *
	 * @param context        Context
	 * @param labelId        ラベルに割り振られたユニークID
	 * @param location       表示座標
	 * @param regulationData 規制データ
	 */
	public RegulationLabel(Context context, String labelId, NTGeoLocation location, NTDefinedRegulationData regulationData) {
		// The coordinates are copied into the base label, and the status starts as INVISIBLE.
		// LabelLayer therefore draws this label only when it is on the current floor, until
		// setStatus changes that.
		super(context);
		this.labelId = labelId;
		this.regulationData = regulationData;
		setLocation(location);
		setStatus(TrafficTypes.Visibility.INVISIBLE);
	}

	/**
	 * 内部データを取得する
	 *
	 * @return 内部データ
	 */
	public NTDefinedRegulationData getRegulationData() {
		return regulationData;
	}

	/**
	 * クリックリスナーを設定する
	 *
	 * @param listener リスナー
	 */
	public void setClickListener(OnRegulationLabelClickListener listener) {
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
		OnRegulationLabelClickListener listener = clickListener;
		// Read into a local variable so a listener replaced concurrently cannot become null
		// between the check and the call.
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
