/*
 * Reservation kinds whose string values are copied from the route codes of the matching
 * ReservationType2 constants when this enum initializes, so the two enums always agree.
 */
package com.sysazo.travel.constants;

public enum ReservationType {
    FLIGHT(ReservationType2.FLIGHT.getRouteCode()),
    TRAIN(ReservationType2.TRAIN.getRouteCode()),
    CAR_RENTAL(ReservationType2.CAR_RENTAL.getRouteCode());

    private final String value;

    ReservationType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
