/*
 * Quadratic and linear easing curves: each maps elapsed time t within duration d to a value that
 * starts at b and changes by c.
 */
package animation;

/**
 * <p>イージングプロバイダ</p>
 */
public class Easing {

    /**
     * At t = d/2, ts is 1, so the second branch runs with ts at 0 and returns b + c/2.
     */
    public static double easeInOutQuad(double t, double b, double c, double d) {
        double ts = t / (d / 2.0);
        if (ts < 1.0) {
            return c / 2.0 * ts * ts + b;
        }
        --ts;
        return -c / 2.0 * (ts * (ts - 2.0) - 1.0) + b;
    }

    public static double easeInQuad(double t, double b, double c, double d) {
        double ts = t / d;
        return c * ts * ts + b;
    }

    public static double easeOutQuad(double t, double b, double c, double d) {
        double ts = t / d;
        return -c * ts * (ts - 2.0) + b;
    }

    public static double linear(double t, double b, double c, double d) {
        return t * c / d + b;
    }

}
