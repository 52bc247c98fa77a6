/*
 * ComponentFragment.inject casts the generated component to this and passes the fragment.
 */
package com.sysazo.travel.ui;

public interface FragmentInjector {
  void inject(OpeningDialogFragment fragment);
}
