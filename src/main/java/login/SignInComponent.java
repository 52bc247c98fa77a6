/*
 * Declares the injection entry point that fills a SignInFragment's members.
 */
package login;

public interface SignInComponent {

    void inject(SignInFragment fragment);

}
