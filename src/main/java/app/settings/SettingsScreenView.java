package app.settings;

/**
 * Screen operations for loading, errors, toolbar, snackbar, navigation, keyboard and dialog. All
 * return nothing, and only setLoading takes an argument.
 */
public interface SettingsScreenView {
    void setLoading(boolean isLoading);

    void showNetworkError();

    void showRetry();

    void showEmptyState();

    void hideProgress();

    void setupToolbar();

    void showToolbar();

    void hideToolbar();

    void showSnackbar();

    void refresh();

    void showErrorDialog();

    void navigateBack();

    void scrollToTop();

    void clearSelection();

    void hideKeyboard();

    void dismissDialog();
}
