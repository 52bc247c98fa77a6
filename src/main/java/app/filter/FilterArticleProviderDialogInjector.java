/*
 * Declares a single method that injects a FilterArticleProviderDialog instance.
 */
package app.filter;

import com.sysazo.travel.ui.filter.FilterArticleProviderDialog;

public interface FilterArticleProviderDialogInjector {
    void injectFilterArticleProviderDialog(FilterArticleProviderDialog filterArticleProviderDialog);
}
