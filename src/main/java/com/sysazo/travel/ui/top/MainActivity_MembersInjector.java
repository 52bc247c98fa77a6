/*
 * Writes the given IntentHandler straight into MainActivity's package-visible linkChecker field;
 * nothing here checks it for null.
 */
package com.sysazo.travel.ui.top;

import app.intent.IntentHandler;

public final class MainActivity_MembersInjector implements injectors.MembersInjector<MainActivity> {

  public static void injectLinkChecker(MainActivity instance, IntentHandler linkChecker) {
    instance.linkChecker = linkChecker;
  }
}
