package map.request;

/**
 * キューのExecutor種別.
 *     ・メイン(最大待ち数1)
 *     ・サブ(最大待ち数20)
 *  で構成される
 *
 */
public enum ExecutorType {
    /**
     * MapRequestQueue keeps at most 1 pending request for MAIN and 20 for SUB.
     */
    MAIN,
    SUB,
}
