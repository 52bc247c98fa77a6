package com.sysazo.components.map3.render.ndk.gl.route;

/**
 * Chooses route paints by the category of each part of a searched route.
 */
public class NTNvRs6RoutePaintSelector {

    public enum NTRs6RouteCategory {
        ORDINARY,
        TOLL,
        UNWARRANTED,
        RESTRICTED
    }
}
