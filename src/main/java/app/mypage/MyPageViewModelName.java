/*
 * Returns the fixed class-name string that MyPageViewModelKey turns into a key.
 */
package app.mypage;

public final class MyPageViewModelName {
    public static String getViewModelName() {
        return "com.sysazo.travel.ui.mypage.MyPagePagerViewModel";
    }
}
