/*
 * Seven constants name completion points: the initial check, login, logout, and four kinds of
 * saved or reserved data loading.
 */
package app.receiver.injection;

public enum LoginLoadStep {
    COMPLETE_INITIAL_CHECK,
    COMPLETE_LOGIN,
    COMPLETE_LOGOUT,
    COMPLETE_LOADING_SAVED_SPOTS,
    COMPLETE_LOADING_SAVED_ARTICLES,
    COMPLETE_LOADING_SAVED_MODEL_PLANS,
    COMPLETE_LOADING_MY_RESERVATIONS;
}
