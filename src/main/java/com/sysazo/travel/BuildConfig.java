package com.sysazo.travel;

/**
 * The build constants the Android build generates; the version name is the one the request
 * headers send (x-nt-app-version).
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "11.12.0";

    private BuildConfig() {
    }
}
