// Invented library name for GsonBuilder: e = setDateFormat, d = registerTypeAdapter, c = create.
package mb;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class g_2 {

    private final GsonBuilder builder = JsonNames.builder();

    public g_2 e(String pattern) {
        builder.setDateFormat(pattern);
        return this;
    }

    /** Takes Gson's own adapter kinds, and the code's v_2 adapters, which it hands on as a TypeAdapter. */
    @SuppressWarnings("unchecked")
    public g_2 d(Type type, Object typeAdapter) {
        if (typeAdapter instanceof v_2) {
            final v_2<Object> adapter = (v_2<Object>) typeAdapter;
            typeAdapter = new TypeAdapter<Object>() {
                @Override
                public void write(JsonWriter out, Object value) throws IOException {
                    adapter.d(out, value);
                }

                @Override
                public Object read(JsonReader in) throws IOException {
                    return adapter.b(in);
                }
            };
        }
        builder.registerTypeAdapter(type, typeAdapter);
        return this;
    }

    public f_2 c() {
        return new f_2(builder.create());
    }
}
