/*
 * Holds the state of one map label and draws it through an OverlayButton marker that stores its
 * screen position, tap area, images and visibility. The state is location, offset, visibility
 * status, icon source, priority, floor and zoom range. LabelLayer uses the location to find a
 * screen point, passes it in with setScreenPosition, and then calls render. render builds the icon
 * texture on first use from either an icon index, a bitmap, or the subclass's createIcon. Setters
 * that change what is shown call notifyStatusChanged, so the owning layer can redraw.
 */
package map.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.common.location.NTGeoLocation;

import app.bitmap.TextureSprite2;
import app.eventbus.TouchState;
import app.geom.Point2F;
import app.geom.SizedRect;
import app.map.overlay.FloatRange;
import app.map.RenderContext;
import app.overlay.OverlayButton;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;

/**
 * マップ上にアイコンを表示するマーカーのベースクラス
 */
public abstract class MapLabel {
	/** 無効状態を示すNTGeoLocation */
	public static final NTGeoLocation EMPTY_LOCATION = new NTGeoLocation(Integer.MIN_VALUE, Integer.MIN_VALUE);
	/** 無効状態を示すPoint2F */
	public static final Point2F EMPTY_POINT = new Point2F(Float.MIN_VALUE, Float.MIN_VALUE);

	/** コンテキスト */
	protected Context context;

	/** ボタン */
	private final OverlayButton marker;

	/**
	 * Set when the icon source changes. The next render then disposes the marker's images; release
	 * clears the flag.
	 */
	private boolean dirty;

	/** 座標 */
	private NTGeoLocation location = new NTGeoLocation(EMPTY_LOCATION.getLatitude(), EMPTY_LOCATION.getLongitude());
	/** オフセット */
	private PointF offset = new PointF();
	/** 表示指定 */
	private TrafficTypes.Visibility visibility = TrafficTypes.Visibility.VISIBLE;

	/** アイコン */
	private Bitmap icon = null;
	/** アイコンリソースID */
	private int iconIndex = -1;
	/** 表示優先度 */
	private int priority = 0;
	/** NTFloorData */
	private NTFloorData floorData;
	/** 表示するズームレベルの範囲 */
	private FloatRange zoomRange;
	/** ステータス変更通知 受信オブジェクト */
	StatusListener statusListener;

	/**
	 * The icon bitmap and iconIndex are kept mutually exclusive: each setter clears the other
	 * source first.
	 */
	private void clearIcon() {
		icon = null;
	}

	private void resetIconIndex() {
		iconIndex = -1;
	}

	/**
	 * iconIndex takes precedence over the bitmap. A bitmap whose density differs from the screen
	 * density is scaled by the ratio of the two; for example, a 40 by 20 icon at 160 dpi on a 480
	 * dpi screen has rate 3 and becomes 120 by 60. With neither source set, the result is null.
	 */
	private TextureSprite2 createFeature(GraphicContext gl, RenderContext context, int iconIndex, Bitmap icon) {
		final TextureSprite2 feature;
		if (iconIndex != -1) {
			feature = new TextureSprite2(this.context, gl, iconIndex, context.getTextureHandler());
		} else if (icon != null) {
			final DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
			Bitmap scaledIcon = icon;
			if (metrics.densityDpi != icon.getDensity()) {
				double rate = (double) metrics.densityDpi / icon.getDensity();
				scaledIcon = Bitmap.createScaledBitmap(icon,
						(int) (icon.getWidth() * rate),
						(int) (icon.getHeight() * rate),
						true);
			}
			feature = new TextureSprite2(gl, scaledIcon);
		} else {
			feature = null;
		}
		return feature;
	}

	public MapLabel(Context context) {
		this.context = context;
		// Labels start not touchable; setPinned(true) is needed before hitTest can report a touch.
		marker = createMarker();
		setPinned(false);
	}


	private OverlayButton createMarker() {
		// The marker starts at EMPTY_POINT, so render skips drawing until setScreenPosition
		// supplies a real point.
		OverlayButton button = new OverlayButton(EMPTY_POINT.x, EMPTY_POINT.y);
		button.setListener(new OverlayButton.Listener() {
			@Override
			public void onPress(OverlayButton marker) {
			}

			@Override
			public void onCancel(OverlayButton marker) {
			}

			@Override
			public void onClick(OverlayButton marker) {
				MapLabel.this.onClick();
			}

			@Override
			public void onDrag(OverlayButton marker, Point2F delta) {
			}

			@Override
			public void onDragStart(OverlayButton marker, Point2F point) {
			}

			@Override
			public void onStateChanged(OverlayButton marker) {
				// Marker state changes reach the owning layer through the status listener, which
				// requests a redraw.
				notifyStatusChanged();
			}
		});
		return button;
	}

