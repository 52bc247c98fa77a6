/*
 * Injection entry point that HiltComponentFragment calls with itself cast to MyPagePagerFragment.
 */
package app.mypage;

public interface MyPageComponent {
    void injectFragment(MyPagePagerFragment myPagePagerFragment);
}
