package com.sysazo.travel;

/**
 * The build constants the Android build generates; the version name is the project's (pom.xml).
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {
    }
}
