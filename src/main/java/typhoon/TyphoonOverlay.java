/*
 * Builds one typhoon's map presentation from raw integer coordinate lists. A native NTNvGLTyphoon
 * holds the center, swept path, storm and gale circles and forecast circles. LocationOverlay
 * markers add the center icon, a number label and date labels on forecast centers. The builder
 * only collects values; the private constructor converts every coordinate through toGeoLocation
 * and assembles everything in init. renderTyphoon draws the polygons and drawOverlays draws the
 * markers. dispose releases the native object and, when given a GraphicContext, the marker
 * textures. prepare clears marker images so they are rebuilt.
 */
package typhoon;

import android.content.Context;
import android.graphics.Color;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.common.location.NTLocationUtil;
import com.sysazo.components.map3.render.manager.typhoon.type.NTTyphoonForecastData;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLCamera;
import com.sysazo.components.map3.render.ndk.gl.typhoon.NTNvGLTyphoon;
import com.sysazo.components.map3.render.ndk.gl.typhoon.NTNvTyphoonForecast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.geom.Point2F;
import app.render.gl.GraphicContext;

import callout.TrafficTypes.Alignment;
import callout.TrafficTypes.CycloneType;
import callout.TrafficTypes.ForecastRange;

/**
 * 台風のポリゴンを表示する.
 */
public class TyphoonOverlay {

    /**
     * Forecast date labels are always formatted in this zone, regardless of the device zone.
     */
    private static final TimeZone tokyoZone = TimeZone.getTimeZone("Asia/Tokyo");
    /**
     * Fallback pattern used when the builder supplies none. There is one instance per overlay,
     * since SimpleDateFormat keeps mutable state.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d日H時", Locale.US);

    private NTNvGLTyphoon typhoon;
    private ResourceOverlay centerMarker;
    private ForecastRange displayCategory;
    private TextOverlay nameLabel;
    private List<TextOverlay> forecastLabels;
    private NTGeoLocation center;
    private CycloneType forecastType;
    private String name;

    private Context context;

    public static TyphoonOverlayBuilder builder(Context context, NTDatum datum, List<Integer> coordinates, String name,
                                                ForecastRange displayCategory) {
        return new TyphoonOverlayBuilder(context, datum, coordinates, name, displayCategory);
    }

    /**
     * Collects optional parts. Every setter returns the builder for chaining, and build may be
     * called with any of them unset, which init treats as absent.
     */
    public static class TyphoonOverlayBuilder {

        private Context context;
        private NTDatum datum;
        private List<Integer> center;
        private ForecastRange displayCategory;
        private List<List<Integer>> sweptPaths;
        private List<NTTyphoonForecastData> forecasts;
        private List<Integer> galeCoordinates;
        private List<Integer> areaCoordinates;
        private Integer radius;
        private Integer galeRadius;
        private Integer areaRadius;
        private CycloneType typhoonType;
        /**
         * Passed to ResourceOverlay as the drawable resource id of the center marker.
         */
        private int stage;
        private String name;
        private String labelFormat;
        private SimpleDateFormat dateFormat;

        public TyphoonOverlayBuilder(Context context, NTDatum datum, List<Integer> center, String name, ForecastRange displayCategory) {
            this.context = context;
            this.datum = datum;
            this.center = center;
            this.name = name;
            this.displayCategory = displayCategory;
        }

        public TyphoonOverlay build() {
            return new TyphoonOverlay(this);
        }

        public TyphoonOverlayBuilder setDateFormat(SimpleDateFormat dateFormat) {
            this.dateFormat = dateFormat;
            return this;
        }

        public TyphoonOverlayBuilder setForecasts(List<NTTyphoonForecastData> forecasts) {
            this.forecasts = forecasts;
            return this;
        }

        public TyphoonOverlayBuilder setGaleArea(List<Integer> coordinates, Integer radius) {
            this.galeCoordinates = coordinates;
            this.galeRadius = radius;
            return this;
        }

        public TyphoonOverlayBuilder setTyphoonInfo(Integer radius, CycloneType typhoonType, int stage) {
            this.radius = radius;
            this.typhoonType = typhoonType;
            this.stage = stage;
            return this;
        }

        public TyphoonOverlayBuilder setLabelFormat(String labelFormat) {
            this.labelFormat = labelFormat;
            return this;
        }

