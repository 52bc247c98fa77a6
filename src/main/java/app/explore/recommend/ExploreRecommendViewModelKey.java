package app.explore.recommend;

import inject.d_2;

import xm.a_2;

public final class ExploreRecommendViewModelKey implements a_2 {
    /**
     * The key comes from ExploreRecommendClassName through d_2.d; change them together.
     */
    public static String name() {
        return d_2.d(ExploreRecommendClassName.name());
    }
}
