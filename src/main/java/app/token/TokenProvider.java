/*
 * Declares a token source with a direct getter, an asynchronous request that returns a Play
 * services Task, and listener registration.
 */
package app.token;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {

  interface TokenListener {
  }

  String getToken();

  Task<String> requestToken();

  void addListener(TokenListener tokenListener);
}
