/*
 * Holds the map's data loaders, one field per kind plus a keyed map of addition tile loaders, and
 * a flag for whether they may fetch. setup builds every loader from the given access, three of
 * them for the given datum, and then sets the flag. enable and disable change only the flag, while
 * destroy clears the flag and drops each loader. The getters hand out the fields as they stand:
 * null before the first setup and after destroy, and the newest loaders after a repeat setup. No
 * field is final, so setup may run again after destroy to rebuild the hub.
 */
package app.map;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.map3.options.access.NTMapAccess;
import com.sysazo.components.map3.options.access.loader.INTAdditionTileLoader;
import com.sysazo.components.map3.options.access.loader.INTAdministrativeCodeLoader;
import com.sysazo.components.map3.options.access.loader.INTAdministrativePolygonLoader;
import com.sysazo.components.map3.options.access.loader.INTAnnotationAlongLineLoader;
import com.sysazo.components.map3.options.access.loader.INTBrasaTecLoader;
import com.sysazo.components.map3.options.access.loader.INTBusRouteLoader;
import com.sysazo.components.map3.options.access.loader.INTCustomizedRouteInfoLoader;
import com.sysazo.components.map3.options.access.loader.INTCustomizedRouteShapeLoader;
import com.sysazo.components.map3.options.access.loader.INTDefinedRegulationLoader;
import com.sysazo.components.map3.options.access.loader.INTElevationLoader;
import com.sysazo.components.map3.options.access.loader.INTGridSollaRexLoader;
import com.sysazo.components.map3.options.access.loader.INTGridWeatherLoader;
import com.sysazo.components.map3.options.access.loader.INTHolidayLoader;
import com.sysazo.components.map3.options.access.loader.INTLandmarkLoader;
import com.sysazo.components.map3.options.access.loader.INTLorvaNoLoader;
import com.sysazo.components.map3.options.access.loader.INTMapAnnotationLoader;
import com.sysazo.components.map3.options.access.loader.INTMapIndoorLoader;
import com.sysazo.components.map3.options.access.loader.INTMapLoader;
import com.sysazo.components.map3.options.access.loader.INTMapMarsConfigLoader;
import com.sysazo.components.map3.options.access.loader.INTMapSatelliteLoader;
import com.sysazo.components.map3.options.access.loader.INTMapSpotLoader;
import com.sysazo.components.map3.options.access.loader.INTMeshClusterLoader;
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

import java.util.Map;

/**
 * The data loaders of the map, made once from the map access for a datum, and the switch that
 * lets them fetch.
 */
public class MapLoaderHub {

    /** Whether the loaders may fetch data; the managers are made from them either way. */
    private boolean enabled;
    /**
     * Keyed by strings the map access chooses; looking up an absent key gives null, and the whole
     * field is null outside the span from setup to destroy.
     */
    private Map<String, INTAdditionTileLoader> additionTileLoaders;
    /**
     * Set only by setup and cleared only by destroy, like each loader field below it.
     */
    private INTAdministrativeCodeLoader administrativeCodeLoader;
    private INTAdministrativePolygonLoader administrativePolygonLoader;
    private INTAnnotationAlongLineLoader annotationAlongLineLoader;
    private INTBrasaTecLoader brasaTecLoader;
    private INTBusRouteLoader busRouteLoader;
    private INTCustomizedRouteInfoLoader customizedRouteInfoLoader;
    private INTCustomizedRouteShapeLoader customizedRouteShapeLoader;
    private INTDefinedRegulationLoader definedRegulationLoader;
    private INTElevationLoader elevationLoader;
    private INTGridSollaRexLoader gridSollaRexLoader;
    private INTGridWeatherLoader gridWeatherLoader;
    private INTHolidayLoader holidayLoader;
    private INTLandmarkLoader landmarkLoader;
    private INTLorvaNoLoader lorvaNoLoader;
    private INTMapAnnotationLoader mapAnnotationLoader;
    private INTMapIndoorLoader mapIndoorLoader;
    private INTMapLoader mapLoader;
    private INTMapMarsConfigLoader mapMarsConfigLoader;
    private INTMapSatelliteLoader mapSatelliteLoader;
    private INTMapSpotLoader mapSpotLoader;
    private INTMeshClusterLoader meshClusterLoader;
    private INTPaletteLoader paletteLoader;
    private INTPollenLoader pollenLoader;
    private INTPostalCodeShapeAreaPolygonLoader postalCodeShapeAreaPolygonLoader;
    private INTPostalCodeShapeCodeLoader postalCodeShapeCodeLoader;
    private INTRainfallLoader rainfallLoader;
    private INTRoadRegulationLoader roadRegulationLoader;
    private INTRoadWidthLoader roadWidthLoader;
    private INTRoadsideTreeLoader roadsideTreeLoader;
    private INTSnowCoverLoader snowCoverLoader;
    private INTSnowDepthLoader snowDepthLoader;
    private INTTemperatureLoader temperatureLoader;
    private INTThunderLoader thunderLoader;
    private INTTrafficCongestionLoader trafficCongestionLoader;
    private INTTrafficFineLoader trafficFineLoader;
    private INTTrafficRegulationLoader trafficRegulationLoader;
    private INTTrainRouteLoader trainRouteLoader;
    private INTTurnRestrictionLoader turnRestrictionLoader;
    private INTTyphoonLoader typhoonLoader;
    private INTUvRaysLoader uvRaysLoader;
    /**
     * setup, destroy and the getters go through the fields in the same order. A new loader needs a
     * field, a create call in setup, a null in destroy and a getter.
     */
    private INTWindblowLoader windblowLoader;

