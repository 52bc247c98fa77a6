package app.database.module;

import android.content.Context;

import app.location.permission.FragmentHost;
import app.repository.DalroRelApi;
import app.repository.UserSessionApi;

/**
 * Result of provideDalroRel from context, user session API and trigger repository, returned
 * through vl.d_2.d.
 */
public final class RouteSearchProvider implements providers.ViewModelKeyProvider {
  public static FragmentHost provide(AppModule appModule, Context context,
      UserSessionApi userSessionApi, DalroRelApi dalroRelRepository) {
    return vl.d_2.d(appModule.provideDalroRel(context, userSessionApi, dalroRelRepository));
  }
}
