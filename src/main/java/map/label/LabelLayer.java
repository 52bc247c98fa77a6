/*
 * Keeps a set of map labels and draws them as screen-space icons on the map in a temporary 2D
 * projection, then handles taps on them. addLabel and removeLabel can be called from any thread. A
 * removed label goes into a pending list and is only disposed during the next drawContent, because
 * freeing its images needs the GL context that drawing supplies. Each frame, drawVisibleLabels
 * filters labels by zoom, coordinate, draw area and floor, then sorts the survivors into
 * visibleLabels and renders them in that order. handleGesture walks visibleLabels from the
 * last-drawn label to the first.
 */
package map.label;

import android.content.Context;
import android.graphics.RectF;

import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.map3.render.ndk.NTNvCamera;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import app.geom.Point2F;
import app.map.overlay.MapViewAdapter;
import app.map.MapCamera;
import app.map.RenderContext;
import app.eventbus.TouchState;
import app.render.gl.BlendFactor;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;
import layer.BaseLayer;

/**
 * ラベル表示Layer<br>
 */
public class LabelLayer extends BaseLayer {

	/////////////////////////////////////////
	// 定数
	/////////////////////////////////////////

	/** 空の フロア */
	private static final NTFloorData EMPTY_FLOOR = new NTFloorData();

	/////////////////////////////////////////
	// 変数
	/////////////////////////////////////////
	protected List<MapLabel> labels;
	/**
	 * Labels waiting for their GL resources to be freed on the next draw; removeLabel fills it and
	 * drawContent empties it.
	 */
	protected List<MapLabel> removedLabels;
	/**
	 * Labels drawn in the last frame, in draw order; drawVisibleLabels rebuilds it and
	 * handleGesture reads it, both under the layer's lock.
	 */
	protected List<MapLabel> visibleLabels;
	private final MapViewAdapter cache;

	/** コンテキスト */
	private Context context;

	/** フロア情報 */
	private NTFloorData currentFloor;

	/** NTNvCamera */
	protected NTNvCamera nvCamera;

	/////////////////////////////////////////
	// コンストラクタ
	/////////////////////////////////////////
	public LabelLayer(Context context, RenderContext renderContext) {
		super(renderContext);
		this.context = context;
		// The cast requires the render context to be a MapContext, otherwise construction fails
		// with ClassCastException.
		this.cache = ((app.map.MapContext) renderContext).getMapViewAdapter();

		// ネイティブオブジェクトの生成
		nvCamera = new NTNvCamera();

		// ダミーフロアの生成
		currentFloor = EMPTY_FLOOR;

		// Synchronized wrappers guard single calls such as add and remove; the loops over these
		// lists run inside the layer's synchronized methods.
		labels = Collections.synchronizedList(new LinkedList<MapLabel>());
		removedLabels = Collections.synchronizedList(new LinkedList<MapLabel>());

		// A plain list is enough because only synchronized methods of this layer touch it.
		visibleLabels = new LinkedList<>();
	}

	/////////////////////////////////////////
	// オーバーライドメソッド
	/////////////////////////////////////////

	@Override
	public void update2(GraphicContext gl) {
	}

	@Override
	protected synchronized void drawContent(GraphicContext gl, RenderContext context) {

		// The camera is switched to an orthographic projection below and must be set back to
		// perspective before returning, except on the empty path, which returns before any switch.
		final MapCamera mapCamera = context.getCamera();

		// 削除要求が出ているものがあった場合には、OpenGLを用いて削除を行う
		for (MapLabel o : removedLabels) {
			// dispose frees the label's images and needs the GL context available here.
			o.dispose(gl);
		}

		// 削除要求が出ているものに関しては全て削除を行う
		removedLabels.clear();

		//表示可能ピンが存在しなければ何もしない
		if (labels.size() == 0) {
			// Cleared so handleGesture cannot hit labels from an earlier frame after the last
			// label is gone.
			visibleLabels.clear();
			return;
		}

		//疑似的な2Dモード
		mapCamera.setProjectionOrtho2D();

		//画面範囲
		final float clientWidth = mapCamera.getClientWidth();
		final float clientHeight = mapCamera.getClientHeight();

		//ネイティブオブジェクトにクライアントサイズを設定する。
		nvCamera.set(mapCamera);
		// Gives the native camera a client area 5 percent larger in each direction; for example,
		// 1000 by 600 becomes 1050 by 630.
		nvCamera.setClientSize(clientWidth * 1.05f, clientHeight * 1.05f);

		drawVisibleLabels(gl, context);

		//2Dモード終了
		mapCamera.setProjectionPerspective();
	}

	@Override
	protected synchronized boolean handleGesture(TouchState touches) {

		boolean handled = false;
		// Starts at the end because the last label drawn is on top, so the topmost label under the
		// touch gets the gesture; the loop stops at the first hit.
		for (ListIterator<MapLabel> iter = visibleLabels.listIterator(visibleLabels.size());
			 iter.hasPrevious();) {
			MapLabel label = iter.previous();
			if (label.hitTest(touches)) {
				handled = true;
				break;
			}
		}

		return handled;
	}

