/*
 * An immutable float interval that can be passed in a Parcel. writeToParcel writes lower then
 * upper, and the Parcel constructor reads them back in that order, so the two must change
 * together. The bounds are not checked: with lower above upper, contains is false for every
 * ordinary value.
 */
package app.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

public class FloatRange implements Parcelable {
    public final static Parcelable.Creator<FloatRange> CREATOR = new Parcelable.Creator<FloatRange>() {
        @Override
        public FloatRange createFromParcel(Parcel p1) {
            return new FloatRange(p1);
        }

        @Override
        public FloatRange[] newArray(int p1) {
            return new FloatRange[p1];
        }
    };
    private final float lower;
    private final float upper;

    public FloatRange(float lower, float upper) {
        this.lower = lower;
        this.upper = upper;
    }

    protected FloatRange(Parcel in) {
        lower = in.readFloat();
        upper = in.readFloat();
    }

    public FloatRange(FloatRange range) {
        lower = range.getLower();
        upper = range.getUpper();
    }

    public float getUpper() {
        return upper;
    }

    public float getLower() {
        return lower;
    }

    /**
     * Both ends are inclusive: for [1, 3], contains(1) and contains(3) are true and contains(3.5)
     * is false.
     */
    public boolean contains(float value) {
        if (value < lower || upper < value) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FloatRange)) {
            return false;

        }
        FloatRange range = (FloatRange) object;
        if (lower == range.lower && upper == range.upper) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Truncating to int keeps equal ranges on equal hashes; for example [0.2, 0.7] and [0.1,
        // 0.9] both hash to 0 ^ 0 = 0.
        return ((int) upper) ^ ((int) lower);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(lower);
        dest.writeFloat(upper);
    }
}
