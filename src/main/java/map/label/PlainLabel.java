/*
 * Companion label that draws a fill image over another label. Its synchronized wrappers expose the
 * package-private offset setter to owning labels. Its fallback icon is a pin bitmap sized by
 * screen density, and taps on it do nothing.
 */
package map.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import callout.TrafficTypes;
import marker.PinIcons;

/**
 * 他のラベルに重ねて表示するための補助ラベル
 */
public class PlainLabel extends MapLabel {

	public PlainLabel(Context context) {
		super(context);
	}

	/**
	 * 表示状態を設定する
	 *
	 * @param mode 表示位置の基準
	 */
	public final synchronized void setDisplayModeSafe(TrafficTypes.Alignment mode) {
		setDisplayMode(mode);
	}

	/**
	 * オフセットを設定する
	 *
	 * @param offset オフセット
	 */
	public final synchronized void setOffsetSafe(PointF offset) {
		setOffset(offset);
	}

	@Override
	Bitmap createIcon() {
		return PinIcons.createPinBitmap(context.getResources().getDisplayMetrics().density);
	}

	@Override
	void onClick() {

	}

}
