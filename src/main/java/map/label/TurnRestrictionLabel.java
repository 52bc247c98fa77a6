/*
 * Label for a turn restriction sign, placed at the data's icon coordinate, that reports taps to an
 * optional listener. Unlike the other labels, it keeps the default VISIBLE status, so LabelLayer
 * draws it regardless of floor. It provides no fallback bitmap.
 */
package map.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sysazo.components.map3.render.manager.turnrestriction.data.NTTurnRestrictionInLinkData;

/**
 * 右左折禁止標識ラベル
 *
 */
public class TurnRestrictionLabel extends MapLabel {

	/**
	 * 右左折禁止標識ラベルをクリックした際のイベント
	 *
	 */
	public interface OnTurnRestrictionLabelClickListener {
		/**
		 * 右左折禁止標識ラベルがクリックされた際に呼び出される
		 *
		 * @param label クリックされた右左折禁止標識ラベル
		 */
		void onTurnRestrictionLabelClick(TurnRestrictionLabel label);
	}

	/** ラベルのID */
	private final String labelId;

	/** 右左折禁止標識データ */
	private final NTTurnRestrictionInLinkData turnRestrictionData;

	/** クリックリスナー */
	private OnTurnRestrictionLabelClickListener clickListener;

	/**
	 * コンストラクタ
	 *
	 * @param context         Context
	 * @param labelId         ラベルに割り振られた一意なID
	 * @param turnRestriction 右左折禁止標識データ
	 */
	public TurnRestrictionLabel(Context context, String labelId, NTTurnRestrictionInLinkData turnRestriction) {
		super(context);
		this.labelId = labelId;
		this.turnRestrictionData = turnRestriction;
		// No setStatus call here, so the status stays VISIBLE from the base class.
		setLocation(turnRestriction.getIconCoord());
	}

	/**
	 * タップ領域を設定する
	 *
	 * @param offset タップ領域
	 */
	public final synchronized void setTurnOffset(PointF offset) {
		// Sets the tap area by using the offset's x and y as the marker's width and height.
		setMarkerOffset(offset);
	}

	/**
	 * クリックリスナーを設定する
	 *
	 * @param listener リスナー
	 */
	public void setClickListener(OnTurnRestrictionLabelClickListener listener) {
		clickListener = listener;
	}

	@Override
	Bitmap createIcon() {
		// Supplies no bitmap, so this label relies on an icon set through setIcon or setIconIndex.
		return null;
	}

	/** Labelがタップされた場合に呼び出される */
	@Override
	void onClick() {
		// The listener is read once into a local, so a concurrent change cannot cause a null call.
		OnTurnRestrictionLabelClickListener listener = clickListener;
		if (listener != null) {
			listener.onTurnRestrictionLabelClick(this);
		}
	}

}
