/*
 * Builds and drives the map's rendering pipeline. The constructor sets up a MapLoaderHub from the
 * given access object, then fills two insertion-ordered maps: one of BaseLayer listeners and one
 * of GL managers. Each manager is created only when the hub supplies the loader or loaders it
 * needs, and is otherwise left out. Lifecycle calls, events and camera updates are fanned out over
 * these maps in registration order, layers before managers wherever both are visited. Typed
 * getters look managers up by their class's simple name and return null for any manager that was
 * skipped. beginUpdate and endUpdate bracket a frame's manager work under a reentrant lock, and
 * clearCache takes the same lock before it empties the tile and annotation caches.
 */
package app.map;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.sysazo.components.map3.options.access.NTMapAccess;
import com.sysazo.components.map3.options.access.loader.INTAdditionTileLoader;
import com.sysazo.components.map3.options.access.loader.INTAdministrativeCodeLoader;
import com.sysazo.components.map3.options.access.loader.INTAdministrativePolygonLoader;
import com.sysazo.components.map3.options.access.loader.INTAnnotationAlongLineLoader;
import com.sysazo.components.map3.options.access.loader.INTBusRouteLoader;
import com.sysazo.components.map3.options.access.loader.INTBrasaTecLoader;
import com.sysazo.components.map3.options.access.loader.INTCustomizedRouteInfoLoader;
import com.sysazo.components.map3.options.access.loader.INTCustomizedRouteShapeLoader;
import com.sysazo.components.map3.options.access.loader.INTDefinedRegulationLoader;
import com.sysazo.components.map3.options.access.loader.INTElevationLoader;
import com.sysazo.components.map3.options.access.loader.INTGridSollaRexLoader;
import com.sysazo.components.map3.options.access.loader.INTGridWeatherLoader;
import com.sysazo.components.map3.options.access.loader.INTHolidayLoader;
import com.sysazo.components.map3.options.access.loader.INTLandmarkLoader;
import com.sysazo.components.map3.options.access.loader.INTMapAnnotationLoader;
import com.sysazo.components.map3.options.access.loader.INTMapIndoorLoader;
import com.sysazo.components.map3.options.access.loader.INTMapLoader;
import com.sysazo.components.map3.options.access.loader.INTMapMarsConfigLoader;
import com.sysazo.components.map3.options.access.loader.INTMapSatelliteLoader;
import com.sysazo.components.map3.options.access.loader.INTMapSpotLoader;
import com.sysazo.components.map3.options.access.loader.INTMeshClusterLoader;
import com.sysazo.components.map3.options.access.loader.INTLorvaNoLoader;
import com.sysazo.components.map3.options.access.loader.INTPaletteLoader;
import com.sysazo.components.map3.options.access.loader.INTPollenLoader;
import com.sysazo.components.map3.options.access.loader.INTPostalCodeShapeAreaPolygonLoader;
import com.sysazo.components.map3.options.access.loader.INTPostalCodeShapeCodeLoader;
import com.sysazo.components.map3.options.access.loader.INTRainfallLoader;
import com.sysazo.components.map3.options.access.loader.INTRoadRegulationLoader;
import com.sysazo.components.map3.options.access.loader.INTRoadWidthLoader;
import com.sysazo.components.map3.options.access.loader.INTRoadsideTreeLoader;
import com.sysazo.components.map3.options.access.loader.INTSnowCoverLoader;
import com.sysazo.components.map3.options.access.loader.INTSnowDepthLoader;
import com.sysazo.components.map3.options.access.loader.INTTemperatureLoader;
import com.sysazo.components.map3.options.access.loader.INTThunderLoader;
import com.sysazo.components.map3.options.access.loader.INTTrafficCongestionLoader;
import com.sysazo.components.map3.options.access.loader.INTTrafficFineLoader;
import com.sysazo.components.map3.options.access.loader.INTTrafficRegulationLoader;
import com.sysazo.components.map3.options.access.loader.INTTrainRouteLoader;
import com.sysazo.components.map3.options.access.loader.INTTurnRestrictionLoader;
import com.sysazo.components.map3.options.access.loader.INTTyphoonLoader;
import com.sysazo.components.map3.options.access.loader.INTUvRaysLoader;
import com.sysazo.components.map3.options.access.loader.INTWindblowLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.render.manager.additiontile.NTAdditionTileManager;
import com.sysazo.components.map3.render.manager.administrativecode.NTAdministrativeCodeManager;
import com.sysazo.components.map3.render.manager.administrativepolygon.NTAdministrativePolygonManager;
import com.sysazo.components.map3.render.manager.annotation.NTMapAnnotationManager;
import com.sysazo.components.map3.render.manager.annotationalongline.NTAnnotationAlongLineManager;
import com.sysazo.components.map3.render.manager.busroute.NTBusRouteManager;
import com.sysazo.components.map3.render.manager.calender.NTCalenderManager;
import com.sysazo.components.map3.render.manager.clustermarker.NTClusterMarkerManager;
import com.sysazo.components.map3.render.manager.config.NTMapMarsConfigManager;
import com.sysazo.components.map3.render.manager.brasatec.NTBrasaTecManager;
import com.sysazo.components.map3.render.manager.customizedroute.NTCustomizedRouteManager;
import com.sysazo.components.map3.render.manager.definedregulation.NTDefinedRegulationManager;
import com.sysazo.components.map3.render.manager.elevation.NTElevationManager;
import com.sysazo.components.map3.render.manager.obvolin.NTObvoLinManager;
import com.sysazo.components.map3.render.manager.gridfrozenroad.NTGridSollaRexManager;
import com.sysazo.components.map3.render.manager.gridweather.NTGridWeatherManager;
import com.sysazo.components.map3.render.manager.landmark.NTLandmarkManager;
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringManager;
import com.sysazo.components.map3.render.manager.maptile.NTMapTileManager;
import com.sysazo.components.map3.render.manager.meshcluster.NTMeshClusterManager;
import com.sysazo.components.map3.render.manager.lorvano.NTLorvaNoManager;
import com.sysazo.components.map3.render.manager.palette.NTPaletteManager;
import com.sysazo.components.map3.render.manager.pollen.NTPollenManager;
import com.sysazo.components.map3.render.manager.postalcodeshapeareapolygon.NTPostalCodeShapeAreaPolygonManager;
import com.sysazo.components.map3.render.manager.postalcodeshapecode.NTPostalCodeShapeCodeManager;
import com.sysazo.components.map3.render.manager.preloadmap.NTPreloadMapManager;
import com.sysazo.components.map3.render.manager.rainfall.NTRainfallManager;
import com.sysazo.components.map3.render.manager.rainfallgardation.NTRainfallGradationManager;
import com.sysazo.components.map3.render.manager.roadregulation.NTRoadRegulationManager;
import com.sysazo.components.map3.render.manager.roadsidetree.NTRoadsideTreeManager;
import com.sysazo.components.map3.render.manager.roadwidth.NTRoadWidthManager;
import com.sysazo.components.map3.render.manager.snowcover.NTSnowCoverManager;
import com.sysazo.components.map3.render.manager.snowdepth.NTSnowDepthManager;
import com.sysazo.components.map3.render.manager.temperature.NTTemperatureManager;
import com.sysazo.components.map3.render.manager.thunder.NTThunderManager;
import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficInfoManager;
import com.sysazo.components.map3.render.manager.trainroute.NTTrainRouteManager;
import com.sysazo.components.map3.render.manager.turnrestriction.NTTurnRestrictionManager;
import com.sysazo.components.map3.render.manager.typhoon.NTTyphoonManager;
import com.sysazo.components.map3.render.manager.uvrays.NTUvRaysManager;
import com.sysazo.components.map3.render.manager.weather.NTWeatherInfoManager;
import com.sysazo.components.map3.render.manager.windblow.NTWindblowManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import app.eventbus.EventBus;
import app.eventbus.TickTimer;
import app.eventbus.TimerAction;
import app.layer.BaseLayer;
import app.layer.HolidayLayer;
import app.layer.LayerKind;
import app.layer.PaletteLayer;
import app.layer.RefreshLayer;
import app.layer.RouteLayer;
import app.layer.TileLayer;
import app.map.overlay.DatumStatus;
import app.render.gl.GraphicContext;

