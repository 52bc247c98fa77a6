/*
 * SignUpFragmentBase.inject casts its generated component to this type and calls the single
 * method.
 */
package app.signup;

/**
 * メンバインジェクション
 */
public interface SignUpInjector {
    void injectSignUpFragment(SignUpFragment fragment);
}
