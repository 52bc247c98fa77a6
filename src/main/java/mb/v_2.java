/*
 * Defines a two-way JSON adapter for values of type T: d writes a value to a Gson JsonWriter and b
 * reads one from a JsonReader. a returns a wrapper that handles JSON null itself and passes other
 * values on. c runs d against a JsonTreeWriter to build an in-memory JsonElement.
 */
package mb;

import java.io.IOException;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public abstract class v_2<T> {

  public abstract void d(JsonWriter out, T value) throws IOException;

  public abstract T b(JsonReader in) throws IOException;

  // Returns a wrapper that handles null values before delegating to this adapter.
  public final v_2<T> a() {
    return new v_2<T>() {
      @Override public void d(JsonWriter out, T value) throws IOException {
        if (value == null) {
          out.nullValue();
        } else {
          v_2.this.d(out, value);
        }
      }

      @Override public T b(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          return null;
        }
        return v_2.this.b(reader);
      }
    };
  }

  // Writes the value into a tree writer and returns the resulting element.
  public final JsonElement c(T value) {
    try {
      JsonTreeWriter jsonWriter = new JsonTreeWriter();
      d(jsonWriter, value);
      return jsonWriter.get();
    } catch (IOException e) {
      // An IOException from d is rethrown unchecked as JsonIOException.
      throw new JsonIOException(e);
    }
  }
}