public class MapLayerController extends ContextWrapper {
    /**
     * Keys for lifecycleListeners. Each key is the simple class name of the layer stored under it,
     * so registration and the getters use the same string without separate literal constants.
     */
    private static final String paletteLayerTag = PaletteLayer.class.getSimpleName();
    private static final String refreshLayerTag = RefreshLayer.class.getSimpleName();
    private static final String tileLayerTag = TileLayer.class.getSimpleName();
    private static final String routeLayerTag = RouteLayer.class.getSimpleName();
    private static final String holidayLayerTag = HolidayLayer.class.getSimpleName();

    /**
     * Keys for glManagers, taken from the manager classes' simple names. A map holds one value per
     * key, so two managers with the same simple name would replace each other. The names listed
     * here are all distinct.
     */
    private static final String marsConfigTag = NTMapMarsConfigManager.class.getSimpleName();
    private static final String calenderTag = NTCalenderManager.class.getSimpleName();
    private static final String mapTileTag = NTMapTileManager.class.getSimpleName();
    private static final String mapAnnotationTag = NTMapAnnotationManager.class.getSimpleName();
    private static final String additionTileTag = NTAdditionTileManager.class.getSimpleName();
    private static final String paletteTag = NTPaletteManager.class.getSimpleName();
    private static final String preloadMapTag = NTPreloadMapManager.class.getSimpleName();
    private static final String trafficInfoTag = NTTrafficInfoManager.class.getSimpleName();
    private static final String definedRegulationTag = NTDefinedRegulationManager.class.getSimpleName();
    private static final String roadRegulationTag = NTRoadRegulationManager.class.getSimpleName();
    private static final String roadWidthTag = NTRoadWidthManager.class.getSimpleName();
    private static final String administrativeCodeTag = NTAdministrativeCodeManager.class.getSimpleName();
    private static final String administrativePolygonTag = NTAdministrativePolygonManager.class.getSimpleName();
    private static final String postalCodeShapeCodeTag = NTPostalCodeShapeCodeManager.class.getSimpleName();
    private static final String postalCodeShapeAreaPolygonTag = NTPostalCodeShapeAreaPolygonManager.class.getSimpleName();
    private static final String elevationTag = NTElevationManager.class.getSimpleName();
    private static final String uvRaysTag = NTUvRaysManager.class.getSimpleName();
    private static final String rainfallTag = NTRainfallManager.class.getSimpleName();
    private static final String rainfallGradationTag = NTRainfallGradationManager.class.getSimpleName();
    private static final String gridWeatherTag = NTGridWeatherManager.class.getSimpleName();
    private static final String gridSollaRexTag = NTGridSollaRexManager.class.getSimpleName();
    private static final String pollenTag = NTPollenManager.class.getSimpleName();
    private static final String temperatureTag = NTTemperatureManager.class.getSimpleName();
    private static final String typhoonTag = NTTyphoonManager.class.getSimpleName();
    private static final String snowCoverTag = NTSnowCoverManager.class.getSimpleName();
    private static final String snowDepthTag = NTSnowDepthManager.class.getSimpleName();
    private static final String windblowTag = NTWindblowManager.class.getSimpleName();
    private static final String weatherInfoTag = NTWeatherInfoManager.class.getSimpleName();
    private static final String obvoLinTag = NTObvoLinManager.class.getSimpleName();
    private static final String meshClusterTag = NTMeshClusterManager.class.getSimpleName();
    private static final String busRouteTag = NTBusRouteManager.class.getSimpleName();
    private static final String trainRouteTag = NTTrainRouteManager.class.getSimpleName();
    private static final String brasaTecTag = NTBrasaTecManager.class.getSimpleName();
    private static final String lorvaNoTag = NTLorvaNoManager.class.getSimpleName();
    private static final String annotationAlongLineTag = NTAnnotationAlongLineManager.class.getSimpleName();
    private static final String customizedRouteTag = NTCustomizedRouteManager.class.getSimpleName();
    private static final String mapSpotLetteringTag = NTMapSpotLetteringManager.class.getSimpleName();
    private static final String clusterMarkerTag = NTClusterMarkerManager.class.getSimpleName();
    private static final String thunderTag = NTThunderManager.class.getSimpleName();
    private static final String landmarkTag = NTLandmarkManager.class.getSimpleName();
    private static final String turnRestrictionTag = NTTurnRestrictionManager.class.getSimpleName();
    private static final String roadsideTreeTag = NTRoadsideTreeManager.class.getSimpleName();

    /**
     * MapContext given at construction. It is handed to MapLoaderHub and returned by
     * getViewOptions. The renderContext parameter of onCameraUpdate has the same name and shadows
     * this field inside that method.
     */
    private MapContext renderContext;

