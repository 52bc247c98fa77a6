package map.route;

import com.sysazo.components.common.location.NTGeoLocation;

public class RouteLabel {
    public static enum Alignment {
        RIGHT, CENTER, LEFT,
    }
    private int margin;
    private Alignment alignment;
    private int offset;
    private NTGeoLocation location;

    /**
     * 構築
     *
     * @param margin マージン
     * @param alignment 位置合わせ
     * @param offset オフセット
     * @param location 緯度経度
     */
    public RouteLabel(final int margin, final Alignment alignment,
            final int offset, final NTGeoLocation location) {
        // Values are stored as given and none is checked, so location may be null.
        this.margin = margin;
        this.alignment = alignment;
        this.offset = offset;
        this.location = location;
    }

}
