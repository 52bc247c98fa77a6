package app.mypage;

import inject.d_2;

public final class MyPageViewModelKey implements xm.a_2 {
    /**
     * Derived from getViewModelName, so the key follows any change to that name.
     */
    public static String getViewModelKey() {
        return d_2.d(MyPageViewModelName.getViewModelName());
    }
}
