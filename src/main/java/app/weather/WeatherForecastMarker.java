/*
 * Holds one weather forecast point for WeatherMarkerLayer, together with its texture, its screen
 * position and two drawing flags. The constructor fixes the zoom range in which the point may
 * appear. draw places the icon at the stored screen position, computing it from the forecast
 * location only when none is set, in flat or perspective projection and optionally turned with the
 * map. Rank and location are read from the forecast on every call.
 */
package app.weather;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.manager.weather.type.NTLocationWeatherForecastData;

import app.bitmap.TextureSprite2;
import app.geom.Point2F;
import app.map.overlay.FloatRange;
import app.map.MapCamera;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;

/**
 * 天気Marker
 *
 */
public class WeatherForecastMarker {

    /** 元データ. */
    private NTLocationWeatherForecastData forecast;

    /** 向き. */
    private float bearingOffset;

    /** 画像. */
    private TextureSprite2 icon;

    /** 画面上の座標. */
    private Point2F screenPosition;

    /** マップの回転に合わせるフラグ. */
    private boolean rotateWithMap;

    /** 画面内に傾けるフラグ. */
    private boolean flipped;

    /** 表示するズームレベルの範囲 */
    private FloatRange zoomRange;

    /**
     * コンストラクタ.
     *
     * @param forecast 元データ
     */
    public WeatherForecastMarker(final NTLocationWeatherForecastData forecast, final TrafficTypes.WeatherItem mode) {
        this.forecast = forecast;
        this.bearingOffset = 0.0f;
        this.icon = null;
        this.screenPosition = null;
        this.rotateWithMap = false;
        this.flipped = false;
        // Wind-direction markers, and points whose rank priority is below ORDINARY's, show from
        // zoom 5; all other points show from 8, and every range ends at 24. getRank reads the
        // forecast here, so a null forecast throws in the constructor unless the mode is
        // WIND_DIRECTION.
        if (mode == TrafficTypes.WeatherItem.WIND_DIRECTION) {
            zoomRange = new FloatRange(5, 24);
        } else {
            if (getRank() >= NTLocationWeatherForecastData.NTWeatherObservationPointRank.ORDINARY.getPriority()) {
                zoomRange = new FloatRange(8, 24);
            } else {
                zoomRange = new FloatRange(5, 24);
            }
        }
    }

    /**
     * 描画する.
     *
     * @param gc       {@link GraphicContext}
     * @param camera   {@link MapCamera}
     */
    public void draw(final GraphicContext gc, final MapCamera camera) {
        // Nothing is drawn without both an icon and a location. A position already set by the
        // layer is used as it is; only when none is set is one computed from the location, and
        // that result is kept for later frames.
        if (this.icon != null && this.getLocation() != null) {
            if (this.screenPosition == null) {
                Point2F point = new Point2F();
                camera.worldToClient(this.getLocation(), point);
                this.screenPosition = point;
            }
            float rotate = 0.0f;
            // Rotation stays 0 unless rotateWithMap is set; in that case it is the bearing offset
            // plus the camera direction, so an offset of 10 on a map turned 30 gives 40.
            if (this.rotateWithMap) {
                rotate = this.bearingOffset + camera.getDirection();
            }
            final TextureSprite2 parts = this.icon;
            if (this.flipped) {
                parts.drawPerspective(gc, camera, this.screenPosition.x, this.screenPosition.y, rotate);
            } else {
                parts.drawOrtho2D(gc, camera, this.screenPosition.x, this.screenPosition.y, rotate);
            }
        }
    }

    /**
     * ランク取得.
     *
     * @return 観測ランク
     */
    public int getRank() {
        return this.forecast.getObservationPointRank().getPriority();
    }

    /**
     * 座標取得
     *
     * @return 座標
     */
    public NTGeoLocation getLocation() {
        return this.forecast.getLocation();
    }

    /**
     * アイコンの縦幅を取得する.
     *
     * @return アイコンの縦幅
     */
    public int getIconWidth() {
        // Returns the texture's height, or 0 without an icon; WeatherMarkerLayer uses it for the
        // vertical extent of each marker's box.
        return this.icon != null ? this.icon.getHeight() : 0;
    }

    /**
     * アイコンの横幅を取得する.
     *
     * @return アイコンの横幅
     */
    public int getIconHeight() {
        // Returns the texture's width, or 0 without an icon; WeatherMarkerLayer uses it for the
        // horizontal extent of the box.
        return this.icon != null ? this.icon.getWidth() : 0;
    }

    /**
     * 天気データ
     *
     * @return 天気データ
     */
    public NTLocationWeatherForecastData getForecast() {
        return this.forecast;
    }

    /**
     * アイコンを保持しているか
     *
     * @return true:アイコンあり
     */
    public boolean hasIcon() {
        return this.icon != null;
    }

    /**
     * 表示対象か.
     *
     * @param level マップのレベル
     * @return true:表示対象
     */
    final boolean isInZoomRange(final float level) {
        // Without a range, every level passes; the constructor always assigns one.
        if (this.zoomRange == null) {
            return true;
        } else {
            return this.zoomRange.contains(level);
        }
    }

    /**
     * アイコンをクリアする.
     */
    public void clearIcon() {
        // Afterwards draw skips this marker, and both icon-size getters return 0.
        this.icon = null;
    }

    /**
     * 向きを設定する.
     *
     * @param bearing 向き
     */
    public void setBearingOffset(final float bearing) {
        this.bearingOffset = bearing;
    }

    /**
     * 位置を設定する.
     *
     * @param position　位置
     */
    public void setScreenPosition(final Point2F position) {
        // WeatherMarkerLayer sets this just before draw, so draw uses it instead of converting the
        // location again.
        this.screenPosition = position;
    }

    /**
     * flipped
     *
     * @param newFlipped flipped
     */
    public void setFlipped(final boolean newFlipped) {
        this.flipped = newFlipped;
    }

    /**
     * 回転フラグ
     *
     * @param newFlag 回転フラグ
     */
    public void setRotateWithMap(final boolean newFlag) {
        this.rotateWithMap = newFlag;
    }

    /**
     * アイコン
     *
     * @param newIcon アイコン
     */
    public void setIcon(final TextureSprite2 newIcon) {
        this.icon = newIcon;
    }
}
