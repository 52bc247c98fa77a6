/*
 * Stores a BigDecimal amount with its unit and converts it to meters or text. For 2.5 KILOMETER,
 * toMeters gives 2.5 × 1000 = 2500.0 and toString gives "2.5km".
 */
package app.map.overlay;

import java.math.BigDecimal;

public class Distance {

    public enum Unit {
        METER(1.0f, "m"),
        KILOMETER(1000.0f, "km");

        public final String symbol;
        public final float factor;

        Unit(float factor, String symbol) {
            this.factor = factor;
            this.symbol = symbol;
        }
    }

    private final Unit unit;
    private final BigDecimal amount;

    public Distance(BigDecimal amount, Unit unit) {
        this.amount = amount;
        this.unit = unit;
    }


    public Unit getUnit() {
        return unit;
    }


    public double toMeters() {
        return this.amount.doubleValue() * unit.factor;
    }


    @Override
    public String toString() {
        // toPlainString keeps the amount out of exponent notation, so large or tiny values print
        // as plain digits.
        return this.amount.toPlainString() + unit.symbol;
    }


}
