/*
 * Builds a route from GeoJSON bytes. They are loaded once at construction with no datum
 * conversion, and loaded once more, converted, when a listener reveals a map datum that differs.
 */
package map.route;

import android.content.Context;

import com.sysazo.components.map3.render.ndk.NTNvDatumUtil;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvGeoJsonRoute;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvRoutePaintCreator;

import java.util.List;

/**
 * ジオジェイソンのルート
 */
public class GeoJsonRoute extends RouteOverlay {
    private byte[] geoJson;
    private Unit unit;
    private Datum datum;
    /**
     * value is the integer passed to the native loader as the source and target datum.
     */
    public enum Datum {
        TOKYO(0),
        WGS84(1),
        ;
        int value;
        Datum (int i) {
            value = i;
        }
    }
    /**
     * value is passed to the loader as the coordinate unit code.
     */
    public enum Unit {
        MILLI_SECOND(0),
        DEGREE(1),
        ;
        int value;

        Unit(final int value) {
            this.value = value;
        }
    }
    public GeoJsonRoute(
            Context context,
            byte[] geoJson,
            Unit unit,
            Datum datum,
            List<NTNvRoutePaintCreator> paintCreators
            ) {
        super(context, new NTNvGeoJsonRoute(), paintCreators);
        this.geoJson = geoJson;
        this.unit = unit;
        this.datum = datum;

        NTNvGeoJsonRoute r = (NTNvGeoJsonRoute) getRoute();
        // Source and target datum are both this.datum, so coordinates load unconverted; the last
        // argument is false.
        r.loadGeoJson(this.geoJson, this.unit.value, this.datum.value, this.datum.value, false);
    }

    @Override
    protected void setListener(RouteOverlay.Listener l) {
        super.setListener(l);
        // geoJson is nulled after the first listener, so later setListener calls skip reloading.
        if (geoJson == null) {
            return;
        }
        // Matching datums: the constructor's load already fits, so only the bytes are dropped.
        if (datum.value == NTNvDatumUtil.getNvDatumType(l.getTouchTarget().getDatum())) {
            geoJson = null;
            return;
        }
        NTNvGeoJsonRoute r = (NTNvGeoJsonRoute) getRoute();
        r.loadGeoJson(
                this.geoJson,
                this.unit.value,
                this.datum.value,
                NTNvDatumUtil.getNvDatumType(l.getTouchTarget().getDatum()),
                l.getTouchTarget().isFlagged());
        geoJson = null;
    }
}
