/*
 * Declares the call a generated component uses to inject a LoginTopFragment.
 */
package app.login;

import com.sysazo.travel.ui.login.LoginTopFragment;

public interface LoginTopFragmentComponent {
    void injectLoginTop(LoginTopFragment loginTopFragment);
}
