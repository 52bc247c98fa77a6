package app.collection

import androidx.lifecycle.MutableLiveData
import app.common.UiResult
import app.repository.UserSessionApi
import app.util.Logger
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError

/**
 * Posts the user ID for a stored session. An empty Success means there is no user ID and is not an
 * error.
 */
class TokenValidator(private val accountRepository: UserSessionApi) : PlanTitleContract {

    private val disposables = b_2()
    /**
     * Set in the block passed to d, which also runs after failures. After that, validateSessionToken posts
     * an empty Success and does not contact the server again.
     */
    private var validated = false

    private val validationResultMutable = MutableLiveData<UiResult<String>>()
    private val validationResult: MutableLiveData<UiResult<String>> = validationResultMutable

    override fun getPlanIdState(): MutableLiveData<UiResult<String>> {
        return validationResult
    }

    override fun validateSessionToken() {
        // 一度検証済みなら空の結果を返す
        if (validated) {
            validationResultMutable.value = UiResult.Success("")
            return
        }
        val sessionId = accountRepository.getSessionId()
        // With no stored session, an empty Success is posted and no validation request is made.
        if (sessionId == null) {
            validationResultMutable.value = UiResult.Success("")
            return
        }

        // セッションIDの正当性を検証
        val disposable =
            accountRepository.validateSysazoToken(sessionId) //セッションIDに問題ないかを検証
                .m(a_2.a())
                .f {
                    validationResultMutable.value = UiResult.Idle
                }
                .d {
                    validated = true
                    disposables.f()
                }
                .r(
                    {
                        // An invalid session is passed to invalidateSysazoToken and reported as an empty
                        // Success. A valid session without a sysId is reported as a server error.
                        if (it.isValid) {
                            // 有効なセッションIDならユーザーIDを返す
                            if (!it.sysId.isNullOrEmpty()) {
                                validationResultMutable.value = UiResult.Success(it.sysId)
                            } else {
                                validationResultMutable.value =
                                    UiResult.Error(R.string.cmn_server_error_message)//ユーザーID取得できなくてエラー
                            }
                        } else {
                            // 有効なセッションIDでなければ空の結果を返す
                            accountRepository.invalidateSysazoToken(sessionId)
                            validationResultMutable.value = UiResult.Success("")
                        }
                    }, { t ->
                        Logger.error(Logger.getTag(PlanTitleContract::class.java), t.message)
                        // Request failures post the message mapped from the throwable's error
                        // type.
                        val errorType = ApiError(t).errorType
                        validationResultMutable.value = UiResult.Error(errorType.messageId)
                    }
                )
        disposables.b(disposable)
    }
}