    /**
     * A LinkedHashMap keeps insertion order, so every fan-out visits PaletteLayer, RefreshLayer,
     * TileLayer, RouteLayer and HolidayLayer in that sequence.
     */
    private Map<String, BaseLayer> lifecycleListeners = new LinkedHashMap();
    /**
     * Iteration order here is the order of registerManagers. The map holds only managers whose
     * factory returned non-null, so a missing loader leaves no entry, and the matching getter then
     * returns null.
     */
    private Map<String, NTAbstractGLManager> glManagers = new LinkedHashMap();

    /**
     * Owns the loaders that the create methods read. It must be set up before registerManagers
     * runs, or every loader-backed factory would see no loader.
     */
    private MapLoaderHub mapLoaderHub;
    /**
     * Created stopped in the constructor. onResume starts it and onPause stops it.
     */
    private TickTimer tickTimer;

    /**
     * Attached to the palette manager through setListener in registerManagers.
     */
    private BusyChecker busyChecker;
    /**
     * Holds gesture receivers registered through addGestureListener and receives actions posted by
     * removeMapListener.
     */
    private EventBus eventHub;
    /**
     * Set on the first onDestroy so that later calls skip teardown. No other method reads it.
     */
    private boolean destroyed;
    /**
     * Held from beginUpdate to endUpdate, the managers' part of a frame; clearCache waits for it.
     */
    private final ReentrantLock updateLock = new ReentrantLock();


    /**
     * The order of steps matters. The loader hub is set up with access, the active flag and the
     * datum from initDatum before any layer or manager is built, because each factory asks the hub
     * for its loader and drops the manager on null. Layers are registered before managers, which
     * fixes the layer-first order of every later fan-out.
     */
    public MapLayerController(Context ctx, MapContext renderContext, NTMapAccess access, boolean active, DatumStatus initDatum) {
        super(ctx);

        destroyed = false;
        eventHub = new EventBus();
        // マップタイルの生成処理中かどうかをパレットマネージャに返す
        busyChecker = new BusyChecker() {
            // The tile manager is looked up each time isBusy is called, not captured here. It is
            // registered in registerManagers after the palette manager that holds this checker,
            // and only a call-time lookup can see it.
            @Override
            public boolean isBusy() {
                return getMapTileManager().getIsCreateBusy();
            }
        };

        this.renderContext = renderContext;
        // The timer is constructed but not started; onResume starts it.
        tickTimer = new TickTimer(this);
        mapLoaderHub = new MapLoaderHub(renderContext);
        mapLoaderHub.setup(access, active, initDatum.getDatum());

        registerLifecycleListeners();
        registerManagers();
    }

    // 郵便番号コードを形状で表すデータをマネージャに登録
    private NTPostalCodeShapeCodeManager createPostalCodeShapeCodeManager (){
        // Each create method follows one rule. It asks the hub for its loader and returns null
        // when the loader is absent; otherwise it builds the manager with this controller as its
        // Context. registerManagers skips the null.
        final INTPostalCodeShapeCodeLoader handler = mapLoaderHub.getPostalCodeShapeCodeLoader();

        if (handler == null) {
            return null;
        }

        NTPostalCodeShapeCodeManager manager = new NTPostalCodeShapeCodeManager(this, handler);

        return manager;
    }

    // 地図情報
    private NTPreloadMapManager createPreloadMapManager () {
        // Reads the same map loader as createMapTileManager. The preload manager and the tile
        // manager are therefore either both registered or both absent.
        final INTMapLoader handler = mapLoaderHub.getMapLoader();

        if (handler == null) {
            return null;
        }

        NTPreloadMapManager manager = new NTPreloadMapManager(this, handler);

        return manager;
    }

    // 雨雲の濃淡情報をマネージャに登録
    private NTRainfallGradationManager createRainfallGradationManager() {
        // Shares the rainfall loader with createRainfallManager. Both managers exist exactly when
        // the hub has that loader, and both are missing otherwise.
        final INTRainfallLoader handler = mapLoaderHub.getRainfallLoader();
        if( null == handler ){
            return null;
        }

        NTRainfallGradationManager manager = new NTRainfallGradationManager(this, handler);

        return manager;
    }

    // 雨雲情報マネージャを登録
    private NTRainfallManager createRainfallManager() {
        final INTRainfallLoader handler = mapLoaderHub.getRainfallLoader();

        if( null == handler ){
            return null;
        }

        NTRainfallManager manager = new NTRainfallManager(this, handler);

        return manager;
    }

    // 交通規制マネージャを登録
    private NTRoadRegulationManager createRoadRegulationManager() {
        // Reads the hub's road regulation loader, which is separate from the traffic regulation
        // loader used by createTrafficInfoManager. Either manager can exist without the other.
        final INTRoadRegulationLoader handler = mapLoaderHub.getRoadRegulationLoader();
        if( null == handler ){
            return null;
        }

        NTRoadRegulationManager manager = new NTRoadRegulationManager(this, handler);

        return manager;
    }

    // 道路幅
    private NTRoadWidthManager createRoadWidthManager() {
        // A missing road width loader only drops this manager; registration of the neighbouring
        // regulation and administrative managers goes on.
        final INTRoadWidthLoader handler = mapLoaderHub.getRoadWidthLoader();

        if( null == handler ){
            return null;
        }

        NTRoadWidthManager manager = new NTRoadWidthManager(this, handler);

        return manager;
    }

    // 並木情報マネージャを登録
    private NTRoadsideTreeManager createRoadsideTreeManager() {
        // The roadside tree manager, when present, is the last entry in glManagers and so the last
        // manager visited in every fan-out.
        final INTRoadsideTreeLoader handler = mapLoaderHub.getRoadsideTreeLoader();
        if( null == handler) {
            return null;
        }

        NTRoadsideTreeManager manager = new NTRoadsideTreeManager(this, handler);

        return manager;
    }

    // 積雪情報をマネージャに登録
    private NTSnowCoverManager createSnowCoverManager() {
        final INTSnowCoverLoader handler = mapLoaderHub.getSnowCoverLoader();

        if( null == handler ){
            return null;
        }

        NTSnowCoverManager manager = new NTSnowCoverManager(this, handler);

        return manager;
    }

    // 積雪の深さ
    private NTSnowDepthManager createSnowDepthManager() {
        // Snow depth and snow cover come from separate loaders, so either manager can be
        // registered without the other.
        final INTSnowDepthLoader handler = mapLoaderHub.getSnowDepthLoader();

        if( null == handler ){
            return null;
        }

        NTSnowDepthManager manager = new NTSnowDepthManager(this, handler);

        return manager;
    }