	private final TextureSprite2 createFeatureForStatus(GraphicContext gl, RenderContext context, OverlayButton.ButtonState state) {
		// Without a configured icon, the subclass's createIcon bitmap is used. It is recycled as
		// soon as the sprite is built, so createIcon must hand over a new bitmap on each call.
		if (!hasDisplayIcon(state)) {
			Bitmap icon = createIcon();
			TextureSprite2 result = new TextureSprite2(gl, icon);
			icon.recycle();
			return result;
		}

		// 設定済みのアイコンから生成する
		return createFeature(gl, context, iconIndex, this.icon);
	}

	private boolean hasDisplayIcon(OverlayButton.ButtonState state) {
		boolean hasIcon = false;

		// Only the NORMAL state counts as having a configured icon; any other state falls back to
		// createIcon.
		switch (state) {
			case NORMAL:
				hasIcon = (iconIndex != -1) || (icon != null);
				break;
		}

		return hasIcon;
	}

	/** 表示状態を設定する */
	public final synchronized void setDisplayMode(TrafficTypes.Alignment mode) {
		marker.setAnchor(mode);
	}

	/** アイコンのビットマップを設定する */
	public final synchronized void setIcon(Bitmap bitmap) {
		resetIconIndex();
		this.icon = bitmap;
		dirty = true;
		notifyStatusChanged();
	}

	/** アイコンのビットマップのリソースIDを設定する */
	public final synchronized void setIconIndex(int iconIndex) {
		clearIcon();
		this.iconIndex = iconIndex;
		dirty = true;
		notifyStatusChanged();
	}

	/** 表示座標を設定する */
	final synchronized void setLocation(NTGeoLocation location) {
		// Copies the coordinates into the existing location object instead of keeping the caller's
		// instance.
		this.location.set(location);
		notifyStatusChanged();
	}

	/** オフセットを設定する */
	final synchronized void setOffset(PointF offset) {
		// Stored only; the offset reaches the marker on each render call that draws.
		this.offset.set(offset);
	}

	/** タップ領域を設定する */
	final synchronized void setMarkerOffset(PointF offset) {
		// The point's x and y are used as the marker's width and height, that is, its tap area.
		marker.setSize(offset.x, offset.y);
	}

	/** ステータスが変更された際に呼ばれるリスナーを設定する */
	final void setStatusListener(StatusListener listener) {
		statusListener = listener;
	}

	/** 画面座標を設定する */
	final void setScreenPosition(Point2F screenPosition) {
		marker.setPosition(screenPosition);
	}

	/** 表示を行なう */
	public final synchronized void setDisplayed(boolean displayed) {
		setDisplayedAnimated(displayed, true);
	}

	/** 表示を行なう */
	public final synchronized void setDisplayedAnimated(boolean displayed, boolean animated) {
		marker.setVisibleRedraw(displayed, animated);
	}


	/** InputEvent を処理する */
	final boolean hitTest(TouchState touches) {
		// The marker decides whether the touch lands on it; LabelLayer stops at the first label
		// that returns true.
		if (marker.onTouch(touches)) {
			return true;
		}
		return false;
	}

	protected final void notifyStatusChanged() {
		// Read once into a local variable so a concurrent setStatusListener cannot change the
		// target between the null check and the call.
		StatusListener listener = statusListener;
		if (listener != null) {
			listener.onChangeStatus();
		}
	}

	/** Bitmapを作成する */
	abstract Bitmap createIcon();

	/** タップされた時に呼ばれる */
	abstract void onClick();

	synchronized void dispose(GraphicContext gl) {
		marker.dispose(gl);
	}

	/** 表示範囲を取得する */
	public SizedRect getBounds() {
		return marker.getBounds();
	}

	/** 表示状態を取得する */
	public final TrafficTypes.Visibility getStatus() {
		return visibility;
	}


	/** 解放する */
	void release() {
		// Drops the marker's images without a GL context and resets dirty, so the next render
		// builds new textures rather than disposing.
		marker.clearImages();
		dirty = false;
	}

