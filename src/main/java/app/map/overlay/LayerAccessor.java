/*
 * Exposes each overlay and render layer of a NavMapView through its own getter, so callers can
 * reach a layer without holding the view itself. Every getter is a single pass-through call on the
 * host given to the constructor. Nothing is cached or checked here, so each call returns whatever
 * the host returns at that moment, null included. Most getters mirror a host accessor of the same
 * name, but a few map onto differently named ones, and several share a return type, so the method
 * called, not the type, decides which layer comes back.
 */
package app.map.overlay;

import app.building.BuildingLayer;
import busroute.BusRouteRenderer;
import com.sysazo.components.map3.render.layer.figure.FigureLayer;
import com.sysazo.components.map3.render.layer.marker.MarkerLayer;
import com.sysazo.components.map3.render.layer.postalcodeareapolygon.PostalCodeAreaLayer;
import app.map.composite.CompositeLayer;
import app.traffic.CongestionMapLayer;
import brasatec.BrasaTecLayer;
import app.overlay.datasource.DataSourceOverlay;
import drawing.DrawingLayer;
import elevation.ElevationLayer;
import sollarex.SollaRexLayer;
import obvolin.ObvoLinOverlay;
import highlight.HighlightLayer;
import indoor.IndoorLayer;
import map.label.LabelLayer;
import map.label.RoadWidthLabelLayer;
import app.landmark.LandmarkLayer;
import app.map.spot.LetteringLayer;
import app.map.NavMapView;
import annotation.MarkAnnotationLayer;
import map.mesh.cluster.MeshClusterLayer;
import lorvano.LorvaNoLayer;
import map.annotation.PoiOverlayLayer;
import app.pollen.PollenLayer;
import app.label.PolygonOverlay;
import app.regulation.overlay.RegulationOverlayLayer;
import road.RoadLayer;
import map.roadside.RoadsideTreeLayer;
import map.roadside.RoadsideTreeMultiSegmentLayer;
import roadwidth.RoadWidthLayer;
import map.route.RouteLayer;
import app.route.overlay.RouteOverlayLayer;
import app.map.snowcover.SnowCoverLayer;
import map.snow.SnowDepthOverlay;
import navigation.SpriteLayer;
import temperature.TemperatureLayer;
import app.map.render.ThunderLayer;
import app.map.overlay.TileBitmapLayer;
import app.traffic.fine.TrafficFineLayer;
import app.traffic.route.TrafficRegulationLayer;
import app.map.trainroute.TrainRouteLayer;
import typhoon.TyphoonOverlayLayer;
import map.uvray.UvRaysLayer;
import map.weather.WeatherLayer;
import app.weather.WeatherMarkerLayer;
import app.caltazo.CaltaZoLayer;

/**
 * Provides access to the map view's layers.
 */
public class LayerAccessor {

    /**
     * The only state in this class: it is assigned once in the constructor and read by every
     * getter.
     */
    private NavMapView delegate;

    /**
     * No null check is made, so construction with a null host succeeds but any later getter call
     * throws NullPointerException.
     */
    public LayerAccessor(NavMapView host) {
        this.delegate = host;
    }

    public PollenLayer getPollenLayer() {
        return delegate.getPollenLayer();
    }

    /**
     * The host accessor is named getPostalCodeLayer, not getPostalCodeAreaLayer, so a search for
     * the wrapper's name does not reach the host side.
     */
    public PostalCodeAreaLayer getPostalCodeAreaLayer() {
        return delegate.getPostalCodeLayer();
    }

    public DataSourceOverlay getDataSourceOverlay() {
        return delegate.getDataSourceOverlay();
    }

    public HighlightLayer getHighlightLayer() {
        return delegate.getHighlightLayer();
    }

    public RoadLayer getRoadLayer() {
        return delegate.getRoadLayer();
    }

    /**
     * One of three regulation getters, with getDefinedRegulationLayer and
     * getTrafficRegulationLayer; each returns its own type from its own host accessor.
     */
    public RegulationOverlayLayer getRegulationOverlayLayer() {
        return delegate.getRegulationOverlayLayer();
    }

    /**
     * RoadWidthLabelLayer is a separate type and host accessor from getLabelLayer. The two are not
     * interchangeable.
     */
    public RoadWidthLabelLayer getRoadWidthLabelLayer() {
        return delegate.getRoadWidthLabelLayer();
    }

    /**
     * The return type is written fully qualified instead of imported, as is the one in
     * getDefinedRegulationLayer below, so renaming or moving either type means editing these
     * signatures directly.
     */
    public layer.RainfallLayer getRainfallLayer() {
        return delegate.getRainfallLayer();
    }

    public app.segment.DefinedRegulationLayer getDefinedRegulationLayer() {
        return delegate.getDefinedRegulationLayer();
    }

    public RoadWidthLayer getRoadWidthLayer() {
        return delegate.getRoadWidthLayer();
    }

    public RoadsideTreeLayer getRoadsideTreeLayer() {
        return delegate.getRoadsideTreeLayer();
    }

    /**
     * This is a separate type and host accessor from getRoadsideTreeLayer, so one cannot stand in
     * for the other.
     */
    public RoadsideTreeMultiSegmentLayer getRoadsideTreeMultiSegmentLayer() {
        return delegate.getRoadsideTreeMultiSegmentLayer();
    }

