package map.request;

/**
 * リクエスト優先度.
 *
 */
public enum RequestPriority {

    /**
     * 強制実行. キューの先頭に追加される.
     */
    FORCE(Integer.MAX_VALUE),
    /**
     * 最高優先.
     */
    MAX(100),
    /**
     * 高優先.
     */
    HIGH(10),
    /**
     * 通常優先.
     */
    NORMAL(0),
    /**
     * 低優先.
     */
    LOW(-10),
    /**
     * 最低優先.
     */
    MIN(-100);

    /**
     * The queue also tests FORCE by identity, not only by this value.
     */
    public final int value;

    RequestPriority(final int value) {
        this.value = value;
    }

    /**
     * 優先値の比較情報を返す.
     *
     * @param target 比較対象の優先値
     * @return 優先値情報
     */
    public int compareValue(final RequestPriority target) {
        // Returns only -1, 0 or 1 rather than value - target.value, which would overflow for FORCE
        // against LOW or MIN.
        final int targetValue = target.value;
        // 同じ
        if (value == targetValue) {
            return 0;
            // 現在の値の方が大きい = 現在のデータの方が優先される
        } else if (value > targetValue) {
            return 1;
            // 現在の値の方が小さい
        } else {
            return -1;
        }
    }
}