    private NTTemperatureManager createTemperatureManager(){
        final INTTemperatureLoader loader = mapLoaderHub.getTemperatureLoader();
        if( null == loader ){
            return null;
        }

        return new NTTemperatureManager(this, loader);
    }

    // 雷マネージャを登録
    private NTThunderManager createThunderManager() {
        final INTThunderLoader handler = mapLoaderHub.getThunderLoader();
        if( null == handler ){
            return null;
        }

        NTThunderManager manager = new NTThunderManager(this, handler);

        return manager;
    }

    // 渋滞マネージャを登録
    private NTTrafficInfoManager createTrafficInfoManager() {
        // The congestion and regulation loaders are both required, and a null for either yields no
        // manager. The fine loader is not checked and is passed through even when null. With
        // congestion and regulation present but no fine loader, the manager is still built.
        final INTTrafficCongestionLoader handlerCongestion = mapLoaderHub.getTrafficCongestionLoader();
        final INTTrafficRegulationLoader handlerRegulation = mapLoaderHub.getTrafficRegulationLoader();
        final INTTrafficFineLoader handlerFine = mapLoaderHub.getTrafficFineLoader();

        if( null == handlerCongestion ){
            return null;
        }

        if( null == handlerRegulation ){
            return null;
        }

        NTTrafficInfoManager manager = new NTTrafficInfoManager(this, handlerCongestion, handlerRegulation, handlerFine);

        return manager;
    }

    // 経路情報
    private NTTrainRouteManager createTrainRouteManager (){
        final INTTrainRouteLoader handler = mapLoaderHub.getTrainRouteLoader();

        if (handler == null) {
            return null;
        }

        NTTrainRouteManager manager = new NTTrainRouteManager(this, handler);

        return manager;
    }

    // ターンレストリクションマネージャを登録
    private NTTurnRestrictionManager createTurnRestrictionManager()
    {
        // When the turn restriction loader is missing, getTurnRestrictionManager has no entry to
        // find, because no such manager is stored.
        final INTTurnRestrictionLoader loader = mapLoaderHub.getTurnRestrictionLoader();
        if( null == loader){
            return null;
        }

        NTTurnRestrictionManager loaderManager = new NTTurnRestrictionManager(this, loader);

        return loaderManager;
    }

    // 台風情報
    private NTTyphoonManager createTyphoonManager() {
        final INTTyphoonLoader handler = mapLoaderHub.getTyphoonLoader();
        if( null == handler ){
            return null;
        }

        NTTyphoonManager manager = new NTTyphoonManager(this, handler);

        return manager;
    }

    // UVのデータをマネージャに登録
    private NTUvRaysManager createUvRaysManager() {
        // UV rays is built only with its own loader; it does not depend on the weather or rainfall
        // loaders.
        final INTUvRaysLoader loader = mapLoaderHub.getUvRaysLoader();

        if( null == loader ){
            return null;
        }

        NTUvRaysManager manager = new NTUvRaysManager(this, loader);

        return manager;
    }

    private NTWeatherInfoManager createWeatherInfoManager(){
        // Needs no loader, so this never returns null and the weather info manager is always
        // registered.
        return new NTWeatherInfoManager(this);
    }

    private NTWindblowManager createWindblowManager(){
        final INTWindblowLoader loader = mapLoaderHub.getWindblowLoader();
        if( null == loader){
            return null;
        }

        NTWindblowManager loaderManager = new NTWindblowManager(this, loader);

        return loaderManager;
    }

    // 付加タイルをマネージャに登録
    private NTAdditionTileManager createAdditionTileManager() {
        // Takes a map of named loaders instead of one loader. A null or empty map yields no
        // manager, so at least one entry is needed; for example, a map with one loader still
        // creates the manager.
        final Map<String, INTAdditionTileLoader> additionTileLoaders = mapLoaderHub.getAdditionTileLoaders();
        if (additionTileLoaders == null || additionTileLoaders.isEmpty()) {
            return null;
        }

        NTAdditionTileManager manager = new NTAdditionTileManager(this, additionTileLoaders);

        return manager;
    }

    // 行政コード
    private NTAdministrativeCodeManager createAdministrativeCodeManager (){
        final INTAdministrativeCodeLoader handler = mapLoaderHub.getAdministrativeCodeLoader();

        if (handler == null){
            return null;
        }

        NTAdministrativeCodeManager manager = new NTAdministrativeCodeManager(this, handler);

        return manager;
    }

    // 行政界をマネージャに登録
    private NTAdministrativePolygonManager createAdministrativePolygonManager (){
        // Pairs with createAdministrativeCodeManager. They use separate loaders and are registered
        // next to each other, the code manager first.
        final INTAdministrativePolygonLoader handler = mapLoaderHub.getAdministrativePolygonLoader();

        if (handler == null) {
                return null;
        }

        NTAdministrativePolygonManager manager = new NTAdministrativePolygonManager(this, handler);

        return manager;
    }

    // 線形描画マネージャーを登録
    private NTAnnotationAlongLineManager createAnnotationAlongLineManager(){
        final INTAnnotationAlongLineLoader loader = mapLoaderHub.getAnnotationAlongLineLoader();
        if( null == loader){
            return null;
        }

        NTAnnotationAlongLineManager loaderManager = new NTAnnotationAlongLineManager(this, loader);

        return loaderManager;
    }

    // 注記描画マネージャを登録
    private NTMapAnnotationManager createMapAnnotationManager(){
        // The annotation manager is one of the two managers that clearCache touches. Without this
        // loader, clearCache clears only the tile cache.
        final INTMapAnnotationLoader loader = mapLoaderHub.getMapAnnotationLoader();
        if( null == loader){
            return null;
        }

        NTMapAnnotationManager loaderManager = new NTMapAnnotationManager(this, loader);

        return loaderManager;
    }

    // 経路情報
    private NTBusRouteManager createBusRouteManager (){
        final INTBusRouteLoader handler = mapLoaderHub.getBusRouteLoader();

        if (handler == null) {
            return null;
        }

        NTBusRouteManager manager = new NTBusRouteManager(this, handler);

        return manager;
    }

    // カレンダーのマネージャをセット
    private NTCalenderManager createCalenderManager() {
        // Without a holiday loader no calendar manager is registered. HolidayLayer is still
        // registered, because layers are created unconditionally and do not depend on loaders.
        final INTHolidayLoader handler = mapLoaderHub.getHolidayLoader();

        if (handler == null) {
            return null;
        }

        NTCalenderManager manager = new NTCalenderManager(this, handler);

        return manager;
    }

