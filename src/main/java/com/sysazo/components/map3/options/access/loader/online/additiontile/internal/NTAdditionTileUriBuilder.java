package com.sysazo.components.map3.options.access.loader.online.additiontile.internal;

import android.net.Uri;

import java.util.Map;

import app.map.overlay.TileCoordinate;

/**
 * URLs of an extra tile layer: the base URL's {z}, {x} and {y} are filled in (or, when it has
 * none, added as query parameters), then the fixed parameters are appended.
 */
public class NTAdditionTileUriBuilder {

    private final String mBaseUrl;
    private final Map<String, String> mParameters;

    public NTAdditionTileUriBuilder(String baseUrl, Map<String, String> parameters) {
        mBaseUrl = baseUrl;
        mParameters = parameters;
    }

    public String makeTileURL(TileCoordinate coordinate) {
        String url = mBaseUrl;
        boolean templated = url.contains("{z}") || url.contains("{x}") || url.contains("{y}");
        if (templated) {
            url = url.replace("{z}", String.valueOf(coordinate.getZoom()))
                    .replace("{x}", String.valueOf(coordinate.getX()))
                    .replace("{y}", String.valueOf(coordinate.getY()));
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!templated) {
            builder.appendQueryParameter("z", String.valueOf(coordinate.getZoom()));
            builder.appendQueryParameter("x", String.valueOf(coordinate.getX()));
            builder.appendQueryParameter("y", String.valueOf(coordinate.getY()));
        }
        if (mParameters != null) {
            for (Map.Entry<String, String> entry : mParameters.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
