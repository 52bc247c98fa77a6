/*
 * Turns the loader's cached main data into drawable items, one per mesh code: regulated road lines
 * gathered into a multi-segment, plus a label at each regulated point. update drives the flow. A
 * new request id first destroys every cached item; then each uncached mesh is either built from
 * loader data or queued for loading. Built meshes stay until the id changes or clearCache runs.
 * update, clearCache and getCacheData share the helper's lock, and createItem runs inside update's
 * lock.
 */
package com.sysazo.components.map3.render.manager.definedregulation.helper;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.INTDefinedRegulationLoader;
import com.sysazo.components.map3.options.access.loader.common.value.definedregulation.parse.NTDefinedRegulationBaseFeature;
import com.sysazo.components.map3.options.access.loader.common.value.definedregulation.parse.NTDefinedRegulationMultiLineStringFeature;
import com.sysazo.components.map3.options.access.loader.common.value.definedregulation.parse.NTDefinedRegulationMultiPointFeature;
import com.sysazo.components.map3.options.access.loader.common.value.definedregulation.parse.NTDefinedRegulationProperty;
import com.sysazo.components.map3.options.access.loader.common.value.definedregulation.request.NTDefinedRegulationMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.definedregulation.request.NTDefinedRegulationMainRequestResult;
import com.sysazo.components.map3.render.manager.calender.type.NTMapDetailDate;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;
import com.sysazo.components.map3.render.manager.definedregulation.NTDefinedRegulationData;
import com.sysazo.components.map3.render.manager.definedregulation.NTDefinedRegulationManagerListener;
import com.sysazo.components.map3.render.manager.definedregulation.type.NTDefinedRegulationItem;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvMultiSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.map.MapLayerController;
import callout.TrafficTypes.ClosureType;
import callout.TrafficTypes.HolidayMode;
import callout.TrafficTypes.RegulationType;
import callout.TrafficTypes.RoadGrade;
import map.label.RegulationLabel;

/**
 * Builds and keeps, mesh by mesh, the defined regulations the loader has: the lines of the
 * requested categories and a label at each regulated point. Meshes the loader lacks are queued.
 */
public class NTDefinedRegulationHelper {

    private final MapLayerController mContext;
    private final NTDefinedRegulationManagerListener mListener;
    private final INTDefinedRegulationLoader mLoader;
    /**
     * Built items by mesh code; a mesh is absent until its data has arrived and been built.
     */
    private final Map<String, NTDefinedRegulationItem> mCache = new HashMap<>();
    /**
     * Id of the request the cached items belong to; it starts at zero.
     */
    private long mRequestId;

    public NTDefinedRegulationHelper(MapLayerController context, NTDefinedRegulationManagerListener listener,
                                     INTDefinedRegulationLoader loader) {
        mContext = context;
        mListener = listener;
        mLoader = loader;
    }

    public synchronized void clearCache() {
        for (NTDefinedRegulationItem item : mCache.values()) {
            // Each item's multi-segment is destroyed before the entries are dropped.
            item.destroy();
        }
        mCache.clear();
    }

    /** Items of an earlier request are dropped; each mesh not yet built is built or requested. */
    public synchronized void update(long requestId, List<String> meshCodeList, NTMapDetailDate detailDate) {
        // A changed id empties the cache even when the loader or date is missing below, so items
        // never outlive their request; a first call with id 0 keeps the empty cache.
        if (mRequestId != requestId) {
            clearCache();
            mRequestId = requestId;
        }
        // Without a loader or a date, nothing is built or queued.
        if (mLoader == null || detailDate == null) {
            return;
        }
        boolean built = false;
        for (String meshCode : meshCodeList) {
            // Meshes already built are skipped, so repeated updates with the same id only add new
            // meshes.
            if (mCache.containsKey(meshCode)) {
                continue;
            }
            NTDefinedRegulationMainRequestParam param = new NTDefinedRegulationMainRequestParam(meshCode);
            NTDefinedRegulationMainRequestResult result = mLoader.getMainCacheData(param);
            // Missing data means the mesh is not loaded yet: it is queued and left uncached, so a
            // later update checks the loader's cache again.
            if (result == null || result.getMainInfo() == null) {
                mLoader.addMainRequestQueue(param);
                continue;
            }
            mCache.put(meshCode, createItem(meshCode, result));
            built = true;
        }
        // The listener is told at most once per update, and only when something new was built.
        if (built) {
            mListener.notifyStatusUpdate();
        }
    }

