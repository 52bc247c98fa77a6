/*
 * Wraps a PlainAnnotation for sprite drawing. The geographic location and pixel offset are copied
 * into new objects when the wrapper is built, while the angle, speed, region, zoom and scale
 * getters read the annotation again on every call.
 */
package navigation;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;

import annotation.PlainAnnotation;
import app.geom.Point2F;

public class MapPosition {

    private PlainAnnotation source;

    private final NTGeoLocation geoLocation;
    private final Point2F pixelPoint;

    /**
     * Left package-private because SpriteLayer reads it when filling the sprite angles.
     */
    int getAngle2() {
        return source.getAnnotationData().getAngle();
    }
    public float getSpeed(){return source.getScaledSize();}

    public NTGeoLocation getGeoLocation(){
        return this.geoLocation;

    };

    public Point2F getPixelPoint(){
        return this.pixelPoint;
    };

    public MapPosition(PlainAnnotation source)
    {
        this.source=source;

        // A new location object is made from the annotation's latitude and longitude, so later
        // changes to those values are not seen through this wrapper.
        this.geoLocation=new NTGeoLocation(source.getAnnotationData().getLat(),source.getAnnotationData().getLon());
        // The pixel offset is copied into a new point in the same way.
        this.pixelPoint=new Point2F(source.getPixelOffset().x,source.getPixelOffset().y);
    }

    public NTMapRegion getMapRegion()
    {
        return this.source.getRegion();
    }

    public float getZoom()
    {
        return this.source.getAlpha();
    }

    public float getScale()
    {
        return this.source.getSize();
    }
}
