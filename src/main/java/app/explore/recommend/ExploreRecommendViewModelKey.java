/*
 * Supplies the recommend view model key by passing the class name from ExploreRecommendClassName
 * to d_2.d.
 */
package app.explore.recommend;

import vl.d_2;

import providers.ViewModelKeyProvider;

public final class ExploreRecommendViewModelKey implements ViewModelKeyProvider {
    public static String name() {
        return d_2.d(ExploreRecommendClassName.name());
    }
}
