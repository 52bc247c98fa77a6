/*
 * Single-method contract through which the fragment component injects an
 * AbstractMapDialogFragment.
 */
package com.sysazo.travel.map.dialog.fragment;

public interface AbstractMapDialogFragment_GeneratedInjector {
  void injectAbstractMapDialogFragment(AbstractMapDialogFragment abstractMapDialogFragment);
}
