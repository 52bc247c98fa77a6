/*
 * Draws a map overlay with three parts: a line from the screen-centre ground point toward a target
 * location, a text label with the distance to that target, and an overlay button whose image
 * follows its state. Setters store configuration under the object lock, mostly followed by
 * notifyChanged so the owning layer can request a redraw. The owning layer calls drawInternal once
 * per frame. That call lazily loads the button image for the current state and draws the line
 * under the camera's current projection. It then switches the camera to ortho 2D and draws the
 * button and the label there. Line and label are skipped while the location still equals
 * LocationSpec.DEFAULT_LOCATION.
 */
package scalebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTLocationUtil;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import app.map.overlay.LocationSpec;

import java.math.BigDecimal;

import app.render.gl.QuadRenderer;
import app.render.gl.GraphicContext;

import app.geom.Mat4;
import app.geom.Point2F;

import app.bitmap.BaseTexture;
import app.bitmap.BitmapUtil;
import app.bitmap.TextureSprite2;

import app.overlay.OverlayButton;

import app.eventbus.TouchState;

import app.map.MapCamera;
import app.map.RenderContext;

/**
 * 地図上の距離スケール.
 *
 */
public class ScaleBar
{
	/**
	 * Float.MIN_VALUE is the smallest positive float, not the most negative one, so this point
	 * sits just above (0,0); the button starts here until setPosition moves it.
	 */
	public static final Point2F MIN_POINT = new Point2F(Float.MIN_VALUE, Float.MIN_VALUE);

	/**
	 * ボタンイベントリスナー.
	 */
	public interface ButtonEventListener
	{
	}

	/**
	 * ScaleBarの描画内容が変更された.
	 */
	interface ChangeListener
	{
		/**
		 * Called by notifyChanged when a setter or a button state change alters what should be
		 * drawn.
		 */
		void onChangeStatus();
	}

	/**
	 * Package-private; set by setChangeListener and read once into a local in notifyChanged, so
	 * the null check and the call use the same reference.
	 */
	ChangeListener changeListener;

	/**
	 * コンテキスト.
	 */
	protected Context context;
	/**
	 * ハンドラ.
	 */
	protected Handler handler;

	// ボタン関連.
	private final OverlayButton button;
	/**
	 * An id of -1 means no image for that state; getButtonState then falls back toward NORMAL, and
	 * createButtonImage returns null.
	 */
	private int normalImageId = -1;
	private int pressedImageId = -1;
	private int selectedImageId = -1;
	private int disabledImageId = -1;
	/**
	 * Set by setNormalImageId; the next enabled drawInternal disposes the button images and the
	 * label texture, then clears it.
	 */
	private boolean dirty = false;
	
	/** スケールの色 */
	private int lineColor = 0xFFFF7777;

	/** スケールの縁取りの色 */
	private int labelColor = Color.WHITE;
	
	/**Lineの描画レンダラー */
	private QuadRenderer lineRenderer;
	
	/** Lineの幅 */
	private float lineWidth;
	
	/** スケールの縁取りの幅 */
	private float labelOffsetY;
	
	/** スケールする地点（世界座標） */
	private NTGeoLocation location;

	/** ラベル表示のオフセット */
	private PointF offset;

	/** 文字の装飾（色） */
	private int textColor = Color.RED;
	
	/** 縁取りの装飾（色） */
	private int strokeColor = Color.WHITE;
	
	/** 文字の大きさ */
	private float textSize;
	
	/** 文字の縁取りの幅 */
	private float strokeWidth;
	
	/** Labelの描画用にキャッシュされたテクスチャ */
	private BaseTexture cachedLabel;
	
	/** ボタンと文字それぞれの可視状態を決定する */	
	private boolean enabled, available, scaleVisible, labelVisible;
	
	/**
	 * The two paints are rebuilt together, because the stroke paint is a copy of the text paint.
	 */
	private Paint textPaint = null;
	private Paint strokePaint = null;
	