	/** レンダリングを行う */
	boolean render(GraphicContext gl, RenderContext context) {
		// ready が false の場合は表示しない
		if (!isReady()) {
			// 描画なし
			return false;
		}

		// 同期化
		synchronized (MapLabel.this) {
			// An icon change since the last frame disposes the marker's images here, where a GL
			// context is available.
			if (dirty) {
				marker.dispose(gl);
				dirty = false;
			}

			final OverlayButton.ButtonState status;
			status = getDefaultStatus();
			// A texture is created only when the marker lacks an image for the state, so the work
			// happens once per state until disposed or released.
			if (marker.getImage(status) == null) {
				marker.setImage(createFeatureForStatus(gl, context, status), status);
			}

			// 階層が異なる場合は半透明にする
			float alpha = 1F;
			// The alpha drops to 0.4 only for a TRANCELUCENT label off the current floor;
			// off-floor labels with any other status are drawn fully opaque.
			if (!isOnFloor(context.getFloorData())) {
				if (visibility == TrafficTypes.Visibility.TRANCELUCENT) {
					alpha = 0.4F;
				}
			}

			// 画面座標が存在しない場合は表示しない
			if (!marker.getPosition().equals(EMPTY_POINT)) {
				// オフセットを設定
				marker.setOffset(offset.x, offset.y);
				// アルファを設定
				marker.setAlpha(alpha);
				// 描画
				marker.draw(gl, context.getCamera());
			}
		}

		// Returns true whenever the marker is visible, even if drawing was skipped for an empty
		// screen point; RoadRegulationLabel and RoadWidthLabel rely on this result.
		return true;
	}

	/** デフォルトのボタンステータスを取得する */
	public OverlayButton.ButtonState getDefaultStatus() {
		return OverlayButton.ButtonState.NORMAL;
	}

	/** 画面座標を取得する */
	final Point2F getScreenPoint() {
		// Returns a new Point2F, so changing the result does not move the marker.
		return new Point2F(marker.getPosition());
	}

	/** バウンディングボックスを取得する */
	public SizedRect getBoundingBox() {
		return marker.getBounds();
	}

	/** 表示優先度を取得する */
	public final int getPriority() {
		return priority;
	}

	/** 緯度(ミリ秒)を取得する */
	final int getLatitudeMillis() {
		return location.getLatitudeMillSec();
	}

	/** 座標のコピーを取得する */
	public final NTGeoLocation copyLocation() {
		// Returns a copy, so callers cannot move the label without setLocation.
		return new NTGeoLocation(location);
	}

	/** 経度(ミリ秒)を取得する */
	final int getLongitudeMillis() {
		return location.getLongitudeMillSec();
	}

	/** フロアが同じかチェックする */
	final boolean isOnFloor(final NTFloorData other) {
		// Null floor data on either side means outdoor. Two nulls match. A null on one side
		// matches only if the other side is not indoor. Two non-null values match by floor ID. For
		// example, an unset label floor against an indoor current floor gives false.
		if (other == null) {
			if (floorData == null) {
				return true;
			} else {
				return !floorData.isIndoor();
			}
		} else {
			if (floorData == null) {
				return !other.isIndoor();
			} else {
				return (other.getFloorID()) == (floorData.getFloorID());
			}
		}
	}

	/** ズームレベルに応じてラベルを表示するか判定する */
	final boolean isVisibleAtZoom(float zoom) {
		// Without a zoom range, the label is shown at every zoom level.
		if (zoomRange == null) {
			return true;
		} else {
			return zoomRange.contains(zoom);
		}
	}

	/**
	 * レンダリング可能かをチェックする
	 */
	public final boolean isReady() {
		return marker.isVisible();
	}

	/** タッチ可否を設定する */
	public final synchronized void setPinned(boolean pinned) {
		// Controls whether the marker accepts touches, and so whether onClick can fire.
		marker.setTouchable(pinned);
	}

	/** NTFloorData を設定する */
	public final synchronized void setFloorData(NTFloorData floorData) {
		this.floorData = floorData;
	}

	/**
	 * 表示状態を設定する
	 */
	public final synchronized void setStatus(TrafficTypes.Visibility status) {
		// Besides storing the status, this triggers a redraw. LabelLayer drops INVISIBLE labels
		// off the current floor, and render reads TRANCELUCENT when choosing alpha.
		this.visibility = status;
		notifyStatusChanged();
	}

	/**
	 * ステータス変化を通知するためのリスナー
	 */
	interface StatusListener {
		/** ステータス変化時に呼ばれる */
		void onChangeStatus();
	}

}