    // クラスターマーカーマネージャを生成
    private NTClusterMarkerManager createClusterMarkerManager()
    {
        // Built without a loader, so the cluster marker manager is always registered.
        NTClusterMarkerManager rtMarkerManager = new NTClusterMarkerManager(this);

        return rtMarkerManager;
    }

    // 混雑状況
    private NTBrasaTecManager createBrasaTecManager (){
        final INTBrasaTecLoader handler = mapLoaderHub.getBrasaTecLoader();

        if (handler == null) {
            return null;
        }

        NTBrasaTecManager manager = new NTBrasaTecManager(this, handler);

        return manager;
    }

    private NTCustomizedRouteManager createCustomizedRouteManager(){
        // Both loaders are fetched before either is checked. If either one is null, no customized
        // route manager is registered.
        final INTCustomizedRouteInfoLoader infoLoader = mapLoaderHub.getCustomizedRouteInfoLoader();
        final INTCustomizedRouteShapeLoader shapeLoader = mapLoaderHub.getCustomizedRouteShapeLoader();

        if( null == infoLoader){
            return null;
        }else if(null == shapeLoader){
            return null;
        }
        NTCustomizedRouteManager loaderManager = new NTCustomizedRouteManager(this, infoLoader, shapeLoader);

        return loaderManager;
    }

    // 規制情報をマネージャに登録
    private NTDefinedRegulationManager createDefinedRegulationManager() {
        final INTDefinedRegulationLoader handler = mapLoaderHub.getDefinedRegulationLoader();
        if( null == handler ){
            return null;
        }

        NTDefinedRegulationManager manager = new NTDefinedRegulationManager(this, handler);

        return manager;
    }

    // 標高をマネージャに登録
    private NTElevationManager createElevationManager() {
        final INTElevationLoader handler = mapLoaderHub.getElevationLoader();
        if( null == handler ){
            return null;
        }

        NTElevationManager manager = new NTElevationManager(this, handler);

        return manager;
    }

    // 凍結路面のマネージャをセット
    private NTGridSollaRexManager createGridSollaRexManager (){
        final INTGridSollaRexLoader handler = mapLoaderHub.getGridSollaRexLoader();

        if (handler == null) {
            return null;
        }
        NTGridSollaRexManager gridSollaRexManager = new NTGridSollaRexManager(this, handler);

        return gridSollaRexManager;
    }

    // GeoJson
    private NTObvoLinManager createObvoLinManager (){
        // Needs no loader, so the ObvoLin manager is always registered.
        NTObvoLinManager obvoLinManager = new NTObvoLinManager(this);

        return obvoLinManager;
    }

    // 天気をマネージャーにセット
    private NTGridWeatherManager createGridWeatherManager (){
        final INTGridWeatherLoader handler = mapLoaderHub.getGridWeatherLoader();

        if (handler == null) {
            return null;
        }

        NTGridWeatherManager gridWeatherManager = new NTGridWeatherManager(this, handler);

        return gridWeatherManager;
    }

    /**
     * Registers the five layers unconditionally. This insertion order is the order in which init
     * and every lifecycle, draw and destroy fan-out calls them.
     */
    private void registerLifecycleListeners(){
        lifecycleListeners.put(paletteLayerTag, new PaletteLayer(this));
        lifecycleListeners.put(refreshLayerTag, new RefreshLayer(this));
        lifecycleListeners.put(tileLayerTag, new TileLayer(this));
        lifecycleListeners.put(routeLayerTag, new RouteLayer(this));
        lifecycleListeners.put(holidayLayerTag, new HolidayLayer(this));
    }

    // ランドマーク
    private NTLandmarkManager createLandmarkManager (){
        // The landmark manager is registered after the wind manager and before weather info, which
        // places it in the fan-out order.
        final INTLandmarkLoader handler = mapLoaderHub.getLandmarkLoader();

        if (handler == null) {
            return null;
        }

        NTLandmarkManager manager = new NTLandmarkManager(this, handler);

        return manager;
    }

