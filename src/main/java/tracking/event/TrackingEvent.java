/*
 * Lists tracked app events, each paired with a fixed six-character token. The constructor stores
 * the token and getToken is the only way to read it. The enum only holds the tokens and sends
 * nothing itself.
 */
package tracking.event;

public enum TrackingEvent {
    // ログインをした
    LOGIN_COMPLETE("z9xahd"),

    // ウォークスルーを表示
    TT_DISPLAY_WALK_THROUGH("3n0wk1"),
    // 登録を完了した
    TT_COMPLETE_JOIN("v796nc"),
    // 位置情報をONにした
    TT_LOCATION_PERMISSION_ON("kt1lau"),
    // プッシュ通知をONにした
    TT_PUSH_PERMISSION_ON("5u2m19"),
    // モーションセンサをONにした
    TT_MOTION_PERMISSION_ON("8i11d0"),
    // プロフィール設定が完了。
    TT_PROFILE_SETTING_COMPLETE("z7bf5d"),
    // タグ設定を完了する
    TT_TAG_SETTING_COMPLETE("765x11"),
    // お気に入りを追加(POCユーザ)
    TT_ADD_FAVORITE_POC_USER("doet9b"),
    // お気に入りを追加(POCユーザ以外)
    TT_ADD_FAVORITE_NON_POC_USER("v88v53"),
    // ミッションを選択する
    TT_SELECT_MISSION("9nb9ky"),
    // 興味を選択する
    TT_SELECT_INTEREST("wk46s8"),
    // 懸賞に応募
    TT_LOTTERY_APPLICATION("sse4yu"),
    // プッシュ通知を開いた
    TT_PUSH_OPEN("4n9kno"),
    // あなたについてのアンケートを開始
    TT_START_QUESTIONNAIRE_ABOUT_YOU("6v75fa"),
    // 旅行についてのアンケートを開始
    TT_START_QUESTIONNAIRE_ABOUT_TRAVEL("uvdpxq");

    /**
     * The token comes from each constant's declaration and is not derived from the constant's
     * name.
     */
    private final String token;

    TrackingEvent(String token) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }
}
