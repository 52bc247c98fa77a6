/*
 * Supplies a DescriptorLoader obtained from AppModule.provideDescriptorLoader with the given
 * Context, returned through vl.d_2.d.
 */
package app.database.module;

import android.content.Context;

import app.descriptor.DescriptorLoader;

public final class ContextServiceProvider implements providers.ViewModelKeyProvider {
  public static DescriptorLoader provide(AppModule appModule, Context context) {
    return vl.d_2.d(appModule.provideDescriptorLoader(context));
  }
}