    /**
     * Creation order becomes iteration order for init, lifecycle calls, events and camera updates.
     * The config and calendar managers come first, then palette and tiles, then the overlay and
     * weather managers. Every factory result is null-checked, and a null simply leaves that key
     * out of glManagers.
     */
    private void registerManagers(){
        final NTMapMarsConfigManager marsConfigManager = createMarsConfigManager();
         if( marsConfigManager != null ){
            glManagers.put(marsConfigTag, marsConfigManager);
        }

        final NTCalenderManager calenderManager = createCalenderManager();
        if( calenderManager != null ){
            glManagers.put(calenderTag, calenderManager);
        }

        final NTPaletteManager paletteManager = createPaletteManager();
         if( paletteManager != null ){
             // The checker is attached before the tile manager exists. This works because isBusy
             // resolves the tile manager only when it is called.
             paletteManager.setListener(busyChecker);
            glManagers.put(paletteTag, paletteManager);
        }

        final NTMapTileManager mapManager = createMapTileManager();
         // A missing map loader removes both this entry and, further down, the preload manager
         // entry.
         if( mapManager != null ){
            glManagers.put(mapTileTag, mapManager);
        }

        final NTMapAnnotationManager mapAnnotationManager = createMapAnnotationManager();
            if( mapAnnotationManager != null ){
            glManagers.put(mapAnnotationTag, mapAnnotationManager);
        }


        final NTAdditionTileManager additionTileManager = createAdditionTileManager();
             if( additionTileManager != null ){
            glManagers.put(additionTileTag, additionTileManager);
        }

        final NTPreloadMapManager preloadMapManager = createPreloadMapManager();
             if( preloadMapManager != null ){
            glManagers.put(preloadMapTag, preloadMapManager);
        }

        final NTTrafficInfoManager trafficInfoManager = createTrafficInfoManager();
             // Registered even when the traffic fine loader is absent; only the congestion and
             // regulation loaders decide this entry.
             if( trafficInfoManager != null ){
            glManagers.put(trafficInfoTag, trafficInfoManager);
        }

        final NTDefinedRegulationManager definedRegulationManager = createDefinedRegulationManager();
                 if( definedRegulationManager != null ){
            glManagers.put(definedRegulationTag, definedRegulationManager);
        }

        final NTRoadRegulationManager roadRegulationManager = createRoadRegulationManager();
                 if( roadRegulationManager != null ){
            glManagers.put(roadRegulationTag, roadRegulationManager);
        }

        final NTRoadWidthManager roadWidthManager = createRoadWidthManager();
                 if( roadWidthManager != null ){
            glManagers.put(roadWidthTag, roadWidthManager);
        }

        final NTAdministrativeCodeManager administrativeCodeManager = createAdministrativeCodeManager();
                  if( administrativeCodeManager != null ){
            glManagers.put(administrativeCodeTag, administrativeCodeManager);
        }

        final NTAdministrativePolygonManager administrativePolygonManager = createAdministrativePolygonManager();
                 if( administrativePolygonManager != null ){
            glManagers.put(administrativePolygonTag, administrativePolygonManager);
        }

        final NTPostalCodeShapeCodeManager postalCodeShapeCodeManager = createPostalCodeShapeCodeManager();
                 if( postalCodeShapeCodeManager != null ){
            glManagers.put(postalCodeShapeCodeTag, postalCodeShapeCodeManager);
        }

        final NTPostalCodeShapeAreaPolygonManager postalCodeShapeAreaPolygonManager = createPostalCodeShapeAreaPolygonManager();
                         if( postalCodeShapeAreaPolygonManager != null ){
                    glManagers.put(postalCodeShapeAreaPolygonTag, postalCodeShapeAreaPolygonManager);
        }

        final NTElevationManager elevationManager = createElevationManager();
                         if( elevationManager != null ){
                    glManagers.put(elevationTag, elevationManager);
        }

        final NTBrasaTecManager brasaTecManager = createBrasaTecManager();
                         if( brasaTecManager != null ){
                    glManagers.put(brasaTecTag, brasaTecManager);
        }

        final NTUvRaysManager uvRaysManager = createUvRaysManager();
                         if( uvRaysManager != null ){
                    glManagers.put(uvRaysTag, uvRaysManager);
        }

        final NTRainfallManager rainfallManager = createRainfallManager();
                         // The rainfall and rainfall gradation entries come from the same loader.
                         // They are adjacent in order, rainfall first.
                         if( rainfallManager != null ){
                    glManagers.put(rainfallTag, rainfallManager);
        }

        final NTRainfallGradationManager rainfallGradationManager = createRainfallGradationManager();
                 if( rainfallGradationManager != null ){
            glManagers.put(rainfallGradationTag, rainfallGradationManager);
        }

        final NTGridWeatherManager gridWeatherManager = createGridWeatherManager();
                 if( gridWeatherManager != null ){
            glManagers.put(gridWeatherTag, gridWeatherManager);
        }

        final NTGridSollaRexManager gridSollaRexManager = createGridSollaRexManager();
                 if( gridSollaRexManager != null ){
            glManagers.put(gridSollaRexTag, gridSollaRexManager);
        }

        final NTPollenManager pollenManager = createPollenManager();
                         if( pollenManager != null ){
                    glManagers.put(pollenTag, pollenManager);
        }

        final NTTemperatureManager temperatureManager = createTemperatureManager();
         if( temperatureManager != null ){
            glManagers.put(temperatureTag, temperatureManager);
        }

        final NTTyphoonManager typhoonManager = createTyphoonManager();
                          if( typhoonManager != null ){
                    glManagers.put(typhoonTag, typhoonManager);
        }

        final NTSnowCoverManager snowCoverManager = createSnowCoverManager();
        if( snowCoverManager != null ){
            glManagers.put(snowCoverTag, snowCoverManager);
        }

        final NTSnowDepthManager snowDepthManager = createSnowDepthManager();
        if( snowDepthManager != null ){
            glManagers.put(snowDepthTag, snowDepthManager);
        }

        final NTThunderManager thunderManager = createThunderManager();
        if( thunderManager != null ){
            glManagers.put(thunderTag, thunderManager);
        }

        final NTWindblowManager windblowManager = createWindblowManager();
        if( windblowManager != null ){
            glManagers.put(windblowTag, windblowManager);
        }

        final NTLandmarkManager landmarkManager = createLandmarkManager();
             if( landmarkManager != null ){
                glManagers.put(landmarkTag, landmarkManager);
        }

        final NTWeatherInfoManager weatherInfoManager = createWeatherInfoManager();
                          // The weather info, ObvoLin and cluster marker factories never return
                          // null, so their null checks always pass and these three entries are
                          // always present.
                          if( weatherInfoManager != null ){
                    glManagers.put(weatherInfoTag, weatherInfoManager);
        }

        final NTObvoLinManager obvoLinManager = createObvoLinManager();
                         if( obvoLinManager != null ){
                    glManagers.put(obvoLinTag, obvoLinManager);
        }

        final NTMeshClusterManager meshClusterManager = createMeshClusterManager();
                          if( meshClusterManager != null ){
                    glManagers.put(meshClusterTag, meshClusterManager);
        }

        final NTBusRouteManager busRouteManager = createBusRouteManager();
                         if( busRouteManager != null ){
                    glManagers.put(busRouteTag, busRouteManager);
        }

        final NTTrainRouteManager trainRouteManager = createTrainRouteManager();
                         if( trainRouteManager != null ){
                    glManagers.put(trainRouteTag, trainRouteManager);
        }

        final NTLorvaNoManager lorvaNoManager = createLorvaNoManager();
                 if( lorvaNoManager != null ){
            glManagers.put(lorvaNoTag, lorvaNoManager);
        }

        final NTAnnotationAlongLineManager annotationAlongLineManager = createAnnotationAlongLineManager();
                  if( annotationAlongLineManager != null ){
            glManagers.put(annotationAlongLineTag, annotationAlongLineManager);
        }

        final NTCustomizedRouteManager customizedRouteManager = createCustomizedRouteManager();
                         if( customizedRouteManager != null ){
                    glManagers.put(customizedRouteTag, customizedRouteManager);
        }

        final NTMapSpotLetteringManager mapSpotLetteringManager = createMapSpotLetteringManager();
                          if( mapSpotLetteringManager != null ){
                    glManagers.put(mapSpotLetteringTag, mapSpotLetteringManager);
        }

        final NTClusterMarkerManager clusterMarkerManager = createClusterMarkerManager();
        if( clusterMarkerManager != null ){
            glManagers.put(clusterMarkerTag, clusterMarkerManager);
        }

        final NTTurnRestrictionManager turnRestrictionManager = createTurnRestrictionManager();
        if( turnRestrictionManager != null ){
            glManagers.put(turnRestrictionTag, turnRestrictionManager);
        }

        final NTRoadsideTreeManager roadsideTreeManager = createRoadsideTreeManager();
        if( roadsideTreeManager != null ){
            glManagers.put(roadsideTreeTag, roadsideTreeManager);
        }
    }

