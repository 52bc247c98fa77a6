/*
 * Declares a factory method c that returns a v_2 adapter for a given Gson and TypeToken.
 */
package mb;

import com.google.gson.reflect.TypeToken;

public interface w_2 {

  <T> v_2<T> c(Gson gson, TypeToken<T> type);
}
