/*
 * Answers two login questions: whether the account preferences hold a non-empty trip id, and
 * whether a server response failed because the login expired.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.server.contents.response.AbstractContentsResponse;

public class LoginStateUtils {

    /**
     * ユーザーのトリップIDが保存されているか否かを返す
     * @return true: 保存されている
     */
    public static boolean isUserTripIdPresent(Context context) {
        // Both null and an empty string count as absent.
        return !TextUtils.isEmpty(PrefUserAccountConfig.INSTANCE.getUserTripId(context));
    }

    /**
     * ログイン状態の有効期限が切れているか否かを返す
     * @return true: 有効期限切れ
     */
    public static boolean isSessionExpired(AbstractContentsResponse response) {
        // A successful response is never treated as expired, even if its expiry flag is set.
        return !response.isSuccess() && response.isLoginExpired();
    }

}
