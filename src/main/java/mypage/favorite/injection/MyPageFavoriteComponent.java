package mypage.favorite.injection;

import com.sysazo.travel.ui.mypage.favorite.MyPageFavoriteFragment;

/**
 * MyPageFavoriteFragmentBase casts generatedComponent() to this type and injects once per
 * instance.
 */
public interface MyPageFavoriteComponent {
  /**
   * Injects the dependencies into the given instance of {@code MyPageFavoriteFragmentBase}.
   */
  void injectFavoriteFragment(MyPageFavoriteFragment myPageFavoriteFragmentBase);
}