    /**
     * Leaves every loader null and enabled false, the Java defaults, until setup runs.
     */
    public MapLoaderHub(RenderContext renderContext) {
    }

    /**
     * Builds all loaders from access first and only then stores active as the fetch switch. A
     * second call replaces every loader with new ones from the new access and datum, so a caller
     * that kept a loader from a getter still holds the old one. With active false the loaders are
     * built all the same; only the flag differs.
     */
    public void setup(NTMapAccess access, boolean active, NTDatum datum) {
        // Takes the whole map from the access at once rather than filling keys one by one, so the
        // keys are whatever the access puts in it.
        additionTileLoaders = access.createAdditionTileLoaderMap();
        administrativeCodeLoader = access.createAdministrativeCodeLoader();
        administrativePolygonLoader = access.createAdministrativePolygonLoader();
        annotationAlongLineLoader = access.createAnnotationAlongLineLoader();
        brasaTecLoader = access.createBrasaTecLoader();
        busRouteLoader = access.createBusRouteLoader();
        customizedRouteInfoLoader = access.createCustomizedRouteInfoLoader();
        customizedRouteShapeLoader = access.createCustomizedRouteShapeLoader();
        definedRegulationLoader = access.createDefinedRegulationLoader();
        elevationLoader = access.createElevationLoader();
        gridSollaRexLoader = access.createGridSollaRexLoader();
        gridWeatherLoader = access.createGridWeatherLoader();
        holidayLoader = access.createHolidayLoader();
        landmarkLoader = access.createLandmarkLoader();
        lorvaNoLoader = access.createLorvaNoLoader();
        mapAnnotationLoader = access.createMapAnnotationLoader();
        // The indoor and satellite fields come from createIndoorLoader and createSatelliteLoader,
        // whose names lack the map prefix the fields carry.
        mapIndoorLoader = access.createIndoorLoader();
        mapLoader = access.createMapLoader();
        mapMarsConfigLoader = access.createMapMarsConfigLoader();
        mapSatelliteLoader = access.createSatelliteLoader();
        // One of the three loaders built for the datum. After a datum change, the spot, road width
        // and roadside tree loaders match the new datum only once setup runs again with it.
        mapSpotLoader = access.createMapSpotLoader(datum);
        meshClusterLoader = access.createMeshClusterLoader();
        paletteLoader = access.createPaletteLoader();
        pollenLoader = access.createPollenLoader();
        postalCodeShapeAreaPolygonLoader = access.createPostalCodeShapeAreaPolygonLoader();
        postalCodeShapeCodeLoader = access.createPostalCodeShapeCodeLoader();
        rainfallLoader = access.createRainfallLoader();
        roadRegulationLoader = access.createRoadRegulationLoader();
        // Bound to the datum, like the spot loader above.
        roadWidthLoader = access.createRoadWidthLoader(datum);
        roadsideTreeLoader = access.createRoadsideTreeLoader(datum);
        snowCoverLoader = access.createSnowCoverLoader();
        snowDepthLoader = access.createSnowDepthLoader();
        temperatureLoader = access.createTemperatureLoader();
        thunderLoader = access.createThunderLoader();
        trafficCongestionLoader = access.createTrafficCongestionLoader();
        trafficFineLoader = access.createTrafficFineLoader();
        trafficRegulationLoader = access.createTrafficRegulationLoader();
        trainRouteLoader = access.createTrainRouteLoader();
        turnRestrictionLoader = access.createTurnRestrictionLoader();
        typhoonLoader = access.createTyphoonLoader();
        uvRaysLoader = access.createUvRaysLoader();
        windblowLoader = access.createWindblowLoader();
        // Set after every create call, so if one of them throws, enabled keeps its previous value.
        // In that case the loaders assigned before the throw are already replaced and those after
        // it still hold their old values.
        enabled = active;
    }

