// Reads the JSON-name annotations the code uses under invented names, for Gson (see mb.Gson).
package mb;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

final class JsonNames {

    private JsonNames() {
    }

    /** The JSON name an invented-name annotation gives this field or enum constant, or null. */
    static String nameOf(AnnotatedElement element) {
        // Only each annotation's value() is read, so unlike Gson's own SerializedName, no
        // alternate names are accepted when JSON is read.
        nb.c_2 c2 = element.getAnnotation(nb.c_2.class);
        if (c2 != null) {
            return c2.value();
        }
        serialization.JsonName jsonName = element.getAnnotation(serialization.JsonName.class);
        if (jsonName != null) {
            return jsonName.value();
        }
        jsonannotation.JsonField jsonField = element.getAnnotation(jsonannotation.JsonField.class);
        if (jsonField != null) {
            return jsonField.value();
        }
        jsonannotations.JsonName jsonNames = element.getAnnotation(jsonannotations.JsonName.class);
        if (jsonNames != null) {
            return jsonNames.value();
        }
        jsonmapping.Disposable disposable = element.getAnnotation(jsonmapping.Disposable.class);
        if (disposable != null) {
            return disposable.value();
        }
        annotation.JsonKey jsonKey = element.getAnnotation(annotation.JsonKey.class);
        return jsonKey != null ? jsonKey.value() : null;
    }

    static final FieldNamingStrategy FIELD_NAMES = field -> {
        String name = nameOf(field);
        return name != null ? name : FieldNamingPolicy.IDENTITY.translateName(field);
    };

    /** Enum constants are named by Gson itself, so constants carrying these annotations get their own adapter. */
    static final TypeAdapterFactory ENUM_NAMES = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (!Enum.class.isAssignableFrom(raw) || raw == Enum.class) {
                return null;
            }
            if (!raw.isEnum()) {
                raw = raw.getSuperclass();
            }
            final Map<String, Enum> byName = new HashMap<>();
            final Map<Enum, String> toName = new HashMap<>();
            boolean annotated = false;
            for (Field field : raw.getDeclaredFields()) {
                if (!field.isEnumConstant()) {
                    continue;
                }
                Enum constant = Enum.valueOf((Class) raw, field.getName());
                String name = nameOf(field);
                annotated |= name != null;
                name = name != null ? name : constant.name();
                byName.put(name, constant);
                toName.put(constant, name);
            }
            if (!annotated) {
                return null;
            }
            return (TypeAdapter<T>) new TypeAdapter<Enum>() {
                @Override
                public void write(JsonWriter out, Enum value) throws IOException {
                    out.value(value == null ? null : toName.get(value));
                }

                @Override
                public Enum read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    return byName.get(in.nextString());
                }
            };
        }
    };

    static GsonBuilder builder() {
        return new GsonBuilder().setFieldNamingStrategy(FIELD_NAMES).registerTypeAdapterFactory(ENUM_NAMES);
    }
}
