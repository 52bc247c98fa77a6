/*
 * Hosts the navigation map's GL rendering. The constructor builds every map layer, puts them into
 * one root layerList with a few nested LayerGroups, and wires the fog, overlay, indoor and view
 * adapters back to this view. Each frame, onDrawMap refreshes camera-derived tiles and mesh
 * arrays, runs the MapLayerController update, sets fog and blending, draws layerList, then hands
 * any pending screen captures to listeners on the main thread. Nothing is drawn until both
 * setCameraParam and resume have been called. Lifecycle calls, drawing, layer regrouping and
 * captures all lock this view, so they do not interleave.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.NTMapAccess;
import com.sysazo.components.map3.options.access.loader.INTMapIndoorLoader;
import com.sysazo.components.map3.render.ndk.NTNvDatumUtil;
import com.sysazo.components.map3.render.ndk.NTNvPolygonReductor;

import animation.Animation;
import annotation.MarkAnnotationLayer;
import app.eventbus.TouchState;
import app.eventbus.Scheduler;
import app.eventbus.TileCollector;
import app.map.alignment.OverlayLayer;
import app.map.overlay.TileBitmapLayer;
import app.map.overlay.TileGridLayer;
import app.map.overlay.DatumStatus;
import app.map.overlay.TileCoordinate;
import app.map.overlay.LayerAccessor;
import app.map.overlay.MapViewAdapter;
import app.map.overlay.OverlayController;
import app.map.overlay.RenderTimingTracker;
import app.render.gl.BlendFactor;
import app.render.gl.BlendMode;
import app.render.gl.GraphicContext;
import areaoverlay.AreaOverlayLayer;
import app.building.BuildingLayer;
import busroute.BusRouteRenderer;
import app.map.composite.CompositeLayer;
import app.map.composite.TileTextureLayer;
import app.traffic.CongestionMapLayer;
import brasatec.BrasaTecLayer;
import app.overlay.datasource.DataSourceOverlay;
import elevation.ElevationLayer;
import extraoverlay.ExtraOverlayLayer;
import animator.MapFacade;
import sollarex.SollaRexLayer;
import obvolin.ObvoLinOverlay;
import app.map.guide.RouteGuideArrowLayer;
import indoor.IndoorDataLoader;
import indoor.IndoorLayer;
import map.label.LabelLayer;
import map.label.RoadWidthLabelLayer;
import map.sky.SkySizes;
import app.landmark.LandmarkLayer;
import layer.LayerGroup;
import app.map.spot.LetteringLayer;
import location.LocationLayer;
import app.marker.MarkerLayer;
import map.mesh.cluster.MeshClusterLayer;
import lorvano.LorvaNoLayer;
import map.marker.PointLayer;
import map.annotation.PoiOverlayLayer;
import app.pollen.PollenLayer;
import app.label.PolygonOverlay;
import app.traffic.route.TrafficRegulationLayer;
import app.regulation.overlay.RegulationOverlayLayer;
import road.RoadLayer;
import map.roadside.RoadsideTreeLayer;
import map.roadside.RoadsideTreeMultiSegmentLayer;
import roadwidth.RoadWidthLayer;
import map.route.RouteLayer;
import app.route.overlay.RouteOverlayLayer;
import scalebar.ScaleBarLayer;
import sky.SkyLayer;
import sky.SkyStyle;
import map.snow.SnowDepthOverlay;
import app.map.snowcover.SnowCoverLayer;
import navigation.SpriteLayer;
import subscalebar.SubScaleBarLayer;
import symbol.MapSymbolLayer;
import temperature.TemperatureLayer;
import app.bitmap.TextureCache;
import texture.TextureManager;
import app.map.render.ThunderLayer;
import navi.map.track.TrackOverlayLayer;
import app.traffic.fine.TrafficFineLayer;
import app.overlay.trail.TrailOverlay;
import app.map.trainroute.TrainRouteLayer;
import callout.TrafficTypes;
import typhoon.TyphoonOverlayLayer;
import uppersky.UpperSkyLayer;
import map.uvray.UvRaysLayer;
import map.weather.WeatherLayer;
import app.weather.WeatherMarkerLayer;
import app.caltazo.CaltaZoLayer;

import java.nio.IntBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NavMapView extends MapRenderView implements MapContext {
    /**
     * Mesh codes computed from the camera at the start of the last drawn frame; null until a frame
     * has been drawn.
     */
    private String[] meshArray;
    private String[] drawRectMeshArray;
    /**
     * Set by setCameraParam; together with resumed it gates onDrawMap, and nothing in this class
     * sets it back to false.
     */
    private boolean viewportReady = false;
    /**
     * True between resume and pause; while false, onDrawMap draws nothing.
     */
    private boolean resumed = false;
    /**
     * Listeners waiting for the next frame's pixels; notifyCaptures empties it. The copy-on-write
     * list lets entries be removed while an earlier snapshot is being iterated.
     */
    private List<MapFacade.MapBitmapListener> pendingCaptures = new CopyOnWriteArrayList<>();
    private final DatumStatus datumConfig;
    private final MapCamera mapState;
    /**
     * Scratch camera used only by the datum-converting mesh lookups, so a conversion never changes
     * mapState.
     */
    private final MapCamera tempMapState;
    private final TileCollector tileRegistry;
    /**
     * Starts as the no-op MapCallbackAdapter, so refreshes and map queries give neutral results
     * until setMapListener installs a real callback.
     */
    private MapCallback mapListener;
    private LayerAccessor layerAccessor;
    private MapViewAdapter viewAdapter;
    private OverlayController overlayController;
    private final RenderTimingTracker viewportHolder;
    private MapLayerController mapSystem;
    private final TextureCache relief;
    private final FogController fogController;
    private final IndoorDataLoader meshManager;
    /**
     * One instance is shared by the POI, postal code, lettering and polygon overlay layers;
     * onDrawMap clears it at the start of each frame.
     */
    private final NTNvPolygonReductor polygonReductor;
    /**
     * The same instance is handed to postalCodeLayer, poiOverlayLayer, markAnnotationLayer and
     * every TileTextureLayer, and onDrawMap calls b on it every frame.
     */
    private final com.sysazo.components.map3.util.b_2 tileCache;
    private LocationLayer locationLayer;
    private RouteLayer trafficLayer;
    private RouteGuideArrowLayer mapAnimator;
    private MeshClusterLayer meshClusterLayer;
    private ObvoLinOverlay obvoLinOverlay;
    private ObvoLinOverlay obvoLinOverlay2;
    private CongestionMapLayer overRouteOverlay;
    private TrafficRegulationLayer overRouteLayer;
    private MapSymbolLayer mapSymbolLayer;
    private RegulationOverlayLayer mapTextLayer;
    private RoadWidthLayer carLayer;
    private TrafficFineLayer mapTrackLayer;
    private TrackOverlayLayer mapRouteLayer;
    private TyphoonOverlayLayer typhoonLayer;
    private SnowCoverLayer indoorLayer;
    private SnowDepthOverlay mapOverlay;
    private ThunderLayer thunderLayer;
    private LandmarkLayer landmarkLayer;
    private WeatherMarkerLayer weatherMarkerLayer;
    private ElevationLayer routeLayer;
    private UvRaysLayer uvRaysLayer;
    private final layer.RainfallLayer rainfallLayer;
    private final app.segment.DefinedRegulationLayer definedRegulationLayer;
    private AreaOverlayLayer areaOverlayLayer;
    private DataSourceOverlay dataSourceOverlay;
    private PollenLayer pollenLayer;
    private MarkerLayer markerStyle;
    private com.sysazo.components.map3.render.layer.marker.MarkerLayer markerLayer;
    private LabelLayer labelLayer;
    private RoadWidthLabelLayer roadWidthLabelLayer;
    private com.sysazo.components.map3.render.layer.figure.FigureLayer figureLayer;
    private com.sysazo.components.map3.render.layer.figure.FigureLayer figureLayer2;
    private ScaleBarLayer scaleBarLayer;
    private com.sysazo.components.map3.render.layer.postalcodeareapolygon.PostalCodeAreaLayer postalCodeLayer;
    private SubScaleBarLayer scaleBarLayer2;
    private BuildingLayer buildingLayer;
    private TileGridLayer tileGridLayer;
    private RoadLayer roadLayer;
    private TrainRouteLayer trainRouteLayer;
    private BusRouteRenderer busRouteRenderer;
    private RouteOverlayLayer routeOverlayLayer;
    private BrasaTecLayer jumpLayer;
    private LorvaNoLayer lorvaNoLayer;
    private CaltaZoLayer caltaZoLayer;
    private TemperatureLayer temperatureLayer;
    private WeatherLayer weatherLayer;
    private SollaRexLayer sollaRexLayer;
    private ExtraOverlayLayer extraOverlayLayer;
    private IndoorLayer indoorLayerMain;
    private IndoorLayer indoorLayerSub;
    private IndoorLayer indoorLayerOther;
    /**
     * trafficGroup and indoorGroup both hold the one trafficLayer instance; indoorGroup starts
     * disabled.
     */
    private final LayerGroup trafficGroup;
    private final LayerGroup indoorGroup;
    /**
     * overRouteGroup and mapGroup trade the congestion and regulation layers when onItemSelected
     * changes the route layer order.
     */
    private final LayerGroup overRouteGroup;
    private final LayerGroup mapGroup;
    private OverlayLayer overlayLayer;
    private RoadsideTreeMultiSegmentLayer roadsideTreeMultiSegmentLayer;
    private RoadsideTreeLayer roadsideTreeLayer;
    private TrailOverlay trailOverlay;
    private final TileBitmapLayer tileBitmapLayer;
    private final SpriteLayer spriteLayer;
    private final PoiOverlayLayer poiOverlayLayer;
    private final MarkAnnotationLayer markAnnotationLayer;
    private final SkyLayer skyLayer;
    private UpperSkyLayer skyLayer2;
    private LetteringLayer letteringLayer;
    private PolygonOverlay polygonOverlay;
    private final PointLayer pointLayer;
    private CompositeLayer compositeLayer;
    /**
     * Root for drawing, touch and gesture handling; layers are added to it only in the
     * constructor.
     */
    private final LayerGroup layerList;
    private SkySizes skySizes;

    public NavMapView(Context context, NTMapAccess access, boolean restore, DatumStatus datum) {
        super(context);
        datumConfig = datum;
        mapState = new MapCamera();
        tempMapState = new MapCamera();
        tileRegistry = new TileCollector();
        mapListener = new MapCallback.MapCallbackAdapter();
        layerAccessor = new LayerAccessor(this);
        viewAdapter = createViewAdapter();
        overlayController = createOverlayController();
        viewportHolder = new RenderTimingTracker();
        // Must be built before meshManager, buildingLayer and roadLayer, which take their loaders
        // from it.
        mapSystem = new MapLayerController(context, this, access, restore, datum);
        relief = new TextureCache();
        // The fog listener reads skyLayer, which is assigned further down, so it must not fire
        // before the constructor reaches that assignment.
        fogController = createFogController();
        meshManager = createIndoorLoader(context, mapSystem.getIndoorMapLoader());
        polygonReductor = new NTNvPolygonReductor();
        tileCache = new com.sysazo.components.map3.util.b_2();
        locationLayer = new LocationLayer(context, this);
        trafficLayer = new RouteLayer(context, this);
        mapAnimator = new RouteGuideArrowLayer(this);
        meshClusterLayer = new MeshClusterLayer(context, this);
        obvoLinOverlay = new ObvoLinOverlay(context, this);
        obvoLinOverlay2 = new ObvoLinOverlay(context, this);
        overRouteOverlay = new CongestionMapLayer(context, this);
        overRouteLayer = new TrafficRegulationLayer(context, this);
        mapSymbolLayer = new MapSymbolLayer(context, this);
        mapTextLayer = new RegulationOverlayLayer(context, this);
        carLayer = new RoadWidthLayer(context, this);
        mapTrackLayer = new TrafficFineLayer(this);
        mapRouteLayer = new TrackOverlayLayer(this);
        typhoonLayer = new TyphoonOverlayLayer(context, this);
        indoorLayer = new SnowCoverLayer(context, this);
        mapOverlay = new SnowDepthOverlay(context, this);
        thunderLayer = new ThunderLayer(context, this);
        landmarkLayer = new LandmarkLayer(context, this);
        weatherMarkerLayer = new WeatherMarkerLayer(context, this);
        routeLayer = new ElevationLayer(context, this);
        uvRaysLayer = new UvRaysLayer(context, this);
        rainfallLayer = new layer.RainfallLayer(this);
        definedRegulationLayer = new app.segment.DefinedRegulationLayer(this);
        areaOverlayLayer = new AreaOverlayLayer(context, this);
        dataSourceOverlay = new DataSourceOverlay(this);
        pollenLayer = new PollenLayer(context, this);
        markerStyle = new MarkerLayer(context, this);
        markerLayer = new com.sysazo.components.map3.render.layer.marker.MarkerLayer(context, this);
        labelLayer = new LabelLayer(context, this);
        roadWidthLabelLayer = new RoadWidthLabelLayer(context, this);
        figureLayer = new com.sysazo.components.map3.render.layer.figure.FigureLayer(context, this);
        figureLayer2 = new com.sysazo.components.map3.render.layer.figure.FigureLayer(context, this);
        scaleBarLayer = new ScaleBarLayer(context, this);
        // postalCodeLayer and poiOverlayLayer take the same polygonReductor and tileCache
        // instances.
        postalCodeLayer = new com.sysazo.components.map3.render.layer.postalcodeareapolygon.PostalCodeAreaLayer(context, this, polygonReductor, tileCache);
        scaleBarLayer2 = new SubScaleBarLayer(context, this);
        buildingLayer = new BuildingLayer(mapSystem.getMapTileManager().getMeshLoader(), this);
        tileGridLayer = new TileGridLayer(this);
        roadLayer = new RoadLayer(mapSystem.getMapTileManager().getMeshLoader(), this);
        trainRouteLayer = new TrainRouteLayer(context, this);
        busRouteRenderer = new BusRouteRenderer(context, this);
        routeOverlayLayer = new RouteOverlayLayer(context, this);
        jumpLayer = new BrasaTecLayer(context, this);
        lorvaNoLayer = new LorvaNoLayer(context, this);
        caltaZoLayer = new CaltaZoLayer(context, this);
        temperatureLayer = new TemperatureLayer(context, this);
        weatherLayer = new WeatherLayer(context, this);
        sollaRexLayer = new SollaRexLayer(context, this);
        extraOverlayLayer = new ExtraOverlayLayer(this, context);
        indoorLayerMain = new IndoorLayer(meshManager.getMeshLoader(), this);
        indoorLayerSub = new IndoorLayer(meshManager.getMeshLoader(), this);
        indoorLayerOther = new IndoorLayer(meshManager.getMeshLoader(), this);
        // Only this third indoor layer runs in parts mode; it, the sub indoor layer and
        // indoorGroup all start disabled below.
        indoorLayerOther.setPartsMode(true);
        trafficGroup = new LayerGroup();
        indoorGroup = new LayerGroup();
        overRouteGroup = new LayerGroup();
        mapGroup = new LayerGroup();
        overlayLayer = new OverlayLayer(this);
        roadsideTreeMultiSegmentLayer = new RoadsideTreeMultiSegmentLayer(this);
        roadsideTreeLayer = new RoadsideTreeLayer(this);
        trailOverlay = new TrailOverlay(this);
        indoorGroup.setEnabled(false);
        indoorLayerSub.setEnabled(false);
        indoorLayerOther.setEnabled(false);
        tileBitmapLayer = new TileBitmapLayer(context, this);
        spriteLayer = new SpriteLayer(context, this);
        poiOverlayLayer = new PoiOverlayLayer(context, this, polygonReductor, tileCache);
        // markAnnotationLayer takes poiOverlayLayer's text cache, and polygonOverlay takes caches
        // from both, so these three must be built in this order.
        markAnnotationLayer = new MarkAnnotationLayer(context, this, poiOverlayLayer.getTextCache(), tileCache);
        skyLayer = new SkyLayer(context, this);
        skyLayer2 = new UpperSkyLayer(context, this);
        letteringLayer = new LetteringLayer(this, polygonReductor);
        polygonOverlay = new PolygonOverlay(context, this, polygonReductor, poiOverlayLayer.getLabelCache(), markAnnotationLayer.getAnnotationCache());
        pointLayer = new PointLayer(context, this);
        compositeLayer = new CompositeLayer(this);
        // One TileTextureLayer is added per addition tile key name; with no addition tile manager,
        // compositeLayer gets no children.
        if (mapSystem.getAdditionTileManager() != null) {
            for (String tag : mapSystem.getAdditionTileManager().getKeyNameList()) {
                compositeLayer.addChild(tag, new TileTextureLayer(this, tileCache));
            }
        }
        // Positions in layerList follow the order of these addLayer calls. The list runs from the
        // base tile bitmap through roads, routes, weather overlays, labels and markers to the
        // scale bars, grid and overlay layer at the end. Moving a call moves that layer among its
        // siblings.
        layerList = new LayerGroup();
        layerList.addLayer(tileBitmapLayer);
        layerList.addLayer(compositeLayer);
        layerList.addLayer(lorvaNoLayer);
        layerList.addLayer(roadLayer);
        layerList.addLayer(carLayer);
        layerList.addLayer(spriteLayer);
        layerList.addLayer(skyLayer);
        layerList.addLayer(indoorLayerMain);
        layerList.addLayer(skyLayer2);
        layerList.addLayer(locationLayer);
        layerList.addLayer(roadsideTreeMultiSegmentLayer);
        layerList.addLayer(routeOverlayLayer);
        layerList.addLayer(mapSymbolLayer);
        layerList.addLayer(trainRouteLayer);
        layerList.addLayer(busRouteRenderer);
        layerList.addLayer(mapTextLayer);
        layerList.addLayer(definedRegulationLayer);
        layerList.addLayer(mapTrackLayer);
        layerList.addLayer(mapGroup);
        layerList.addLayer(obvoLinOverlay);
        layerList.addLayer(trafficGroup);
        // trafficLayer joins trafficGroup here and indoorGroup further down, so the one instance
        // is reachable from both places in the list.
        trafficGroup.addLayer(trafficLayer);
        layerList.addLayer(meshClusterLayer);
        layerList.addLayer(overRouteGroup);
        // Both route-related layers start in overRouteGroup; onItemSelected can move them into
        // mapGroup.
        overRouteGroup.addLayer(overRouteOverlay);
        overRouteGroup.addLayer(overRouteLayer);
        layerList.addLayer(landmarkLayer);
        layerList.addLayer(buildingLayer);
        layerList.addLayer(roadsideTreeLayer);
        layerList.addLayer(routeLayer);
        layerList.addLayer(areaOverlayLayer);
        layerList.addLayer(dataSourceOverlay);
        layerList.addLayer(uvRaysLayer);
        layerList.addLayer(rainfallLayer);
        layerList.addLayer(weatherLayer);
        layerList.addLayer(sollaRexLayer);
        layerList.addLayer(mapOverlay);
        layerList.addLayer(temperatureLayer);
        layerList.addLayer(thunderLayer);
        layerList.addLayer(pollenLayer);
        layerList.addLayer(jumpLayer);
        layerList.addLayer(caltaZoLayer);
        layerList.addLayer(extraOverlayLayer);
        layerList.addLayer(obvoLinOverlay2);
        layerList.addLayer(figureLayer2);
        layerList.addLayer(poiOverlayLayer);
        layerList.addLayer(markAnnotationLayer);
        layerList.addLayer(polygonOverlay);
        layerList.addLayer(postalCodeLayer);
        layerList.addLayer(indoorLayerSub);
        layerList.addLayer(indoorGroup);
        indoorGroup.addLayer(trafficLayer);
        layerList.addLayer(indoorLayerOther);
        layerList.addLayer(mapRouteLayer);
        layerList.addLayer(mapAnimator);
        layerList.addLayer(figureLayer);
        layerList.addLayer(pointLayer);
        layerList.addLayer(letteringLayer);
        layerList.addLayer(roadWidthLabelLayer);
        layerList.addLayer(labelLayer);
        layerList.addLayer(indoorLayer);
        layerList.addLayer(typhoonLayer);
        layerList.addLayer(weatherMarkerLayer);
        layerList.addLayer(markerStyle);
        layerList.addLayer(markerLayer);
        layerList.addLayer(scaleBarLayer);
        layerList.addLayer(scaleBarLayer2);
        layerList.addLayer(tileGridLayer);
        layerList.addLayer(trailOverlay);
        layerList.addLayer(overlayLayer);
        // Runs only after every layer and group has been built and attached.
        mapSystem.init();
    }

    private OverlayController createOverlayController() {
        return new OverlayController(this, new OverlayController.Listener() {
            @Override
            public void onFrameEvent(TrafficTypes.MapMode mapMode, TrafficTypes.DayNightMode mode) {
                // Each frame event passes its day/night mode to the fog, which re-resolves the
                // style and may change the sky colour.
                NavMapView.this.fogController.setTimeMode(mode);
            }

            @Override
            public void onItemSelected(TrafficTypes.RouteLayerOrder order) {
                // Takes the same monitor onDrawMap holds, so the groups are never rearranged while
                // a frame is drawn.
                synchronized (NavMapView.this) {
                    LayerGroup group;
                    TrafficRegulationLayer layer;
                    // Moves the congestion and regulation layers between the over-route and the map group
                    if (order == TrafficTypes.RouteLayerOrder.OVER_ROUTE_LAYER) {
                        NavMapView.this.mapGroup.removeLayer(NavMapView.this.overRouteOverlay);
                        NavMapView.this.mapGroup.removeLayer(NavMapView.this.overRouteLayer);
                        // The hasLayer checks stop a repeated selection from adding a layer twice.
                        // For example, selecting OVER_ROUTE_LAYER while both layers are already in
                        // overRouteGroup returns at the second check without adding anything.
                        if (!NavMapView.this.overRouteGroup.hasLayer(NavMapView.this.overRouteOverlay)) {
                            NavMapView.this.overRouteGroup.addLayer(NavMapView.this.overRouteOverlay);
                        }
                        if (NavMapView.this.overRouteGroup.hasLayer(NavMapView.this.overRouteLayer)) {
                            return;
                        }
                        group = NavMapView.this.overRouteGroup;
                        layer = NavMapView.this.overRouteLayer;
                    } else {
                        NavMapView.this.overRouteGroup.removeLayer(NavMapView.this.overRouteOverlay);
                        NavMapView.this.overRouteGroup.removeLayer(NavMapView.this.overRouteLayer);
                        if (!NavMapView.this.mapGroup.hasLayer(NavMapView.this.overRouteOverlay)) {
                            NavMapView.this.mapGroup.addLayer(NavMapView.this.overRouteOverlay);
                        }
                        if (NavMapView.this.mapGroup.hasLayer(NavMapView.this.overRouteLayer)) {
                            return;
                        }
                        group = NavMapView.this.mapGroup;
                        layer = NavMapView.this.overRouteLayer;
                    }
                    // Reached only when the regulation layer was missing from the target group;
                    // the congestion layer was handled above.
                    group.addLayer(layer);
                    return;
                }
            }
        });
    }

    private IndoorDataLoader createIndoorLoader(Context context, INTMapIndoorLoader loader) {
        return new IndoorDataLoader(context, loader, new IndoorDataLoader.UpdateListener() {
            @Override
            public void onUpdate() {
                // An indoor data update only asks the callback for a redraw; with the default
                // adapter, nothing happens.
                NavMapView.this.requestRefresh();
            }
        });
    }

    private MapViewAdapter createViewAdapter() {
        // Each Host call reads mapListener when invoked, so a callback installed later through
        // setMapListener takes effect without rebuilding this adapter.
        return new MapViewAdapter(this, new MapViewAdapter.Host() {
            @Override
            public void applyCamera(Animation animation2) {
                NavMapView.this.mapListener.addOverlay(animation2);
            }

            @Override
            public boolean containsPoint(float x, float y) {
                return NavMapView.this.mapListener.hitTest(x, y);
            }

            @Override
            public PointF projectGeo(NTGeoLocation location) {
                return NavMapView.this.mapListener.toScreenPoint(location);
            }

            @Override
            public int toScaleIndex(float scale) {
                // toScaleIndex calls scaleToZoom and toZoomIndex calls zoomToScale; the names
                // cross, so keep this pairing when editing.
                return NavMapView.this.mapListener.scaleToZoom(scale);
            }

            @Override
            public int toZoomIndex(float zoom) {
                return NavMapView.this.mapListener.zoomToScale(zoom);
            }

            @Override
            public void forwardDrawEvent(TrafficTypes.MapMode mapMode, TrafficTypes.DayNightMode mode) {
                // The Host receives map mode first, while MapCallback.applyStyle expects day/night
                // mode first, so the arguments are swapped.
                NavMapView.this.mapListener.applyStyle(mode, mapMode);
            }

            @Override
            public NTGeoLocation getCenterLocation() {
                return NavMapView.this.mapListener.getCenter();
            }

            @Override
            public float getMaxZoomLevel() {
                return NavMapView.this.mapListener.getMaxZoomLevel();
            }

            @Override
            public float getMinZoomLevel() {
                return NavMapView.this.mapListener.getMinZoomLevel();
            }

            @Override
            public int fromZoomIndex(int zoomLevel) {
                return NavMapView.this.mapListener.toZoomLevel(zoomLevel);
            }

            @Override
            public NTGeoLocation unprojectToGeo(PointF point) {
                return NavMapView.this.mapListener.screenToGeo(point);
            }

            @Override
            public PointF toWorldPoint(PointF point) {
                return NavMapView.this.mapListener.screenToView(point);
            }
        });
    }

    private Bitmap captureBitmap(GraphicContext graphicContext, int width, int height) {
        // Two int buffers of width*height pixels are allocated on every call; a 1080x1920 capture
        // needs 2,073,600 ints in each.
        int size = width * height;
        IntBuffer buffer = IntBuffer.allocate(size);
        IntBuffer flipped = IntBuffer.allocate(size);
        graphicContext.readPixels(0, 0, width, height, buffer);
        // GL rows run bottom-up, so they are flipped vertically
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Source row r lands in row height-1-r. With height 4 and width 3, the pixel at
                // row 0, column 2 (index 2) goes to index (4-0-1)*3+2 = 11.
                flipped.put((height - row - 1) * width + col, buffer.get(row * width + col));
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, TextureManager.BITMAP_CONFIG);
        // Absolute puts leave the buffer position at 0, so copyPixelsFromBuffer reads from the
        // start.
        bitmap.copyPixelsFromBuffer(flipped);
        return bitmap;
    }

    private FogController createFogController() {
        return new FogController(new FogController.FogListener() {
            @Override
            public void onFogChanged(SkyStyle.Colors colors) {
                // Only the sky colour is taken from the style here; the fog colour is read each
                // frame through applyClearColor and renderFog.
                NavMapView.this.skyLayer.setSkyColor(colors.getSkyColor());
                NavMapView.this.requestRefresh();
            }
        });
    }

    private synchronized void notifyCaptures(GraphicContext graphicContext) {
        // With no pending listeners, no pixels are read, so ordinary frames skip the capture cost.
        if (pendingCaptures.size() <= 0) {
            return;
        }
        // The capture size is the camera's client size, truncated to whole pixels.
        Bitmap captured = captureBitmap(graphicContext, (int) mapState.getClientWidth(), (int) mapState.getClientHeight());
        // With three pending listeners, lastIndex is 2: the first two receive copies and the third
        // receives the captured bitmap itself.
        int lastIndex = pendingCaptures.size() - 1;
        int index = 0;
        // The iterator walks the snapshot taken when the loop starts. Removing each listener
        // inside the loop is therefore allowed, and listeners added meanwhile wait for a later
        // frame.
        for (MapFacade.MapBitmapListener listener : pendingCaptures) {
            pendingCaptures.remove(listener);
            boolean isLast = index == lastIndex;
            // All runnables go to the main looper in posting order, so earlier listeners copy the
            // bitmap before the last one is handed the original.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MapFacade.MapBitmapListener target;
                    Bitmap bitmap;
                    // Only the last listener receives the original, the others get copies
                    if (isLast) {
                        target = listener;
                        bitmap = captured;
                    } else {
                        target = listener;
                        bitmap = captured.copy(captured.getConfig(), true);
                    }
                    target.onBitmapReady(bitmap);
                }
            });
            index++;
        }
    }

    private void onPostDraw() {}

    public MapLayerController getMapSystem() {
        return mapSystem;
    }

    public ThunderLayer getThunderLayer() {
        return thunderLayer;
    }

    public CongestionMapLayer getCongestionMapLayer() {
        // Returns the congestion layer, which sits in overRouteGroup or mapGroup depending on the
        // last onItemSelected call.
        return overRouteOverlay;
    }

    public TrafficFineLayer getTrafficFineLayer() {
        return mapTrackLayer;
    }

    public TrafficRegulationLayer getTrafficRegulationLayer() {
        return overRouteLayer;
    }

    public TrainRouteLayer getTrainRouteLayer() {
        return trainRouteLayer;
    }

    public TyphoonOverlayLayer getTyphoonOverlayLayer() {
        return typhoonLayer;
    }

    public CompositeLayer getCompositeLayer() {
        return compositeLayer;
    }

    public UvRaysLayer getUvRaysLayer() {
        return uvRaysLayer;
    }

    public BuildingLayer getBuildingLayer() {
        return buildingLayer;
    }

    public WeatherMarkerLayer getWeatherMarkerLayer() {
        return weatherMarkerLayer;
    }

    public BusRouteRenderer getBusRouteRenderer() {
        return busRouteRenderer;
    }

    public CaltaZoLayer getCaltaZoLayer() {
        return caltaZoLayer;
    }

    public BrasaTecLayer getBrasaTecLayer() {
        return jumpLayer;
    }

    /**
     * Holds the view lock, so caches are not cleared while a frame is being drawn.
     */
    public synchronized void clearCache() {
        mapSystem.clearCache();
        meshManager.clearCache();
        routeOverlayLayer.clearCache();
    }

    public RouteOverlayLayer getRouteOverlayLayer() {
        return routeOverlayLayer;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        // Touch and gesture input both go to the root layer group, whose result says whether the
        // event was consumed.
        return layerList.onTouch(event);
    }

    public MapSymbolLayer getMapSymbolLayer() {
        return mapSymbolLayer;
    }

    public synchronized void start() {
        mapSystem.onStart();
    }

    public ElevationLayer getElevationLayer() {
        return routeLayer;
    }

    public synchronized void resume() {
        // resumed is set before mapSystem.onResume; the next onDrawMap draws if the camera is also
        // ready.
        resumed = true;
        mapSystem.onResume();
    }

    public com.sysazo.components.map3.render.layer.figure.FigureLayer getFigureLayer2() {
        return figureLayer2;
    }

    /**
     * After pause, the shared TextureManager is emptied and onDrawMap skips every frame until
     * resume.
     */
    public synchronized void pause() {
        mapSystem.onPause();
        TextureManager.getInstance().clear();
        resumed = false;
    }

    public ObvoLinOverlay getObvoLinOverlay() {
        return obvoLinOverlay;
    }

    public boolean handleGesture(TouchState event) {
        return layerList.onGesture(event);
    }

    public SollaRexLayer getSollaRexLayer() {
        return sollaRexLayer;
    }

    public void setTileBitmapLayerType(int type) {
        tileBitmapLayer.setRequestedStyle(type);
    }

    public WeatherLayer getWeatherLayer() {
        return weatherLayer;
    }

    public void setMapListener(MapCallback listener) {
        mapListener = listener;
    }

    public RouteGuideArrowLayer getRouteGuideArrowLayer() {
        return mapAnimator;
    }

    public void setSkyStyle(SkyStyle style) {
        // The style becomes the fog config; once a day/night mode is known, the sky colour changes
        // and a redraw is requested.
        fogController.setFogConfig(style);
    }

    public LabelLayer getLabelLayer() {
        return labelLayer;
    }

    public void setSnowCoverColors(Map<TrafficTypes.CoverThickness, Integer> colors) {
        indoorLayer.setCounts(colors);
    }

    public IndoorLayer getIndoorLayerMain() {
        return indoorLayerMain;
    }

    public void setCameraParam(com.sysazo.components.map3.render.ndk.NTNvProjectionCamera param) {
        // Frames before the first camera parameter are skipped; from here on the viewport counts
        // as ready.
        mapState.setCameraParam(param);
        viewportReady = true;
    }

    public IndoorLayer getIndoorLayerOther() {
        return indoorLayerOther;
    }

    public void setLocationDirection(float direction) {
        locationLayer.setDirection(direction);
    }

    /** The zoom of the user's location icon. */
    public void setScale(float scale) {
        locationLayer.setScale(scale);
    }

    /** The sky area sizes for portrait and landscape; the camera keeps the sky rectangle. */
    public void setSkyCondition(SkySizes sizes) {
        skySizes = sizes;
        requestRefresh();
    }

    public IndoorLayer getIndoorLayerSub() {
        return indoorLayerSub;
    }

    public void setMarkerDirection(float direction) {
        markerLayer.setSelectedDirection(direction);
    }

    public LandmarkLayer getLandmarkLayer() {
        return landmarkLayer;
    }

    public void setCurrentLocation(NTGeoLocation location) {
        // One location update moves the selected marker, the scale bar location and the user
        // location icon together.
        markerLayer.moveSelectedTo(location);
        scaleBarLayer.setLocation(location);
        locationLayer.setLocation(location);
    }

    public MapLayerController getMapLayerController() {
        // Returns the same controller as getMapSystem.
        return mapSystem;
    }

    public LetteringLayer getLetteringLayer() {
        return letteringLayer;
    }

    public TileBitmapLayer getTileBitmapLayer() {
        return tileBitmapLayer;
    }

    @Override
    public void requestRefresh() {
        // With the default MapCallbackAdapter this does nothing; redraws depend on the installed
        // callback.
        mapListener.refresh();
    }

    public MarkAnnotationLayer getMarkAnnotationLayer() {
        return markAnnotationLayer;
    }

    @Override
    public DatumStatus getDatumStatus() {
        return datumConfig;
    }

    public com.sysazo.components.map3.render.layer.marker.MarkerLayer getMarkerLayer() {
        return markerLayer;
    }

    @Override
    public MapCamera getCamera() {
        return mapState;
    }

    public MeshClusterLayer getMeshClusterLayer() {
        return meshClusterLayer;
    }

    @Override
    public TextureCache getTextureCache() {
        return relief;
    }

    public PolygonOverlay getPolygonOverlay() {
        return polygonOverlay;
    }

    @Override
    public OverlayController getOverlayController() {
        return overlayController;
    }

    public PoiOverlayLayer getPoiOverlayLayer() {
        return poiOverlayLayer;
    }

    @Override
    public NTFloorData getFloorData() {
        // Floor data comes from the sub indoor layer, which starts disabled.
        return indoorLayerSub.getFloorData();
    }

    public SpriteLayer getSpriteLayer() {
        return spriteLayer;
    }

    @Override
    public List<TileCoordinate> getTileList() {
        return tileRegistry.getTileList();
    }

    public LorvaNoLayer getLorvaNoLayer() {
        return lorvaNoLayer;
    }

    @Override
    public String[] getDrawRectMeshArray() {
        return drawRectMeshArray;
    }

    public com.sysazo.components.map3.render.layer.figure.FigureLayer getFigureLayer() {
        return figureLayer;
    }

    @Override
    public String[] getWgs84MeshArray() {
        // If the view already uses WGS84, the last frame's mesh codes are returned as they are,
        // which is null before the first frame. Otherwise the camera is copied into tempMapState,
        // its location is converted, and mesh codes are computed for the converted position.
        if (datumConfig.getDatum().equals(NTDatum.WGS84)) {
            return meshArray;
        }
        tempMapState.set(mapState);
        NTGeoLocation location = NTNvDatumUtil.toWgs84(tempMapState.getLocation(), datumConfig.isFlagged());
        tempMapState.setLocation(location);
        return tempMapState.calcMeshArray();
    }

    public ObvoLinOverlay getObvoLinOverlay2() {
        return obvoLinOverlay2;
    }

    @Override
    public RenderTimingTracker getRenderTimingTracker() {
        return viewportHolder;
    }

    public PollenLayer getPollenLayer() {
        return pollenLayer;
    }

    @Override
    public MapViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public com.sysazo.components.map3.render.layer.postalcodeareapolygon.PostalCodeAreaLayer getPostalCodeLayer() {
        return postalCodeLayer;
    }

    @Override
    public String[] getTokyoMeshArray() {
        // Mirrors getWgs84MeshArray for the Tokyo datum, leaving mapState unchanged.
        if (datumConfig.getDatum().equals(NTDatum.TOKYO)) {
            return meshArray;
        }
        tempMapState.set(mapState);
        NTGeoLocation location = NTNvDatumUtil.toTokyo(tempMapState.getLocation(), datumConfig.isFlagged());
        tempMapState.setLocation(location);
        return tempMapState.calcMeshArray();
    }

    public DataSourceOverlay getDataSourceOverlay() {
        return dataSourceOverlay;
    }

    public layer.RainfallLayer getRainfallLayer() {
        return rainfallLayer;
    }

    public app.segment.DefinedRegulationLayer getDefinedRegulationLayer() {
        return definedRegulationLayer;
    }

    /** This view builds no highlight layer. */
    public highlight.HighlightLayer getHighlightLayer() {
        return null;
    }

    /** This view builds no drawing layer. */
    public drawing.DrawingLayer getDrawingLayer() {
        return null;
    }

    @Override
    public String[] getMeshArray() {
        return meshArray;
    }

    public AreaOverlayLayer getAreaOverlayLayer() {
        return areaOverlayLayer;
    }

    @Override
    public LayerAccessor getLayerAccessor() {
        return layerAccessor;
    }

    public RoadLayer getRoadLayer() {
        return roadLayer;
    }

    @Override
    protected synchronized void onDrawMap(GraphicContext graphicContext) {
        // Both flags must be set, or the whole frame is skipped, pending captures included.
        if (viewportReady && resumed) {
            viewportHolder.onFrameStart(mapState);
            // Tiles and both mesh arrays are refreshed from the camera first, so everything later
            // in this frame sees the current view.
            tileRegistry.updateTiles(mapState, datumConfig);
            meshArray = mapState.calcMeshArray();
            drawRectMeshArray = mapState.calcDrawRectMeshArray();
            // Shared per-frame state is reset before mapSystem and the layers start using it.
            polygonReductor.clear();
            tileCache.b();
            // beginUpdate and endUpdate bracket the camera update and the indoor prefetch, which
            // uses the mesh array computed just above.
            mapSystem.beginUpdate();
            mapSystem.onCameraUpdate(graphicContext, this);
            meshManager.prefetch(meshArray);
            mapSystem.endUpdate();
            // The perspective projection is set before renderFog, which passes this camera to the
            // native fog.
            mapState.setProjectionPerspective();
            // The clear colour is taken from the fog before clear runs, so the background matches
            // the fog; before a style and mode are both set, it is black.
            fogController.applyClearColor(graphicContext);
            fogController.renderFog(graphicContext, mapState);
            graphicContext.clear(true, true, true);
            graphicContext.setBlendMode(BlendMode.BLEND);
            // ONE with ONE_MINUS_SRC_ALPHA is the blend function for colours with premultiplied
            // alpha.
            graphicContext.setBlendFunc(BlendFactor.ONE, BlendFactor.ONE_MINUS_SRC_ALPHA);
            graphicContext.flush();
            layerList.draw(graphicContext, this);
            onPostDraw();
            // Captures run after every layer has drawn, so the bitmap holds the complete frame.
            notifyCaptures(graphicContext);
            viewportHolder.onFrameEnd();
        }
    }

    public RegulationOverlayLayer getRegulationOverlayLayer() {
        return mapTextLayer;
    }

    @Override
    public synchronized void destroy() {
        // Tears down in order: map controller, layers, texture cache, both cameras, indoor loader
        // and reductor. It then stops the shared Scheduler before the base view is destroyed.
        mapSystem.onDestroy();
        layerList.onDestroy();
        relief.clear();
        mapState.release();
        tempMapState.release();
        meshManager.destroy();
        polygonReductor.destroy();
        Scheduler.getInstance().stop();
        super.destroy();
    }

    public RoadWidthLabelLayer getRoadWidthLabelLayer() {
        return roadWidthLabelLayer;
    }

    @Override
    protected synchronized void onSurfaceSizeChanged(GraphicContext graphicContext, int width, int height) {
        // No resizing happens here; only a refresh is requested.
        requestRefresh();
    }

    public RoadWidthLayer getRoadWidthLayer() {
        return carLayer;
    }

    @Override
    protected synchronized void onGLSurfaceCreated(GraphicContext graphicContext) {
        // When a GL surface is created, mapSystem and the layers unload and the texture cache
        // resets before layerList.update2 runs with the new graphic context.
        mapSystem.onUnload();
        relief.reset();
        layerList.onUnload();
        layerList.update2(graphicContext);
    }

    public RoadsideTreeLayer getRoadsideTreeLayer() {
        return roadsideTreeLayer;
    }

    public RoadsideTreeMultiSegmentLayer getRoadsideTreeMultiSegmentLayer() {
        return roadsideTreeMultiSegmentLayer;
    }

    public RouteLayer getRouteLayer() {
        return trafficLayer;
    }

    public SubScaleBarLayer getSubScaleBarLayer() {
        return scaleBarLayer2;
    }

    public ScaleBarLayer getScaleBarLayer() {
        return scaleBarLayer;
    }

    public SnowCoverLayer getSnowCoverLayer() {
        // Returns the SnowCoverLayer held in the field named indoorLayer; setSnowCoverColors
        // writes to this same layer.
        return indoorLayer;
    }

    public SnowDepthOverlay getSnowDepthOverlay() {
        return mapOverlay;
    }

    public TrackOverlayLayer getTrackOverlayLayer() {
        return mapRouteLayer;
    }

    public TemperatureLayer getTemperatureLayer() {
        return temperatureLayer;
    }
}