    /**
     * Only flips the flag and builds no loaders, so enabling before setup leaves every getter
     * returning null.
     */
    public void enable() {
        enabled = true;
    }

    /**
     * Keeps all loaders in place, so a later enable lets the same loaders fetch again without
     * another setup.
     */
    public void disable() {
        enabled = false;
    }

    /** The loaders keep their data across a pause. */
    public void pause() {
    }

    /**
     * Clears the flag first and then drops this hub's reference to each loader, the addition map
     * included, so every getter returns null afterwards. It calls nothing on the loaders
     * themselves, and a fresh setup can refill the hub.
     */
    public void destroy() {
        // Turned off even if disable was never called; a hub rebuilt by a later setup takes its
        // switch only from that call's active argument.
        enabled = false;
        // Drops the map as a whole without emptying it, so a caller still holding it from
        // getAdditionTileLoaders keeps every entry.
        additionTileLoaders = null;
        administrativeCodeLoader = null;
        administrativePolygonLoader = null;
        annotationAlongLineLoader = null;
        brasaTecLoader = null;
        busRouteLoader = null;
        customizedRouteInfoLoader = null;
        customizedRouteShapeLoader = null;
        definedRegulationLoader = null;
        elevationLoader = null;
        gridSollaRexLoader = null;
        gridWeatherLoader = null;
        holidayLoader = null;
        landmarkLoader = null;
        lorvaNoLoader = null;
        mapAnnotationLoader = null;
        mapIndoorLoader = null;
        // The base map loader is cleared like the rest, so after destroy even it must be rebuilt
        // by setup.
        mapLoader = null;
        mapMarsConfigLoader = null;
        mapSatelliteLoader = null;
        mapSpotLoader = null;
        meshClusterLoader = null;
        paletteLoader = null;
        pollenLoader = null;
        postalCodeShapeAreaPolygonLoader = null;
        postalCodeShapeCodeLoader = null;
        rainfallLoader = null;
        roadRegulationLoader = null;
        roadWidthLoader = null;
        roadsideTreeLoader = null;
        snowCoverLoader = null;
        snowDepthLoader = null;
        temperatureLoader = null;
        thunderLoader = null;
        trafficCongestionLoader = null;
        trafficFineLoader = null;
        trafficRegulationLoader = null;
        trainRouteLoader = null;
        turnRestrictionLoader = null;
        typhoonLoader = null;
        uvRaysLoader = null;
        windblowLoader = null;
    }

