package http;

import java.util.Map;

/**
 * Where a component's web requests go and the headers they carry.
 */
public interface WebRequestConfig {

    String getBaseUrl();

    String getDownloadSpotListURL();

    Map<String, String> getHeaders();
}
