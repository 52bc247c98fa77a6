/*
 * Declares the call a generated component uses to inject a SeamlessLoginFragment.
 */
package app.login;

import com.sysazo.travel.ui.login.SeamlessLoginFragment;

public interface SeamlessLoginFragmentComponent {
    void injectSeamlessLogin(SeamlessLoginFragment seamlessLoginFragment);
}
