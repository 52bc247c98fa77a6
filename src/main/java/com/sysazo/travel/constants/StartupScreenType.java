/*
 * Two startup screen choices, HOME and DEFAULT, with no values attached.
 */
package com.sysazo.travel.constants;

public enum StartupScreenType {
    HOME,
    DEFAULT
}
