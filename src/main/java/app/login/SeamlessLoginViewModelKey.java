/*
 * Returns the SeamlessLoginViewModel class name after passing it through d_2.d.
 */
package app.login;

import vl.d_2;

public final class SeamlessLoginViewModelKey implements providers.ViewModelKeyProvider {
  public static String getClassName() {
    return d_2.d(SeamlessLoginViewModelName.getClassName());
  }
}