    public RouteLayer getRouteLayer() {
        return delegate.getRouteLayer();
    }

    public SnowCoverLayer getSnowCoverLayer() {
        return delegate.getSnowCoverLayer();
    }

    /**
     * Snow depth comes back as an overlay type from its own accessor, apart from the layer that
     * getSnowCoverLayer returns.
     */
    public SnowDepthOverlay getSnowDepthOverlay() {
        return delegate.getSnowDepthOverlay();
    }

    public TemperatureLayer getTemperatureLayer() {
        return delegate.getTemperatureLayer();
    }

    public ThunderLayer getThunderLayer() {
        return delegate.getThunderLayer();
    }

    public CongestionMapLayer getCongestionMapLayer() {
        return delegate.getCongestionMapLayer();
    }

    public TrafficFineLayer getTrafficFineLayer() {
        return delegate.getTrafficFineLayer();
    }

    public TrafficRegulationLayer getTrafficRegulationLayer() {
        return delegate.getTrafficRegulationLayer();
    }

    public TrainRouteLayer getTrainRouteLayer() {
        return delegate.getTrainRouteLayer();
    }

    public TyphoonOverlayLayer getTyphoonOverlayLayer() {
        return delegate.getTyphoonOverlayLayer();
    }

    public UvRaysLayer getUvRaysLayer() {
        return delegate.getUvRaysLayer();
    }

    public WeatherMarkerLayer getWeatherMarkerLayer() {
        return delegate.getWeatherMarkerLayer();
    }

    public CaltaZoLayer getCaltaZoLayer() {
        return delegate.getCaltaZoLayer();
    }

    public CompositeLayer getCompositeLayer() {
        return delegate.getCompositeLayer();
    }

    public PolygonOverlay getPolygonOverlay() {
        return delegate.getPolygonOverlay();
    }

    public BuildingLayer getBuildingLayer() {
        return delegate.getBuildingLayer();
    }

    /**
     * Hands back a renderer type rather than a layer, exactly as the host supplies it.
     */
    public BusRouteRenderer getBusRouteRenderer() {
        return delegate.getBusRouteRenderer();
    }

    public BrasaTecLayer getBrasaTecLayer() {
        return delegate.getBrasaTecLayer();
    }

    public RouteOverlayLayer getRouteOverlayLayer() {
        return delegate.getRouteOverlayLayer();
    }

    public DrawingLayer getDrawingLayer() {
        return delegate.getDrawingLayer();
    }

    public ElevationLayer getElevationLayer() {
        return delegate.getElevationLayer();
    }

    public FigureLayer getFigureLayer() {
        return delegate.getFigureLayer();
    }

    /**
     * One of two getters with this return type; this one reads the host's first accessor,
     * getObvoLinOverlay.
     */
    public ObvoLinOverlay getObvoLinOverlay() {
        return delegate.getObvoLinOverlay();
    }

    public SollaRexLayer getSollaRexLayer() {
        return delegate.getSollaRexLayer();
    }

    public WeatherLayer getWeatherLayer() {
        return delegate.getWeatherLayer();
    }

    public LabelLayer getLabelLayer() {
        return delegate.getLabelLayer();
    }

    /**
     * Reads the host's main indoor accessor. getIndoorSubLayer and getIndoorOtherLayer return the
     * same IndoorLayer type from the sub and other accessors, so the getter chosen decides which
     * instance is returned.
     */
    public IndoorLayer getIndoorLayer() {
        return delegate.getIndoorLayerMain();
    }

    /**
     * Sub variant; the three indoor getters differ only in which host accessor they call.
     */
    public IndoorLayer getIndoorSubLayer() {
        return delegate.getIndoorLayerSub();
    }

    /**
     * Other variant, read from getIndoorLayerOther on the host.
     */
    public IndoorLayer getIndoorOtherLayer() {
        return delegate.getIndoorLayerOther();
    }

    public LandmarkLayer getLandmarkLayer() {
        return delegate.getLandmarkLayer();
    }

    public LetteringLayer getLetteringLayer() {
        return delegate.getLetteringLayer();
    }

    public TileBitmapLayer getTileBitmapLayer() {
        return delegate.getTileBitmapLayer();
    }

    public MarkAnnotationLayer getMarkAnnotationLayer() {
        return delegate.getMarkAnnotationLayer();
    }

    public MarkerLayer getMarkerLayer() {
        return delegate.getMarkerLayer();
    }

    public MeshClusterLayer getMeshClusterLayer() {
        return delegate.getMeshClusterLayer();
    }

    public PoiOverlayLayer getPoiOverlayLayer() {
        return delegate.getPoiOverlayLayer();
    }

    public SpriteLayer getSpriteLayer() {
        return delegate.getSpriteLayer();
    }

    public LorvaNoLayer getLorvaNoLayer() {
        return delegate.getLorvaNoLayer();
    }

    /**
     * This has the same type as getObvoLinOverlay but uses a separate host accessor. The
     * type alone does not tell the two apart.
     */
    public ObvoLinOverlay getObvoLinAltOverlay() {
        return delegate.getObvoLinOverlay2();
    }
}