        public TyphoonOverlayBuilder setStormArea(List<Integer> coordinates, Integer radius) {
            this.areaCoordinates = coordinates;
            this.areaRadius = radius;
            return this;
        }

        public TyphoonOverlayBuilder setSweptPaths(List<List<Integer>> sweptPaths) {
            this.sweptPaths = sweptPaths;
            return this;
        }
    }

    private TyphoonOverlay(TyphoonOverlayBuilder builder) {
        this.context = builder.context;
        init(builder);
    }

    /**
     * Converts a list of at least two values into a location, using index 1 as the first
     * NTGeoLocation argument and index 0 as the second. Returns null when the list is null or
     * shorter than two.
     */
    private NTGeoLocation toGeoLocation(List<Integer> coordinate, NTDatum datum) {
        if (coordinate == null || coordinate.size() < 2) {
            // 情報が足りないため不正な引数
            return null;
        }
        NTGeoLocation geoLocation = new NTGeoLocation(coordinate.get(1), coordinate.get(0));
        // Tokyo-datum input is converted by NTLocationUtil before the longitude is normalized.
        if (datum == NTDatum.TOKYO) {
            geoLocation = NTLocationUtil.changedLocationTokyo(geoLocation);
        }
        int longitudeMillSec = geoLocation.getLongitudeMillSec();
        if (longitudeMillSec < 0) {
            // Adds 180*60*60*1000*2 = 1,296,000,000 ms, a full 360 degrees, so negative longitudes
            // wrap into the 0 to 360 range. For example, -500 becomes 1,295,999,500. The product
            // still fits in an int.
            longitudeMillSec += 180 * 60 * 60 * 1000 * 2;
        }
        geoLocation.set(geoLocation.getLatitudeMillSec(), longitudeMillSec);
        return geoLocation;
    }

    private void init(TyphoonOverlayBuilder builder) {
        // Density scales the line width, the label text size and the label offset.
        float scale = this.context.getResources().getDisplayMetrics().density;

        this.center = toGeoLocation(builder.center, builder.datum);
        this.name = builder.name;
        this.displayCategory = builder.displayCategory;
        // The native typhoon is created even when the center list was invalid and center is null.
        // Markers at a null location return early from draw.
        this.typhoon = new NTNvGLTyphoon(center);
        typhoon.setLineWidth(3.0f * scale);
        forecastLabels = new ArrayList<>();
        if (builder.typhoonType != null) {
            this.forecastType = builder.typhoonType;
            // The center marker is created whenever a type is given, even without a radius.
            centerMarker = new ResourceOverlay(context, center, builder.stage);
            if (builder.radius == null || forecastType != CycloneType.TYPHOON) {
                // 台風以外・半径未設定の場合はマーカーのみ表示
            } else {
                // Radius is known to be non-null in this branch. With the default format, 21 gives
                // the label "21号".
                nameLabel = new TextOverlay(context, center,
                        formatLabel(builder.radius, builder.labelFormat));
                nameLabel.setAnchor(Alignment.TOP);
                nameLabel.setBackgroundColor(Color.TRANSPARENT);
                nameLabel.setTextColors(Color.WHITE, -0xc1c1c2);
                nameLabel.setTextSize(16.0f * scale);
                int offset = 4;
                // Decodes the marker bitmap once to learn its height. With a height of 40 and
                // density 2, the label is shifted 40/2 + 4*2 = 28 on y.
                int h = centerMarker.getBitmapHeight();
                nameLabel.setOffset(new Point2F(0.0f, h / 2.0f + offset * scale));
            }
        }
        if (builder.sweptPaths != null) {
            for (List<Integer> sweptPath : builder.sweptPaths) {
                // Each swept path entry is one point, converted with the same datum.
                typhoon.addSweptPath(toGeoLocation(sweptPath, builder.datum));
            }
        }

        if (builder.areaCoordinates != null && builder.areaRadius != null) {
            // Radii are scaled by 1000 before reaching the native object, so 150 becomes 150000.
            // Values above 2,147,483 overflow the int product.
            typhoon.setStormArea(toGeoLocation(builder.areaCoordinates, builder.datum), builder.areaRadius * 1000);
        }

        // The gale circle follows the same rule: both its coordinates and its radius must be set.
        if (builder.galeCoordinates != null && builder.galeRadius != null) {
            typhoon.setGaleArea(toGeoLocation(builder.galeCoordinates, builder.datum), builder.galeRadius * 1000);
        }

        if (builder.forecasts != null) {
            for (NTTyphoonForecastData forecastData : builder.forecasts) {
                NTNvTyphoonForecast forecast = new NTNvTyphoonForecast();
                // A date label and a center circle are added only when both the center coordinate
                // and the center radius are present.
                if (forecastData.getCenterCircleCoordinate() != null &&
                        forecastData.getCenterCircleRadius() != null) {
                    NTGeoLocation geocolation = toGeoLocation(forecastData.getCenterCircleCoordinate(), builder.datum);
                    Date date = forecastData.getDate();
                    if (date == null) {
                        // A missing date skips the whole forecast entry, so its storm circle and
                        // its addForecast call are skipped too.
                        continue;
                    }
                    String label = formatDate(date, builder.dateFormat);
                    final TextOverlay text = new TextOverlay(context, geocolation, label);
                    // Forecast labels get black text, no outline and their own background color,
                    // unlike the name label, which has white text with an outline.
                    text.setAnchor(Alignment.TOP_LEFT);
                    text.setTextColors(Color.BLACK, Color.TRANSPARENT);
                    text.setBackgroundColor(0xbfffffff);
                    forecastLabels.add(text);
                    // 中心位置
                    forecast.setCenterArea(toGeoLocation(forecastData.getCenterCircleCoordinate(), builder.datum),
                            forecastData.getCenterCircleRadius() * 1000);
                }
                if (forecastData.getStormCircleCoordinate() != null &&
                        forecastData.getStormCircleRadius() != null) {
                    // 暴風域
                    forecast.setStormArea(toGeoLocation(forecastData.getStormCircleCoordinate(), builder.datum),
                            forecastData.getStormCircleRadius() * 1000);
                }
                // Added even if neither circle was set, so the native object gets one entry per
                // forecast that reaches this line.
                typhoon.addForecast(forecast);
            }
        }
    }

