/*
 * Declares pickup fetching, observing, saving and cache clearing plus an article fetch; only
 * savePickups returns no wrapped result.
 */
package app.repository;

import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.mocha.explore.Pickup;

import java.util.List;

import zl.b_2;
import zl.s_2;

public interface PickupApi {

    s_2<List<Pickup>> fetchPickups();

    s_2<List<Pickup>> observePickups();

    void savePickups(List<Pickup> pickupList);

    s_2<List<Article>> fetchArticles();

    b_2 clearPickupCache();
}