    /**
     * Returns the same map the hub holds, not a copy, or null before setup and after destroy.
     */
    public Map<String, INTAdditionTileLoader> getAdditionTileLoaders() {
        return additionTileLoaders;
    }
    /**
     * This getter and those below return the field as it stands without consulting enabled, so a
     * loader can be handed out while fetching is switched off.
     */
    public INTAdministrativeCodeLoader getAdministrativeCodeLoader() {
        return administrativeCodeLoader;
    }
    public INTAdministrativePolygonLoader getAdministrativePolygonLoader() {
        return administrativePolygonLoader;
    }
    public INTAnnotationAlongLineLoader getAnnotationAlongLineLoader() {
        return annotationAlongLineLoader;
    }
    public INTBrasaTecLoader getBrasaTecLoader() {
        return brasaTecLoader;
    }
    public INTBusRouteLoader getBusRouteLoader() {
        return busRouteLoader;
    }
    public INTCustomizedRouteInfoLoader getCustomizedRouteInfoLoader() {
        return customizedRouteInfoLoader;
    }
    public INTCustomizedRouteShapeLoader getCustomizedRouteShapeLoader() {
        return customizedRouteShapeLoader;
    }
    public INTDefinedRegulationLoader getDefinedRegulationLoader() {
        return definedRegulationLoader;
    }
    public INTElevationLoader getElevationLoader() {
        return elevationLoader;
    }
    public INTGridSollaRexLoader getGridSollaRexLoader() {
        return gridSollaRexLoader;
    }
    public INTGridWeatherLoader getGridWeatherLoader() {
        return gridWeatherLoader;
    }
    public INTHolidayLoader getHolidayLoader() {
        return holidayLoader;
    }
    public INTLandmarkLoader getLandmarkLoader() {
        return landmarkLoader;
    }
    public INTLorvaNoLoader getLorvaNoLoader() {
        return lorvaNoLoader;
    }
    public INTMapAnnotationLoader getMapAnnotationLoader() {
        return mapAnnotationLoader;
    }
    /**
     * Gives what createIndoorLoader returned during the latest setup.
     */
    public INTMapIndoorLoader getMapIndoorLoader() {
        return mapIndoorLoader;
    }
    public INTMapLoader getMapLoader() {
        return mapLoader;
    }
    public INTMapMarsConfigLoader getMapMarsConfigLoader() {
        return mapMarsConfigLoader;
    }
    /**
     * Gives what createSatelliteLoader returned during the latest setup.
     */
    public INTMapSatelliteLoader getMapSatelliteLoader() {
        return mapSatelliteLoader;
    }
    /**
     * Gives the spot loader made for the datum of the latest setup.
     */
    public INTMapSpotLoader getMapSpotLoader() {
        return mapSpotLoader;
    }
    public INTMeshClusterLoader getMeshClusterLoader() {
        return meshClusterLoader;
    }
    public INTPaletteLoader getPaletteLoader() {
        return paletteLoader;
    }
    public INTPollenLoader getPollenLoader() {
        return pollenLoader;
    }
    public INTPostalCodeShapeAreaPolygonLoader getPostalCodeShapeAreaPolygonLoader() {
        return postalCodeShapeAreaPolygonLoader;
    }
    public INTPostalCodeShapeCodeLoader getPostalCodeShapeCodeLoader() {
        return postalCodeShapeCodeLoader;
    }
    public INTRainfallLoader getRainfallLoader() {
        return rainfallLoader;
    }
    public INTRoadRegulationLoader getRoadRegulationLoader() {
        return roadRegulationLoader;
    }
    /**
     * Built for the datum of the latest setup.
     */
    public INTRoadWidthLoader getRoadWidthLoader() {
        return roadWidthLoader;
    }
    /**
     * Built for the datum of the latest setup, like the road width loader.
     */
    public INTRoadsideTreeLoader getRoadsideTreeLoader() {
        return roadsideTreeLoader;
    }
    public INTSnowCoverLoader getSnowCoverLoader() {
        return snowCoverLoader;
    }
    public INTSnowDepthLoader getSnowDepthLoader() {
        return snowDepthLoader;
    }
    public INTTemperatureLoader getTemperatureLoader() {
        return temperatureLoader;
    }
    public INTThunderLoader getThunderLoader() {
        return thunderLoader;
    }
    public INTTrafficCongestionLoader getTrafficCongestionLoader() {
        return trafficCongestionLoader;
    }
    public INTTrafficFineLoader getTrafficFineLoader() {
        return trafficFineLoader;
    }
    public INTTrafficRegulationLoader getTrafficRegulationLoader() {
        return trafficRegulationLoader;
    }
    public INTTrainRouteLoader getTrainRouteLoader() {
        return trainRouteLoader;
    }
    public INTTurnRestrictionLoader getTurnRestrictionLoader() {
        return turnRestrictionLoader;
    }
    public INTTyphoonLoader getTyphoonLoader() {
        return typhoonLoader;
    }
    public INTUvRaysLoader getUvRaysLoader() {
        return uvRaysLoader;
    }
    public INTWindblowLoader getWindblowLoader() {
        // Gives null after destroy, even though destroy leaves the loader object itself untouched.
        return windblowLoader;
    }
}