    private String formatDate(final Date date, final SimpleDateFormat format) {
        // The chosen format, including one supplied by the builder, has its zone overwritten with
        // Tokyo.
        final SimpleDateFormat dateFormat = format != null ? format : this.dateFormat;
        dateFormat.setTimeZone(tokyoZone);
        return dateFormat.format(date);
    }

    private String formatLabel(final int radius, final String format) {
        // A custom format must accept the radius as its single argument.
        return String.format(format != null ? format : "%d号", radius);
    }

    public void dispose(final GraphicContext graphicContext) {
        // The native typhoon is destroyed even without a context, but marker textures are released
        // only when a context is given.
        typhoon.destroy();
        if (graphicContext == null) {
            return;
        }
        if (centerMarker != null) {
            centerMarker.removeFrom(graphicContext);
        }
        if (nameLabel != null) {
            nameLabel.removeFrom(graphicContext);
        }
        for (final LocationOverlay text : forecastLabels) {
            text.removeFrom(graphicContext);
        }
    }

    public NTGeoRect getBoundingRect() {
        return typhoon.getBoundingRect();
    }

    public ForecastRange getDisplayCategory() {
        return displayCategory;
    }

    public String getName() {
        return name;
    }

    /**
     * Clears each marker's images. draw recreates a texture whenever its button has no current
     * image.
     */
    public void prepare() {
        if (centerMarker != null) {
            centerMarker.clear();
        }
        if (nameLabel != null) {
            nameLabel.clear();
        }
        for (final LocationOverlay text : forecastLabels) {
            text.clear();
        }
    }

    /**
     * TyphoonOverlayLayer calls this for all overlays before any drawOverlays call, so labels end
     * up above every typhoon's polygons.
     */
    public void renderTyphoon(GraphicContext renderContext, NTNvProjectionCamera nvCamera) {
        if (typhoon == null) {
            return;
        }
        typhoon.render(renderContext, nvCamera);
    }

    public void drawOverlays(GraphicContext renderContext, NTNvGLCamera nvCamera) {
        if (typhoon == null) {
            return;
        }
        if (centerMarker != null) {
            centerMarker.draw(renderContext, nvCamera);
        }
        if (nameLabel != null) {
            nameLabel.draw(renderContext, nvCamera);
        }
        for (final LocationOverlay text : forecastLabels) {
            text.draw(renderContext, nvCamera);
        }
    }
}
