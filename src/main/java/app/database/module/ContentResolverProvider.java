/*
 * Supplies a ContentResolver obtained from AppModule.provideContentResolver with the given
 * Context, returned through vl.d_2.d.
 */
package app.database.module;

import android.content.ContentResolver;
import android.content.Context;

public final class ContentResolverProvider implements providers.ViewModelKeyProvider {
  public static ContentResolver provide(AppModule appModule, Context context) {
    return vl.d_2.d(appModule.provideContentResolver(context));
  }
}