    public synchronized NTDefinedRegulationItem getCacheData(String meshCode) {
        // Returns null for a mesh that was never built or was dropped by a request change.
        return mCache.get(meshCode);
    }

    private NTDefinedRegulationItem createItem(String meshCode, NTDefinedRegulationMainRequestResult result) {
        // Read once per mesh, so a category change only applies to meshes built later or after the
        // cache is cleared.
        Set<ClosureType> categories = mListener.getRegulationCategoryList();
        NTNvMultiSegment multiSegment = new NTNvMultiSegment();
        List<RegulationLabel> labels = new ArrayList<>();
        // The count runs across every point feature of the mesh, so label ids stay distinct within
        // it: mesh "A1" with two point features of two points each yields A1_0 through A1_3.
        int index = 0;
        for (NTAbstractGeoJsonFeature feature : result.getMainInfo().getGeoJsonRoot().getGeoJsonFeatureList()) {
            // Only regulation features are converted; any other feature is skipped.
            if (!(feature instanceof NTDefinedRegulationBaseFeature)) {
                continue;
            }
            NTDefinedRegulationData data = convert(((NTDefinedRegulationBaseFeature) feature).getDefinedRegulationProperty());
            // The filter applies only when the set has entries; an unknown category maps to NONE,
            // so it survives only when NONE is in the set.
            if (categories != null && !categories.isEmpty() && !categories.contains(data.getRegulationCategoryType())) {
                continue;
            }
            // Each line of a line feature is added to the multi-segment separately; point features
            // become labels, and other kinds add nothing.
            if (feature instanceof NTDefinedRegulationMultiLineStringFeature) {
                for (List<NTGeoLocation> line : ((NTDefinedRegulationMultiLineStringFeature) feature).getMultiLineStringGeometry().getLocationsList()) {
                    multiSegment.addLocationList(line);
                }
            } else if (feature instanceof NTDefinedRegulationMultiPointFeature) {
                for (NTGeoLocation point : ((NTDefinedRegulationMultiPointFeature) feature).getMultiPointmGeometry().getLocationList()) {
                    labels.add(new RegulationLabel(mContext, meshCode + "_" + index++, point, data));
                }
            }
        }
        // A mesh with no matching features still gets an item with an empty segment and no labels,
        // so it is not requested again.
        return new NTDefinedRegulationItem(multiSegment, labels);
    }

    private static NTDefinedRegulationData convert(NTDefinedRegulationProperty property) {
        // Copies the parsed property into the data object, mapping the category, regulation type,
        // road grade and holiday codes to enums; a null property throws.
        return NTDefinedRegulationData.builder()
                .regulationCategoryType(closureType(property.getRegulationCategoryType()))
                .regulationCategoryName(property.getRegulationCategoryName())
                .regulationCategorySubName(property.getRegulationCategorySubName())
                .regulationTypeId(regulationType(property.getRegulationTypeId()))
                .regulationTypeName(property.getRegulationTypeName())
                .roadType(RoadGrade.fromCode(property.getRoadType()))
                .holidayPattern(HolidayMode.fromCode(property.getHolidayPattern()))
                .timePattern(property.getTimePattern())
                .dateSpan(property.createDateSpan())
                .displayDateSpan(property.createDisplayDateSpan())
                .displacementRange(property.getDisplacementRange())
                .build();
    }

    /** The category named by the code; NONE for an unknown one. */
    private static ClosureType closureType(String code) {
        // Enum names are matched ignoring case, so "none" and "NONE" both give NONE; a null code
        // matches nothing.
        for (ClosureType type : ClosureType.values()) {
            if (type.name().equalsIgnoreCase(code)) {
                return type;
            }
        }
        return ClosureType.NONE;
    }

    /** The regulation type numbered by the id; the first one for an unknown id. */
    private static RegulationType regulationType(int id) {
        RegulationType[] all = RegulationType.values();
        // With five types, id 2 gives the third, while ids -1 or 5 fall back to the first.
        return id >= 0 && id < all.length ? all[id] : all[0];
    }
}
