// Invented library name for Retrofit's ScalarsConverterFactory: f = create.
package sp;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class k_2 {

    private k_2() {
    }

    public static ScalarsConverterFactory f() {
        return ScalarsConverterFactory.create();
    }
}
