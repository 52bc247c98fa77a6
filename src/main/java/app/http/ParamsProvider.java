package app.http;

import java.util.Map;

/**
 * Provides request parameters.
 */
public interface ParamsProvider {
    /**
     * Returns the parameter names mapped to their values for a request.
     */
    Map<String, String> getParameters();
}
