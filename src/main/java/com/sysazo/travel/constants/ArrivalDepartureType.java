/*
 * Two directions, each carrying a plain key and a detail key, with opposite swapping one direction
 * for the other.
 */
package com.sysazo.travel.constants;

public enum ArrivalDepartureType {
    ARRIVAL ("arrival", "arrival_detail"),
    DEPARTURE("departure", "departure_detail");

    public final String arrivalValue;
    public final String departureValue;

    ArrivalDepartureType(String arrivalValue, String departureValue) {
        this.arrivalValue = arrivalValue;
        this.departureValue = departureValue;
    }

    /**
     * Only two constants exist, so anything that is not ARRIVAL is DEPARTURE.
     */
    public ArrivalDepartureType opposite() {
        return this == ARRIVAL ? DEPARTURE : ARRIVAL;
    }
}
