package app.valrozo;

/**
 * {@link dagger.hilt.android.lifecycle.HiltViewModel} に設定されている annotation value の class name を保持するクラス。
 */
public final class ValroZoDetailViewModelKey {

    /**
     * Must match the annotation value character for character to be linked.
     */
    public static String getClassName() {
        // @HiltViewModel annotation に設定されている annotation value との紐付けに使用する key
        return "com.sysazo.travel.ui.valrozo.ValroZoDetailViewModel";
    }
}
