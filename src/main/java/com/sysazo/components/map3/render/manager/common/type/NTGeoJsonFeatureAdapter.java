package com.sysazo.components.map3.render.manager.common.type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** Reads a feature as the subclass its geometry type maps to; a feature of another type is dropped (null). */
public abstract class NTGeoJsonFeatureAdapter implements JsonDeserializer<NTAbstractGeoJsonFeature> {

    /** The feature class for a geometry type ("MultiLineString", "MultiPoint" ...), or null. */
    protected abstract Class<? extends NTAbstractGeoJsonFeature> featureClass(String geometryType);

    @Override
    public NTAbstractGeoJsonFeature deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (!json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement geometry = object.get("geometry");
        if (geometry == null || !geometry.isJsonObject() || !geometry.getAsJsonObject().has("type")) {
            return null;
        }
        Class<? extends NTAbstractGeoJsonFeature> cls = featureClass(geometry.getAsJsonObject().get("type").getAsString());
        return cls == null ? null : context.<NTAbstractGeoJsonFeature>deserialize(json, cls);
    }
}
