/*
 * Returns the fully qualified SignInViewModel class name as a string.
 */
package login;

public final class SignInViewModelName {

    public static String className() {
        return "com.sysazo.travel.ui.login.signin.SignInViewModel";
    }
}