	/**
	 * コンストラクタ.
	 *
	 * @param context コンテキスト
	 */
	public ScaleBar(Context context)
	{
		this.context = context;
		
		this.handler = new Handler();
		
		// lineの描画レンダラー
		this.lineRenderer = new QuadRenderer();
		
		// Converts dp to pixels: with density 2.0 the line width becomes 2, the offset becomes
		// (20, 70), the text size 30 and the stroke width 4.
		float densityScale = context.getResources().getDisplayMetrics().density;
		
		lineWidth = 1 * densityScale;
		// Margin of the outline rectangle around the line; setLineStyle changes only lineWidth, so
		// this keeps its construction value.
		this.labelOffsetY = lineWidth; 
		// Holds its own copy so that setLocation can overwrite the values in place; drawing is
		// skipped while it equals the default.
		this.location = new NTGeoLocation(LocationSpec.DEFAULT_LOCATION);

		this.offset = new PointF(10 * densityScale, 35 * densityScale);
		this.textSize = 15 * densityScale;
		this.strokeWidth = 2 * densityScale;

		this.enabled = true;
		this.available = true;
		this.scaleVisible = true;
		this.labelVisible = true;
		
		// Must run after createTextPaint, because the stroke paint copies the text paint's size
		// and anti-aliasing.
		textPaint = createTextPaint();
		strokePaint = createStrokePaint(textPaint);
		
		
		// ボタン作成.
		button = createButton();

		
	}

	/**
	 * 文字描画用のPaintを生成します.
	 *
	 * @return 文字描画用のPaint
	 */
	private Paint createTextPaint()
	{
		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(textSize);
		return textPaint;
	}

	/**
	 * 文字の縁取り描画用のPaintを生成します.
	 *
	 * @param textPaint 元にする文字描画用のPaint
	 * @return 縁取り描画用のPaint
	 */
	private Paint createStrokePaint(Paint textPaint)
	{
		// The Paint copy constructor carries over text size and anti-aliasing, so the outline
		// glyphs line up with the filled ones.
		Paint strokePaint = new Paint(textPaint);
		strokePaint.setColor(strokeColor);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		return strokePaint;
	}
	
	/**
	 * 距離(m)を文字にフォーマットします.
	 * <p>10m単位に丸めます</p>
	 * <p>値無し = 0m</p>
	 * @param distance 距離
	 * @return 文字にフォーマットした距離
	 */
	public static String formatDistance(int distance)
	{
		// Rounds to the nearest 10 m with halves going away from zero; integer division truncates
		// toward zero, hence +5 or -5 before it. For example 1234 gives 1230, 1235 gives 1240 and
		// -1235 gives -1240.
		int ceilKm;

		// 10m単位に丸める.
		if (distance > 0) {
			ceilKm = ((distance + 5) / 10) * 10;
		}
		else if (distance < 0) {
			ceilKm = ((distance - 5) / 10) * 10;
		}
		else {
			ceilKm = 0;
		}

		// km表示の上限（万km）.
		final int upperKiloMeter = 10 * 10 * 10 * 10;

		// Splits the rounded value, e.g. 12340 into 12 km and 340 m.
		int kiloMeter = ceilKm / 1000;
		// Any value below 1000 takes the first branch, e.g. 990 prints "990m".
		int meter = ceilKm % 1000;

		// 1km未満.
		if (ceilKm < 1000) {
			// m表示.
			return (meter % 1000) + "m";
		}

		// 100km未満.
		if (ceilKm < 1000 * 100) {
			// km表示（小数第1位まで、切り捨て）.
			return kiloMeter + "." + new BigDecimal(Math.abs(meter) * 0.01).setScale(0, BigDecimal.ROUND_DOWN)
					+ "\u339e";
		}

		// 1万km未満.
		if (ceilKm < 1000 * upperKiloMeter) {
			// km表示.
			return kiloMeter + "\u339e";
		}

		// それ以上は上限値で表記.
		return "9999\u339e";
	}

	/**
	 * 地点ラベルを表示します.
	 * @param gc グラフィックコンテキスト
	 * @param camera カメラ
	 */
	private void drawLabel(GraphicContext gc,MapCamera camera)
	{
		

		if(this.location.equals(LocationSpec.DEFAULT_LOCATION)) return;
		
		// getDistance runs from the camera location to the target, and formatDistance treats the
		// result as metres.
		final String distance = formatDistance(NTLocationUtil.getDistance(camera.getLocation(), this.location));
		
		// 描画するビットマップを生成します
		Bitmap bitmap = BitmapUtil.createTextBitmap(distance, textPaint, strokePaint);
		
		// The texture is created on first use; after that it is refilled with updateBitmap. Only
		// when updateBitmap returns false is the texture released and created again.
		if (this.cachedLabel  == null) {
			
			this.cachedLabel = new BaseTexture(gc, bitmap);
			
		}else if(!this.cachedLabel.updateBitmap(gc, bitmap)){
			// キャッシュを破棄します
			this.cachedLabel.release(gc);
			// テクスチャを生成します
			this.cachedLabel = new BaseTexture(gc, bitmap);
		}

		// ビットマップを破棄します
		bitmap.recycle();
		
		// ラベルを描画する
		this.cachedLabel.drawAt(gc, camera, camera.getCenterPixelX() + offset.x,
				camera.getCenterPixelY() + offset.y, true);
		
	}

