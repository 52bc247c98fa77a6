/*
 * Update modes, each carrying a numeric code from 0 to 3 in declaration order.
 */
package callout;

/**
 * データアップデート方法。
 *
 */
public enum UpdateMode {
    /**
     * 更新しない
     */
    NONE(0),
    INVALIDATE(1),
    UPDATE(2),
    REFRESH(3);

    private UpdateMode(int code) {
        this.code = code;
    }

    public final int code;
}
