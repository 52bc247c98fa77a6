/*
 * Stands for a cluster of spot labels shown as one tappable marker at a set location. addMembers
 * marks it dirty, and the next drawGroup rebuilds the spot list and, by member count, the marker
 * image and scale. drawGroup then projects the location to screen and draws the marker. A click
 * passes the spots and an area made from their display coordinates to the click listener.
 */
package app.map.spot;

import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.GeoArea;
import com.sysazo.components.map3.render.manager.common.type.marker.INTGroupingMarkerCountScaleSetting;
import com.sysazo.components.map3.render.manager.common.type.marker.NTGroupingMarkerImageData;
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringGroupingOption;
import com.sysazo.components.map3.render.manager.mapspot.data.NTMapSpotData;
import com.sysazo.components.map3.util.d_2;

import app.bitmap.TextureSprite2;
import app.eventbus.TouchState;
import app.geom.Point2F;
import app.map.overlay.FloatRange;
import app.map.MapCamera;
import app.map.RenderContext;
import app.overlay.OverlayButton;
import app.render.gl.GraphicContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SpotGroupLabel implements OverlayButton.Listener {

    public interface OnGroupClickListener {

        void onMapSpotLetteringGroupClick(List<NTMapSpotData> list, GeoArea area);
    }

    private NTMapSpotLetteringGroupingOption groupingOption;

    /**
     * 描画中心
     */
    private NTGeoLocation location;

    /**
     * グルーピングされたラベルリスト
     */
    private List<SpotLabel> members;

    /**
     * グルーピングされた個別スポットのリスト
     */
    private List<NTMapSpotData> spots;

    /**
     * Created at 0,0 and moved to the projected location on every draw. This object receives its
     * button callbacks.
     */
    private OverlayButton marker;

    /**
     * Set by addMembers and cleared in updateMarkerImage, so the marker is rebuilt at most once
     * per membership change.
     */
    private boolean dirty;

    /**
     * Stays at 1, or at the last count-based value, when no scale setting is given.
     */
    private float markerScale;

    private OnGroupClickListener listener;

    /**
     * コンストラクタ
     *
     * @param option グルーピングオプション
     */
    public SpotGroupLabel(NTMapSpotLetteringGroupingOption option) {
        dirty = false;
        members = new ArrayList<>();
        spots = new ArrayList<>();
        groupingOption = option;
        markerScale = 1.f;

        marker = new OverlayButton(0, 0);
        marker.setListener(this);
    }

    /**
     * アイコンを取得.
     *
     * @param gc グラフィックコンテキスト
     */
    private void updateMarkerImage(GraphicContext gc) {
        if (!dirty) {
            return;
        }
        // dirty is cleared before the image lookup. When no image exists for this count, the spot
        // list is still rebuilt but the image is not retried until members change again.
        dirty = false;
        spots.clear();
        for (SpotLabel member : members) {
            spots.add(member.getSpot());
        }
        final NTGroupingMarkerImageData labelImage = groupingOption.getMarkerImage().getMarkerImageData(members.size());
        if (labelImage == null || labelImage.getMarkerBitmap() == null) {
            return;
        }
        // The old texture is disposed only once a replacement bitmap exists, so a missing image
        // keeps the previous marker.
        marker.dispose(gc);
        TextureSprite2 tex = new TextureSprite2(gc, labelImage.getMarkerBitmap());
        final INTGroupingMarkerCountScaleSetting scaleSetting = groupingOption.getMarkerImage().getMarkerScaleSetting();
        if (scaleSetting != null) {
            // Example: with 12 members, the setting's scale for 12 is applied to both axes in
            // drawGroup.
            markerScale = scaleSetting.getScale(members.size());
        }
        marker.setImage(tex, OverlayButton.ButtonState.NORMAL);
        marker.setAnchor(labelImage.getGravity());
    }

    @Override
    public void onClick(OverlayButton button) {
        if (listener != null) {
            // Coordinates come from spots, which is only filled when the marker is rebuilt, so
            // before the first draw the listener gets an empty list.
            List<NTGeoLocation> locations = new ArrayList<>();
            for (NTMapSpotData spot : spots) {
                locations.add(spot.getDispCoordinate());
            }
            GeoArea area = d_2.a(locations);
            listener.onMapSpotLetteringGroupClick(spots, area);
        }
    }

    @Override
    public void onPress(OverlayButton button) {
    }

    @Override
    public void onCancel(OverlayButton button) {
    }

    @Override
    public void onStateChanged(OverlayButton button) {
    }

    @Override
    public void onDrag(OverlayButton button, Point2F pos) {
    }

    @Override
    public void onDragStart(OverlayButton button, Point2F pos) {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SpotGroupLabel) {
            SpotGroupLabel other = (SpotGroupLabel) obj;
            // location must be set before comparing or hashing, or this throws
            // NullPointerException. Because members is a mutable list, adding members changes the
            // hash code.
            return location.equals(other.location)
                    && members.equals(other.members);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return location.hashCode() ^ members.hashCode();
    }

    /**
     * グルーピング用のマーカ画像を破棄する.
     *
     * @param gc グラフィックコンテキスト
     */
    public void dispose(GraphicContext gc) {
        marker.dispose(gc);
    }

    /**
     * 描画中心を設定.
     */
    public void setLocation(NTGeoLocation location) {
        this.location = location;
    }

    /**
     * マーカをタップできる設定とする.
     *
     * @param enable 有効
     */
    public void setMarkerVisible(boolean enable) {
        marker.setTouchable(enable);
    }

    /**
     * グルーピングに属するラベルリストを追加.
     */
    public synchronized void addMembers(Set<SpotLabel> set) {
        // members is a list, so labels already present are added again.
        members.addAll(set);
        dirty = true;
    }

    /**
     * ズーム情報に応じた描画として問題ないか判断.
     */
    boolean isInZoomRange(float zoom) {
        FloatRange range = groupingOption.getEnableZoomRange();
        // A null range means the group applies at every zoom.
        if (range == null) {
            return true;
        }
        return range.contains(zoom);
    }

    /**
     * グルーピング情報を描画.
     */
    void drawGroup(GraphicContext gc, RenderContext rc) {
        MapCamera camera = rc.getCamera();
        updateMarkerImage(gc);
        // The location is projected on each draw, so the marker follows the camera without being
        // rebuilt.
        PointF pos = camera.worldToClient(location);
        marker.setScale(markerScale, markerScale);
        marker.setPosition(pos.x, pos.y);
        marker.draw(gc, camera);
    }

    /**
     * グルーピング集中メンバーのリストを取得.
     */
    public List<SpotLabel> getMembers() {
        return members;
    }

    /**
     * グルーピングオプションを取得.
     */
    public NTMapSpotLetteringGroupingOption getGroupingOption() {
        return groupingOption;
    }

    /**
     * 描画中心を取得.
     */
    public NTGeoLocation getLocation() {
        return location;
    }

    /**
     * ヒットテスト
     */
    boolean hitTest(TouchState state) {
        // Touch handling is left to the marker button, whose touchability setMarkerVisible
        // controls.
        return marker.onTouch(state);
    }

    public void setListener(OnGroupClickListener listener) {
        this.listener = listener;
    }
}