	/**
	 * スケールラインを描画します.
	 * @param gc グラフィックコンテキスト
	 * @param camera カメラ
	 */
	private void drawScaleLine(GraphicContext gc,MapCamera camera)
	{
		// Nothing is drawn until setLocation supplies a location different from the default.
		if(this.location.equals(LocationSpec.DEFAULT_LOCATION)) return;
		
		PointF centerGroundPoint = camera.worldToGround(camera.getLocation());

		PointF neareastGroundLocation = camera.worldToNearGround(this.location);

		// ピクセル座標に変換.
		float dx = neareastGroundLocation.x - centerGroundPoint.x;
		float dy = neareastGroundLocation.y - centerGroundPoint.y;
		
		// Length of the line in ground units, e.g. dx 30 and dy 40 give 50.
		final float length = (float)Math.sqrt(dx * dx + dy * dy); // 長さ.

		// atan alone covers only -90 to 90 degrees, so a target left of centre gets +180. For
		// example dx -30 and dy 40 give -53.13 + 180 = 126.87 degrees; dx 0 makes the ratio
		// infinite and atan yields ±90.
		float degree = (float)Math.toDegrees(Math.atan(dy / dx));	// 傾き.
		if (neareastGroundLocation.x < centerGroundPoint.x) {
			degree += 180f;
		}

		// offset.
		int startY = 0;
		int endY = 0;
		// Hands out lineWidth one pixel at a time, alternately below and above the axis. Width 3
		// traces to startY 2 and endY -1, and width 1 to startY 1 and endY 0.
		for (float d = lineWidth; d > 0;) {
			if (d >= 1.0f) {
				startY++;
				d -= 1.0f;
			}
			else {
				startY += d; // 端数.
				d = 0;
			}

			if (d >= 1.0f) {
				endY--;
				d -= 1.0f;
			}
			else {
				endY -= d; // 端数.
				d = 0;
			}
		}

		// プロジェクション.
		Mat4 projection = gc.getProjection();
		// Resets, translates to the centre point, then rotates, so a rectangle drawn along +x from
		// the origin runs from the screen centre toward the target.
		projection.reset();
		projection.translate(centerGroundPoint.x, centerGroundPoint.y, 0);
		projection.rotate(degree, 0, 0, 1);

		// 描画.
		drawRect(gc, camera, new RectF(0, startY + labelOffsetY, length, endY - labelOffsetY), labelColor);
		// Drawn after the labelColor rectangle, which is widened by labelOffsetY on both sides, so
		// the line stays on top of its outline.
		drawRect(gc, camera, new RectF(0, startY, length, endY), lineColor);
	}

	/**
	 * 矩形を指定された色で描画します.
	 * @param camera カメラ
	 * @param rect 矩形
	 * @param color 色
	 */
	private void drawRect(GraphicContext gc, NTNvProjectionCamera camera, RectF rect, int color)
	{
		// 描画.
		lineRenderer.drawRect(gc, camera, gc.getProjection(), rect.left, rect.top, rect.right, rect.bottom,
				Color.red(color) / 255.0f,
				Color.green(color) / 255.0f,
				Color.blue(color) / 255.0f,
				1f);

	}
	/**
	 * ボタンを作成します.
	 *
	 * @return ボタン
	 */
	private OverlayButton createButton()
	{
		// The position is a placeholder; the layer calls setPosition with the screen centre before
		// every draw.
		OverlayButton newButton = new OverlayButton(MIN_POINT.x , MIN_POINT.y);


		newButton.setTouchable(false);

		newButton.setListener(new OverlayButton.Listener() {
			@Override
			public void onPress(OverlayButton button) {
			}
			@Override
			public void onCancel(OverlayButton button) {
			}
			@Override
			public void onStateChanged(OverlayButton button) {
			// Only state changes lead to redraw requests; every other callback is empty.
			notifyChanged();
			}
			@Override
			public void onDrag(OverlayButton button, Point2F point) {
			}
			@Override
			public void onClick(OverlayButton button) {
			}
			@Override
			public void onDragStart(OverlayButton button, Point2F point) {
			}
		});
		return newButton;
	}

