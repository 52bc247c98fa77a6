package travel.base;

import ul.a_2;

/**
 * Here a_2 is ul.a_2 through the import, as in the other bases.
 */
public abstract class TravelTrackingBase implements ml.e_2,
        ql.d_2.b_2, a_2 {
}
