package travel.trigger;

/**
* {@link dagger.hilt.android.lifecycle.HiltViewModel} に設定されている annotation value の class name を保持するクラス。
*/
public final class DalroRelFilterViewModelKey {

  /**
   * Must equal the view model's fully qualified class name, character for character.
   */
  public static String getClassName() {
    // @HiltViewModel annotation に設定されている annotation value との紐付けに使用する key
    return "com.sysazo.travel.ui.explore.dalrorel.filter.DalroRelFilterViewModel";
  }
}