	/**
	 * ボタン画像を作成します.
	 *
	 * @param gc グラフィックコンテキスト
	 * @param renderContext 描画コンテキスト
	 * @param resId 画像のリソースID
	 * @return ボタン画像
	 */
	private final TextureSprite2 createButtonImage(GraphicContext gc, RenderContext renderContext, int resId) {
		// A missing id yields null, so the NORMAL case in drawInternal calls this again on every
		// frame while the image is still absent.
		if (resId == -1) {
			return null;
		}
		return new TextureSprite2(context, gc, resId, renderContext.getTextureLoader());
	}

	/**
	 * 描画内容の変更を通知します.
	 */
	protected final void notifyChanged() {
		// Copied to a local so a concurrent setChangeListener(null) cannot slip in between the
		// check and the call.
		ChangeListener listener = changeListener;
		if (listener != null) {
			listener.onChangeStatus();
		}
	}

	/**
	 * ボタンのリソースを破棄します.
	 *
	 * @param gc グラフィックコンテキスト
	 */
	final void dispose(GraphicContext gc) {
		// ボタンを破棄します.
		button.dispose(gc);
	}

	/**
	 * ボタン状態を取得します.
	 *
	 * @return ボタン状態
	 */
	public OverlayButton.ButtonState getButtonState() {
		
		// Precedence is DISABLED, then PRESSED, then SELECTED, then NORMAL. Each state other than
		// NORMAL needs its image id set, and DISABLED checks normalImageId.
		if (!button.isInteractive() && normalImageId != -1) {
			return OverlayButton.ButtonState.DISABLED;
		}
		switch (button.getTouchState()) {
			case PRESSED:
				if (pressedImageId != -1) {
					return OverlayButton.ButtonState.PRESSED;
				}
				break;
		}

		if (button.isSelected() && selectedImageId != -1) {
			return OverlayButton.ButtonState.SELECTED;
		}
		return OverlayButton.ButtonState.NORMAL;
	}

	/**
	 * ボタンとラベルの状態をリセットします.
	 */
	final void reset()
	{
		// Only drops references without going through gc; drawInternal recreates the images and
		// the label texture lazily on the next frame.
		button.clearImages();

		this.cachedLabel = null;
		dirty = false;
	}

	/**
	 * スケールバーを地図上に描画します.
	 *
	 * @param gc グラフィックコンテキスト
	 * @param renderContext 描画コンテキスト
	 */
	synchronized void drawInternal(GraphicContext gc,RenderContext renderContext)
	{
		// When disabled, the dirty handling is skipped as well, so a pending image change waits
		// until the bar is enabled again.
		if (!this.enabled) {
			return;
		}

		// ボタンイメージをリセットします.
		if (dirty) {
			// Frees the old images so that the switch below loads the image for the new id.
			button.dispose(gc);
			if(cachedLabel != null){
				cachedLabel.release(gc);
				cachedLabel = null;
			}
			dirty = false;
		}

		// パネルボタンイメージを更新します.
		switch (getButtonState()) {
			case NORMAL:
				if (button.getImage(OverlayButton.ButtonState.NORMAL) == null) {
					button.setImage(createButtonImage(gc,renderContext, normalImageId), OverlayButton.ButtonState.NORMAL);
				}
				break;
			case DISABLED:
				if (disabledImageId != -1) {
					if (button.getImage(OverlayButton.ButtonState.DISABLED) == null) {
						button.setImage(createButtonImage(gc,renderContext, disabledImageId), OverlayButton.ButtonState.DISABLED);
					}
				}
				break;
			case PRESSED:
				if (pressedImageId != -1) {
					if (button.getImage(OverlayButton.ButtonState.PRESSED) == null) {
						button.setImage(createButtonImage(gc,renderContext, pressedImageId), OverlayButton.ButtonState.PRESSED);
					}
				}
				break;
			case SELECTED:
				if (selectedImageId != -1) {
					if (button.getImage(OverlayButton.ButtonState.SELECTED) == null) {
						button.setImage(createButtonImage(gc,renderContext, selectedImageId), OverlayButton.ButtonState.SELECTED);
					}
				}
				break;
		}

		MapCamera camera = renderContext.getMapCamera();
		
		// スケールを描画します
		if(this.scaleVisible) drawScaleLine(gc,camera);
		
		camera.setProjectionOrtho2D();
		
		// Overlay座標系でボタンを描画します.
		if( this.available && button.getImage(button.getState()) != null ){
			button.draw(gc, camera);
		}
		
		// 距離ラベルを描画します
		if(this.labelVisible) drawLabel(gc, camera);
	}

