// Invented library name for Gson: wraps a real com.google.gson.Gson (final) that also reads the invented JSON-name annotations; r/encode = toJson, h/k/decode = fromJson.
package mb;

import java.lang.reflect.Type;

public class Gson {

    private final com.google.gson.Gson gson;

    public Gson() {
        this(JsonNames.builder().create());
    }

    Gson(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    public com.google.gson.Gson getGson() {
        return gson;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public String toJson(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String r(Object src) {
        return toJson(src);
    }

    public String encode(Object src) {
        return toJson(src);
    }

    public <T> T h(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    public <T> T k(String json, Type typeOfT) {
        return fromJson(json, typeOfT);
    }

    public <T> T decode(String json, Type typeOfT) {
        return fromJson(json, typeOfT);
    }
}
