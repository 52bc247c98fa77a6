/*
 * Route search scope, named "all" or "section" in JSON; @Keep stops shrinkers from renaming it.
 */
package com.sysazo.travel.constants;

import androidx.annotation.Keep;

import serialization.JsonName;

@Keep
public enum ConfigRouteSearchType {
    @JsonName("all") ALL,
    @JsonName("section") SECTION
}
