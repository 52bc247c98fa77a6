/*
 * Pairs a Distance with a float value; both are fixed at construction and only read afterwards.
 */
package app.map.overlay;

public class DistanceValue {
    private Distance distance;
    private float value;


    public DistanceValue(Distance distance, float value) {
        this.distance = distance;
        this.value = value;
    }


    public Distance getDistance() {
        return distance;
    }


    public float getValue() {
        return value;
    }


}