	/**
	 * 表示対象のラベルを描画する
	 *
	 * @param gl      描画先
	 * @param context 描画情報
	 */
	private void drawVisibleLabels(GraphicContext gl, RenderContext context) {

		MapCamera mapCamera = context.getCamera();

		// 地図のズームレベルを取得する
		final float zoomLevel = mapCamera.getTileZoomLevel();

		// フロア情報が存在しない場合にはダミーフロアを設定する
		currentFloor = context.getFloorData();
		// The floor kept here is also read by labelComparator during the sort below, so it must be
		// set before sorting.
		if (currentFloor == null) {
			currentFloor = EMPTY_FLOOR;
		}

		// Rebuilt from scratch each frame, so a label that fails any filter drops out of hit
		// testing at once.
		visibleLabels.clear();

		Point2F screenPos = new Point2F();
		final RectF drawArea = mapCamera.getDrawArea();
		for (MapLabel label : labels) {
			if (!label.isVisibleAtZoom(zoomLevel)) {
				continue;
			}

			// A label with Integer.MIN_VALUE in either millisecond coordinate is skipped and never
			// drawn.
			int lat = label.getLatitudeMillis();
			int lon = label.getLongitudeMillis();
			if (lat != Integer.MIN_VALUE
					&& lon != Integer.MIN_VALUE) {
				mapCamera.worldToClient(lat, lon, screenPos);

				// Labels whose projected point falls outside the camera's draw area are skipped,
				// before the floor check.
				if (!drawArea.contains(screenPos.x, screenPos.y)) {
					continue;
				}

				// A label that is not INVISIBLE passes whatever its floor; an INVISIBLE label
				// passes only when isOnFloor accepts the context's floor data, which may be null
				// here.
				if (label.isOnFloor(context.getFloorData()) ||
						label.getStatus() != TrafficTypes.Visibility.INVISIBLE) {
					// The screen position must be stored before sorting, because the comparator
					// orders by getScreenPoint().
					label.setScreenPosition(screenPos);
					visibleLabels.add(label);
				}
			}
		}

		try {
			// The comparator sorts ascending, so labels with higher priority are rendered later
			// and end up drawn over lower ones.
			Collections.sort(visibleLabels, labelComparator);
		} catch (IllegalArgumentException e) {
			// 比較結果が一貫しない場合は並べ替えずに描画する
		}

		// Non-premultiplied alpha blending is used for the labels. After they are drawn, the blend
		// function is set to ONE, ONE_MINUS_SRC_ALPHA before returning.
		gl.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
		for (MapLabel pin : visibleLabels) {
			pin.render(gl, context);
		}

		gl.setBlendFunc(BlendFactor.ONE, BlendFactor.ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * アプリ終了時に呼ばれる
	 */
	@Override
	public void onDestroy() {
		// Frees only the native camera; the labels' images are released in onUnload.
		nvCamera.destroy();
	}

	@Override
	public synchronized void onUnload() {
		// Releases images of both active and pending labels without a GL context; neither list is
		// emptied, so labels stay registered.
		for (MapLabel label : labels) {
			label.release();
		}

		for (MapLabel label : removedLabels) {
			label.release();
		}
	}

	/////////////////////////////////////////
	// パブリックメソッド
	/////////////////////////////////////////

	/**
	 * ラベルを追加する
	 *
	 * @param MapLabel ラベルオブジェクト
	 */
	public synchronized void addLabel(final MapLabel MapLabel) {
		// ステータス変化通知受信オブジェクト設定
		MapLabel.setStatusListener(new MapLabel.StatusListener() {
			@Override
			public void onChangeStatus() {
				// Any label status change, such as a new icon, location or visibility, schedules a
				// redraw of this layer.
				requestRedraw();
			}
		});

		labels.add(MapLabel);
		super.requestRedraw();
	}

	/**
	 * ラベルを削除する
	 *
	 * @param MapLabel ラベルオブジェクト
	 */
	public synchronized void removeLabel(final MapLabel MapLabel) {

		// Removing a label that is not registered, including a second removal, does nothing and
		// triggers no redraw.
		if (!labels.remove(MapLabel)) {
			return;
		}

		// クラスレベルのLIST変数のため、OpenGLコンテキストを取得する必要があるので、削除用のListに登録、再描画を行い、描画時に削除を行う。
		removedLabels.add(MapLabel);
		requestRedraw();
	}

	// 描画順を決める比較処理(優先度、フロア、画面Y座標の順に比較する)
	private Comparator<MapLabel> labelComparator = new Comparator<MapLabel>() {
		@Override
		public int compare(MapLabel lhs, MapLabel rhs) {
			// Worked example: with equal priority and both labels on the current floor, screen y
			// values of 100 for lhs and 200 for rhs return -1, so the label at y 200 is drawn
			// later.
			if (lhs.getPriority() > rhs.getPriority()) {
				return +1;
			} else if (lhs.getPriority() < rhs.getPriority()) {
				return -1;
			} else {
				// When priorities are equal, a label on the current floor sorts after one that is
				// not, so it is drawn on top.
				if (lhs.isOnFloor(currentFloor) && !rhs.isOnFloor(currentFloor)) {
					return +1;
				} else if (!lhs.isOnFloor(currentFloor) && rhs.isOnFloor(currentFloor)) {
					return -1;
				} else {
					// 同じPriorityの場合は下にある方を上位にする
					float lhsY = lhs.getScreenPoint().y;
					float rhsY = rhs.getScreenPoint().y;
					if (lhsY > rhsY) {
						return +1;
					} else if (lhsY == rhsY) {
						return 0;
					} else {
						return -1;
					}
				}
			}
		}
	};

}
