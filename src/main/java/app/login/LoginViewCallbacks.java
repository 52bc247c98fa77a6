/*
 * Declares two no-argument callbacks, onSubmit and onCancel2, for implementers.
 */
package app.login;

public interface LoginViewCallbacks {
    void onSubmit();

    void onCancel2();
}