	/**
	 * ボタンの位置を設定します.
	 *
	 * @param x X座標
	 * @param y Y座標
	 */
	final void setPosition(float x, float y)
	{
		// Called by the layer with the screen centre before each draw.
		button.setPosition(x, y);
	}

	/**
	 * ボタンの操作可否を設定します.
	 *
	 * @param visible 操作可否
	 */
	public final synchronized void setVisible(boolean visible)
	{
		// Sets interactivity, which getButtonState reports as DISABLED when a normal image id is
		// set.
		this.button.setInteractive(visible);
	}

	/**
	 * デフォルト画像を設定します.
	 *
	 * @param resId デフォルト状態のパネル画像のリソースID
	 */
	public final synchronized void setNormalImageId(int resId)
	{
		this.normalImageId = resId;
		// dirty makes the next drawInternal throw away the images built from the old id.
		this.dirty = true;
		notifyChanged();
	}

	/**
	 * このボタンの表示設定を行います.
	 *
	 * @param available このボタンを利用する
	 */
	public final synchronized void setAvailable(boolean available)
	{
		// Also governs hitTest, so an unavailable button neither draws nor takes touches.
		this.available = available;
		notifyChanged();
	}

	/**
	 * 地点ラベルの表示・非表示を設定します.
	 *
	 * @param visible trueの場合表示します.falseの場合表示しません.
	 */
	public final synchronized void setLabelVisible(boolean visible)
	{
		this.labelVisible = visible;
		notifyChanged();
	}

	/**
	 * スケールラインの表示・非表示を設定します.
	 *
	 * @param visible trueの場合表示します.falseの場合表示しません.
	 */
	public final synchronized void setScaleVisible(boolean visible)
	{
		this.scaleVisible = visible;
		notifyChanged();
	}
	
	/**
	 * 文字の色と大きさを変更します.
	 *
	 * @param textColor 文字の色
	 * @param textSize 文字の大きさ
	 */
	public void setTextStyle(int textColor, float textSize)
	{
		this.textColor = textColor;
		this.textSize = textSize;
		
		// Both paints are rebuilt; the next drawLabel builds its bitmap with them.
		this.textPaint = createTextPaint();
		this.strokePaint = createStrokePaint(this.textPaint);
		
		notifyChanged();
	}
	
	/**
	 * スケールラインの色と幅を変更します.
	 *
	 * @param lineColor 線の色
	 * @param lineWidth 線の幅
	 */
	public void setLineStyle(int lineColor, float lineWidth)
	{
		this.lineColor = lineColor;
		// labelOffsetY is not updated, so the outline margin stays at its construction value.
		this.lineWidth = lineWidth;
		
		notifyChanged();
	}
	
	/**
	 * 描画オフセットをセットします.
	 *
	 * @param offset オフセット
	 */
	public void setOffset(PointF offset)
	{
		// Copies the values into the existing PointF rather than keeping the caller's object.
		this.offset.set(offset);
		
		notifyChanged();
	}
	/**
	 * 変更リスナーをセットします.
	 *
	 * @param changeListener 変更リスナー
	 */
	final void setChangeListener(ChangeListener changeListener)
	{
		this.changeListener = changeListener;
	}

	/**
	 * スケールを表示したい場所を指定します
	 * @param location 地点
	 */
	final void setLocation(NTGeoLocation location)
	{
		// Copies the values in place and does not notify; the layer calls this on every draw.
		this.location.set(location);
	}

	/**
	 * スケールを表示するかを設定します
	 * @param enabled 表示の有無（Default: true）
	 */
	public final synchronized void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		notifyChanged();
	}
	
	final boolean hitTest(TouchState touchState)
	{
		// Touches pass to the button only while it is both enabled and available.
		if (!this.enabled) {
			return false;
		}
		
		if(!available) return false;
		
		if (button.onTouch(touchState)){
			return true;
		}
		return false;
	}

}