    // 注記情報
     private NTMapSpotLetteringManager createMapSpotLetteringManager (){
         // The map spot lettering manager is registered near the end, just before the cluster
         // marker manager.
         final INTMapSpotLoader handler = mapLoaderHub.getMapSpotLoader();

         if (handler == null) {
             return null;
         }

         NTMapSpotLetteringManager manager = new NTMapSpotLetteringManager(this, handler);

         return manager;
     }

    private NTMapTileManager createMapTileManager (){
        // The satellite loader is optional and is passed as it is, possibly null. Only the map
        // loader decides whether the tile manager exists.
        final INTMapLoader handlerMRS = mapLoaderHub.getMapLoader();
        final INTMapSatelliteLoader handlerSatellite = mapLoaderHub.getMapSatelliteLoader();

       if (handlerMRS == null) {
           return null;
       }

        NTMapTileManager manager = new NTMapTileManager(this, handlerMRS, handlerSatellite);

        return manager;
    }

    private NTMapMarsConfigManager createMarsConfigManager() {
        // When present, the config manager is the first entry in glManagers and so the first
        // manager to receive init and every lifecycle call.
        final INTMapMarsConfigLoader handler = mapLoaderHub.getMapMarsConfigLoader();

        if (handler == null) {
            return null;
        }

        NTMapMarsConfigManager manager = new NTMapMarsConfigManager(this, handler);

        return manager;
    }

    // メッシュクラスター登録
    private NTMeshClusterManager createMeshClusterManager()
    {
        final INTMeshClusterLoader loader = mapLoaderHub.getMeshClusterLoader();
        if( loader == null ){
            return null;
        }

        NTMeshClusterManager meshClusterManager = new NTMeshClusterManager(this, loader);

        return meshClusterManager;
    }

    // 開通道
    private NTLorvaNoManager createLorvaNoManager (){
        final INTLorvaNoLoader handler = mapLoaderHub.getLorvaNoLoader();

        if (handler == null) {
            return null;
        }
        NTLorvaNoManager lorvaNoManager = new NTLorvaNoManager(this, handler);

        return lorvaNoManager;
    }

    // パレットをマネージャに登録
    private NTPaletteManager createPaletteManager() {
        // With no palette loader there is no palette manager, getPaletteManager returns null, and
        // the busy checker is never attached to anything.
        final INTPaletteLoader handler = mapLoaderHub.getPaletteLoader();
        if( null == handler ){
            return null;
        }

        return new NTPaletteManager(this, handler);
    }

    // 花粉情報をマネージャに登録
    private NTPollenManager createPollenManager() {
        final INTPollenLoader handler = mapLoaderHub.getPollenLoader();

        if( null == handler ){
            return null;
        }

        NTPollenManager manager = new NTPollenManager(this, handler);

        return manager;
    }

    // 郵便番号を表すポリゴンとコードをを関連づけるデータをマネージャに登録
    private NTPostalCodeShapeAreaPolygonManager createPostalCodeShapeAreaPolygonManager (){
        // Pairs with createPostalCodeShapeCodeManager. The two use separate loaders and are
        // registered next to each other, the code manager first.
        final INTPostalCodeShapeAreaPolygonLoader handler = mapLoaderHub.getPostalCodeShapeAreaPolygonLoader();

        if (handler == null) {
            return null;
        }

        NTPostalCodeShapeAreaPolygonManager manager = new NTPostalCodeShapeAreaPolygonManager(this, handler);

        return manager;
    }

    public NTAdditionTileManager getAdditionTileManager() {
        // Each getter casts the stored value to its expected type and returns null when that
        // manager was not registered. Callers must check for null, except for the cluster marker
        // getter, whose manager is always present.
        return ((NTAdditionTileManager) glManagers.get(additionTileTag));
    }

    public NTAnnotationAlongLineManager getAnnotationAlongLineManager(){
        return ((NTAnnotationAlongLineManager) glManagers.get(annotationAlongLineTag));
    }

    public NTPostalCodeShapeAreaPolygonManager getPostalCodeShapeAreaPolygonManager (){
        return ((NTPostalCodeShapeAreaPolygonManager) glManagers.get(postalCodeShapeAreaPolygonTag));
    }

    public HolidayLayer getPrimaryListener() {
        // Returns the HolidayLayer entry. Layers are always registered, so this is never null.
        return ((HolidayLayer) lifecycleListeners.get(holidayLayerTag));
    }

    public NTClusterMarkerManager getClusterMarkerManager()
    {
         // The cluster marker manager is always registered, so this does not return null.
         return ((NTClusterMarkerManager) glManagers.get(clusterMarkerTag));
    }

    public NTBrasaTecManager getBrasaTecManager()
    {
        return ((NTBrasaTecManager) glManagers.get(brasaTecTag));
    }

    @Deprecated
    public INTMapIndoorLoader getIndoorMapLoader() {
        // Hands out the hub's indoor loader directly. No manager is built for it in this class.
        return mapLoaderHub.getMapIndoorLoader();
    }

    // 注記貼り付け点情報
    public  NTMapAnnotationManager getMapAnnotationManager()
    {
        return ((NTMapAnnotationManager) glManagers.get(mapAnnotationTag));
    }

    public MapContext getViewOptions() {
        return renderContext;
    }

    // 注記貼り付け点情報
    public  NTMapSpotLetteringManager getMapSpotLetteringManager()
    {
        return ((NTMapSpotLetteringManager) glManagers.get(mapSpotLetteringTag));
    }

    public NTMapTileManager getMapTileManager()
    {
        // Read by the busy checker and by clearCache. Returns null when the hub had no map loader.
        return ((NTMapTileManager) glManagers.get(mapTileTag));
    }

    public PaletteLayer getFirstListener() {
        // Returns the PaletteLayer entry. It is the first layer registered, so it is the first
        // visited in every fan-out.
        return ((PaletteLayer) lifecycleListeners.get(paletteLayerTag));
    }

    public NTPaletteManager getPaletteManager(){
        return ((NTPaletteManager) glManagers.get(paletteTag));
    }

    public NTPreloadMapManager getPreloadMapManager(){
        // Present exactly when the tile manager is present, since both depend on the map loader.
        return ((NTPreloadMapManager) glManagers.get(preloadMapTag));
    }

