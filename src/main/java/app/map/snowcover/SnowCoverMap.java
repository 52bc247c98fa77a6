/*
 * Groups parsed snow cover observations by CoverThickness level, converting each location to the
 * map's datum. The constructor first gives every level an empty list, so get never returns null
 * for a level, then adds a SnowCoverPoint for each observation whose depth maps to a level other
 * than COVER_NONE. SnowCoverPoint carries a lastSeen time that SnowCoverLayer sets when the point
 * comes into view, and draw uses it to scale the texture in over 500 ms.
 */
package app.map.snowcover;

import android.graphics.PointF;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTLocationUtil;
import com.sysazo.components.map3.options.access.loader.common.value.snowcover.parse.NTSnowCoverParseData;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;

import callout.TrafficTypes.CoverThickness;

import app.map.MapCamera;

import app.render.gl.GraphicContext;

import app.bitmap.BaseTexture;

public class SnowCoverMap extends EnumMap<CoverThickness, List<SnowCoverMap.SnowCoverPoint>> {
    private String observedTime;

    public SnowCoverMap(NTSnowCoverParseData data, NTDatum datum) {
        super(CoverThickness.class);

        for (CoverThickness level : CoverThickness.values())
            super.put(level, new LinkedList<SnowCoverPoint>());

        // With no observation list the map keeps its empty lists and observedTime stays null.
        if (data.getObservationList() == null)
            return;

        observedTime = data.getObservedTime();
        for (NTSnowCoverParseData.Observation snowCoverPoint : data.getObservationList()) {
            CoverThickness coverThickness = CoverThickness.fromCentimeters(snowCoverPoint.getCover());

            if (coverThickness != CoverThickness.COVER_NONE) {
                NTGeoLocation location = snowCoverPoint.getLocation();
                // Converted only for the TOKYO datum; any other datum keeps the parsed location.
                if (datum == NTDatum.TOKYO)
                    location = NTLocationUtil.changedLocationTokyo(location);

                super.get(coverThickness).add(new SnowCoverPoint(location));
            }
        }
    }

    /**
     * Non-static inner class, so each point also holds a reference to its SnowCoverMap.
     */
    public class SnowCoverPoint extends NTGeoLocation {
        /**
         * Zero means not currently visible; SnowCoverLayer sets it to the current time when the
         * point enters view.
         */
        public long lastSeen = 0;

        public SnowCoverPoint(NTGeoLocation location) {
            super(location);
        }

        public boolean draw(GraphicContext graphicContext, MapCamera camera, BaseTexture texture) {
            PointF screenPoint = camera.worldToClient(this);
            // Fades in over 500 ms after the point first became visible
            float fade = (System.currentTimeMillis() - lastSeen + 1f) / 500f;
            // Example: 250 ms after lastSeen, fade is 251/500, about 0.5, and true asks for
            // another frame; from 499 ms on fade reaches 1, the texture draws at full scale and
            // false is returned.
            boolean moreDrawing = fade < 1;
            fade = Math.min(fade, 1.f);
            texture.setScale(fade);
            texture.drawAt(graphicContext, camera, screenPoint.x, screenPoint.y, true);
            return moreDrawing;
        }

    }


}
