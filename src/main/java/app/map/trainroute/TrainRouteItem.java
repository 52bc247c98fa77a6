/*
 * Holds one train route's line info and route data, plus native location segments grouped under
 * one multi-segment object for drawing and hit testing. TrainRouteLayer calls draw when rendering
 * and hitTest on taps. Both of these, and release, synchronize on the item, so segments cannot be
 * destroyed while they are being drawn or tested. A tap that resolves to this item is passed to
 * the listener as the route data.
 */
package app.map.trainroute;

import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.manager.trainroute.NTTrainRouteData;
import com.sysazo.components.map3.render.manager.trainroute.NTTrainRouteLineInfo;
import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvLocationSegment;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvMultiSegment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.render.gl.GraphicContext;

public class TrainRouteItem {

    private boolean clickable;

    private NTTrainRouteLineInfo lineInfo;

    private NTTrainRouteData routeData;

    private NTNvMultiSegment multiSegment = new NTNvMultiSegment();  //セグメントをまとめて描画・衝突判定するオブジェクト

    private Map<NTNvLocationSegment, List<NTGeoLocation>> segmentLocations = new HashMap<>();  //pairの座標リストを管理するマップ

    private TrainRouteClickListener clickListener;

    /**
     * このアイテムが保持しているセグメントの破棄を行う。
     */
    public synchronized void release() {
        //このアイテムが所有していたすべてのセグメントの破棄を行う
        for (NTNvLocationSegment segment : segmentLocations.keySet()) {
            segment.destroy();
        }
        // Clearing the map after destroying its segments makes a later draw return early and a
        // later hitTest find no segment to match.
        segmentLocations.clear();

        //このアイテムが所有していたセグメントをまとめる親の破棄を行う
        multiSegment.destroy();
    }

    /**
     * 経路のline情報を取得する。
     *
     * @return 経路のline情報
     */
    public NTTrainRouteLineInfo getLineInfo() {
        return lineInfo;
    }

    /**
     * 経路のdata情報を取得する。
     *
     * @return 経路に関するdata情報
     */
    public NTTrainRouteData getRouteData() {
        return routeData;
    }

    /**
     * 経路上のpairとの衝突判定を行う。
     *
     * @param hitRect 当たり判定を行うRectF矩形
     * @param resolution 分解能
     * @param outPoint 当たった箇所の結果格納ポイント
     * @return 当たったNTNvLocationSegment、当たらなければnull
     */
    public synchronized NTNvLocationSegment hitTest(
            NTNvCamera camera, RectF hitRect, float resolution, PointF outPoint) {
        //すべてのpairに対して衝突判定を行う
        long hitSegShd = multiSegment.intersectsByGround(camera, hitRect, resolution, outPoint);
        // A zero handle from the native test means nothing was hit. Otherwise the handle is
        // matched against each segment's native pointer, and null results if none of this item's
        // segments owns it.
        if (hitSegShd == 0) {
            return null;
        }

        //nativeが当たったNTNvLocationSegmentを返す
        for (NTNvLocationSegment segment : segmentLocations.keySet()) {
            if (segment.getNative() == hitSegShd) {
                //該当したnativeポインタのローケーションセグメントを返す
                return segment;
            }
        }

        return null;
    }

    /**
     * クリック可能かどうかを返す。
     */
    public final boolean isClickable() {
        return clickable;
    }

    /**
     * タップ時に呼び出すメソッド。
     */
    public void onClick() {
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        TrainRouteClickListener listener = clickListener;
        if (listener != null) {
            listener.onClickTrainRoute(routeData);
        }
    }

    /**
     * アイテムの描画を行う。
     */
    synchronized void draw(GraphicContext gl, NTNvProjectionCamera projectionCamera, INTNvGLStrokePainter painter) {
        // An item with no segments skips rendering entirely.
        if (segmentLocations.isEmpty()) {
            return;
        }

        //セグメントを描画する
        multiSegment.render(gl, projectionCamera, painter);
    }

    public interface TrainRouteClickListener {
        void onClickTrainRoute(NTTrainRouteData routeData);
    }
}