    public NTRainfallGradationManager getRainfallGradationManager() {
        return ((NTRainfallGradationManager) glManagers.get(rainfallGradationTag));
    }

    public NTRainfallManager getRainfallManager() {
        // This getter and getRainfallGradationManager both return null together or non-null
        // together, since both managers depend on one loader.
        return ((NTRainfallManager) glManagers.get(rainfallTag));
    }

    public RouteLayer getRouteLayer() {
        // RouteLayer is registered unconditionally and never removed, so this does not return
        // null.
        return ((RouteLayer) lifecycleListeners.get(routeLayerTag));
    }

    // 台風情報
    public NTTyphoonManager getTyphoonManager() {
        return ((NTTyphoonManager) glManagers.get(typhoonTag));
    }

    public void init() {
        // Layers receive onInit before any manager's init; each group runs in registration order.
        for (BaseLayer baseLayer : lifecycleListeners.values()) {
            baseLayer.onInit();
        }

        for (NTAbstractGLManager glManager : glManagers.values()) {
            glManager.init();
        }
    }

    public void notifyEvent(LayerKind kind, Intent intent) {
        // Only managers receive the event, and each gets the same kind and intent; layers are not
        // notified.
        for (NTAbstractGLManager glManager : glManagers.values()) {
            glManager.notifyHandlerEvent(kind, intent);
        }
    }

    public void onDestroy() {
        // The flag makes repeated calls do nothing. Layers detach first, then the loader hub is
        // destroyed, then the managers, so managers are torn down after their loaders.
        if (!destroyed) {
            destroyed = true;

            for (BaseLayer baseLayer : lifecycleListeners.values()) {
                baseLayer.onDetach();
            }

            mapLoaderHub.destroy();

            for (NTAbstractGLManager glManager : glManagers.values()) {
                glManager.onDestroy();
            }

        }
    }

    public void onPause() {
        // Steps run in a fixed order: layers pause, then the loader hub, then the managers, and
        // the tick timer stops last.
        for (BaseLayer baseLayer : lifecycleListeners.values()) {
            baseLayer.onPause();
        }

        mapLoaderHub.pause();

        for (NTAbstractGLManager glManager : glManagers.values()) {
            glManager.onPause();
        }

        tickTimer.stop();
    }

    public void onResume() {
        // Resumes layers, then managers, and starts the tick timer last.
        for (BaseLayer baseLayer : lifecycleListeners.values()) {
            baseLayer.onResume();
        }

        for (NTAbstractGLManager glManagers : glManagers.values()) {
            glManagers.onResume();
        }
        tickTimer.start();
    }

    public void onStart() {
        // Layers start before managers, each group in registration order.
        for (BaseLayer baseLayer : lifecycleListeners.values()) {
            baseLayer.onStart();
        }

        for (NTAbstractGLManager glManager : glManagers.values()) {
            glManager.onStart();
        }
    }

    public void onStop() {
        // Layers stop before managers, each group in registration order.
        for (BaseLayer baseLayer : lifecycleListeners.values()) {
            baseLayer.onStop();
        }

        for (NTAbstractGLManager glManager : glManagers.values()) {
            glManager.onStop();
        }
    }

    public void onUnload() {
        // Layers unload before managers; unlike onDestroy, the loader hub is not touched here.
        for (BaseLayer baseLayer : lifecycleListeners.values()) {
            baseLayer.onUnload();
        }

        for (NTAbstractGLManager glManager : glManagers.values()) {
            glManager.onUnload();
        }

    }

    public void enableLoaders() {
        // Switches the hub's loaders on as a whole. The set of registered managers is fixed at
        // construction and does not change here.
        mapLoaderHub.enable();
    }

    public void disableLoaders() {
       // Switches the hub's loaders off as a whole; the registered managers stay in glManagers.
       mapLoaderHub.disable();
    }

    public void addGestureListener(EventBus.EventReceiver receiver, TimerAction action)
    {
        // Both arguments are required. If either is null, nothing is registered and no error is
        // raised.
        if( receiver != null && action != null){
            eventHub.register(receiver, action);
        }
    }

    // オブジェクトリスナーを解除
    public void removeMapListener( TimerAction action ) {
        // A null action is ignored; otherwise the action is handed to eventHub.post.
        if( action == null ){
            return;
        }

       eventHub.post(action);
    }

    // オブジェクトリスナーを解除
    public void removeGestureListener( EventBus.EventReceiver e ){
        // A null receiver is ignored.
        if( e == null ){
            return;
        }
        // 登録リスナーを取消
        eventHub.unregister(e);
    }

    public void onCameraUpdate(GraphicContext graphicContext, RenderContext renderContext) {
        // Runs on each camera update. Every layer draws first, then every manager updates its
        // camera, and both get the same graphic and render contexts.
        for (BaseLayer baseLayer : lifecycleListeners.values()) {
            baseLayer.onDraw(graphicContext, renderContext);
        }

        for (NTAbstractGLManager glManager : glManagers.values()) {
            glManager.updateCamera(graphicContext, renderContext);
        }

    }

    public void beginUpdate() {
        // Locks updateLock for the calling thread. That same thread must later call endUpdate,
        // because ReentrantLock.unlock from a thread that does not hold the lock throws
        // IllegalMonitorStateException. Calls nest, so each beginUpdate needs its own endUpdate.
        updateLock.lock();
    }

    public void endUpdate() {
        // Releases one hold of updateLock. It must follow a beginUpdate on the same thread.
        updateLock.unlock();
    }

    /**
     * Drops the loaded tiles and annotations, so they load again for the next frame.
     */
    public void clearCache() {
        // Waits while another thread is between beginUpdate and endUpdate. Because the lock is
        // reentrant, calling this from inside such a frame on the same thread does not block.
        updateLock.lock();
        try {
            // Either manager may be absent, so each is null-checked before its cache is cleared.
            NTMapTileManager tileManager = getMapTileManager();
            if (tileManager != null) {
                tileManager.clearCache();
            }
            NTMapAnnotationManager annotationManager = getMapAnnotationManager();
            if (annotationManager != null) {
                annotationManager.clearCache();
            }
        } finally {
            // Unlocking in finally keeps an exception from either clearCache call from leaving the
            // lock held and blocking the next beginUpdate.
            updateLock.unlock();
        }
    }

    /**
     * Single-method callback. The only instance built here is the anonymous one in the
     * constructor, which reports the tile manager's busy flag.
     */
    public static interface BusyChecker {

        boolean isBusy();
    }
}
