/*
 * Declares the call HiltSupportFragmentWithInjector makes to inject a PromotionDialogFragment.
 */
package app.push.ui;

public interface SupportFragmentInjector {
    void injectSupportFragment(PromotionDialogFragment promotionDialogFragment);
}
