/*
 * Sort orders by name, departure or arrival; the constants carry no values of their own.
 */
package com.sysazo.travel.constants;

public enum SortCriterion {
    NAME,
    DEPARTURE,
    ARRIVAL
}
