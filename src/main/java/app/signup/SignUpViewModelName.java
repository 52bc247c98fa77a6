/*
 * Constant class name string that SignUpViewModelKey.getKey passes through d_2.d.
 */
package app.signup;

public final class SignUpViewModelName {

    public static String getViewModelClassName() {
        return "com.sysazo.travel.ui.login.signup.SignUpViewModel";
    }
}
