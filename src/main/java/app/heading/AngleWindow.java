/*
 * Keeps a sliding window of recent headings in degrees and averages them across the 0/360 seam.
 * Each add rebuilds cumulativeSums by unwrapping the window from its oldest reading. average takes
 * the mean of those sums and folds it back to 0–360. Both lists are guarded by the lock on values.
 */
package app.heading;

import java.util.ArrayList;

public class AngleWindow {

    private int capacity = 0;

    private float lastValue = 0.0f;

    private ArrayList<Float> values = null;

    private ArrayList<Float> cumulativeSums = null;

    /**
     * capacity must be at least 1: with 0, the first add finds the empty list full and remove(0)
     * throws.
     */
    public AngleWindow(int capacity) {

        values = new ArrayList<>(capacity);

        cumulativeSums = new ArrayList<>(capacity);

        lastValue = 0.0f;

        this.capacity = capacity;
    }

    // 隣接する角度の差分を±180°の範囲に補正して格納します。
    private void computeDifferences(ArrayList<Float> result) {

        synchronized (values) {

            result.clear();
            result.ensureCapacity(values.size());

            // The leading zero pairs with the oldest reading, so result holds one entry per value
            // in the window.
            result.add(0.0f);

            float lastValue = 0.0f;

            for (int index = 0; index < values.size() - 1; ++index) {

                float curValue = values.get(index);
                float diff = values.get(index + 1) - curValue;
                float dasteToCur = diff;

                // A jump of more than 180° is taken the short way round: 350 to 10 gives -340,
                // which becomes +20.
                if (180.0f < Math.abs(dasteToCur)) {

                    if (dasteToCur < 0.0f) {
                        dasteToCur += 360.0f;
                    }

                    if (0.0f < diff) {
                        dasteToCur -= 360.0f;
                    }
                }

                dasteToCur += lastValue;

                result.add(dasteToCur);
            }
        }
    }

    /**
     * Folds into 0–360 inclusive: -30 becomes 330, 365 becomes 5, and exactly 360 is returned
     * unchanged.
     */
    private float normalizeAngle(float src) {

        if (src < 0.0f) {
            src = ((src % 360.0f) + 360.0f);
        }

        if (360.0f < src) {
            src = (src % 360.0f);
        }

        return src;
    }

    public void clear() {

        synchronized (values) {
            values.clear();
            cumulativeSums.clear();
            lastValue = 0.0f;
        }
    }
    /**
     * 平均角度を取得します。
     */
    public float average() {

        float sum = 0.0f;

        synchronized (values) {

            // With zero or one sum, the raw last reading is returned instead; after clear that is
            // 0.
            if (cumulativeSums.size() <= 1) {
                sum =  lastValue;
            } else {

                for (Float curMember : cumulativeSums) {
                    sum += curMember;
                }

                sum = sum / cumulativeSums.size();
            }
        }

        sum = normalizeAngle(sum);

        return sum;
    }

    public void add(float newValue) {

        lastValue = newValue;

        synchronized (values) {

            if (capacity == values.size()) {
                values.remove(0);
            }

            values.add(newValue);

            ArrayList<Float> sums = new ArrayList<>(capacity);

            {
                computeDifferences(sums);

                // Running sums start at the oldest reading, so a window of 350 and 20 gives sums
                // 350 and 380, whose mean 365 folds to 5.
                float lastValue = values.get(0);

                cumulativeSums.clear();

                for (Float diff : sums) {

                    lastValue = lastValue + diff;

                    cumulativeSums.add(lastValue);
                }
            }
        }
    }
}
