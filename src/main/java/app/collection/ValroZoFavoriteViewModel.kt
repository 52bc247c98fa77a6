package app.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.Event2
import app.common.UiResult
import app.repository.InAppReviewRepository
import app.repository.ValroZoApi
import app.repository.UserSessionApi
import app.util.LoginStateUtils
import app.util.Logger
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import com.sysazo.travel.ui.billing.BillingPageType

/**
 * Toggles a model plan's favourite state. Adds publish to valroZoIdState, deletes to
 * valroZoNameState, and the free-user limit to valroZoBillingState.
 */
class ValroZoFavoriteViewModel(
    private val valroZoRepository: ValroZoApi,
    private val accountRepository: UserSessionApi,
    private val inAppReviewRepository: InAppReviewRepository,
    private val logoutDelegate: PlanDetailContract
) : ValroZoContract, PlanDetailContract by logoutDelegate {

    /**
     * Set on each guest toggle so that a successful delete, which receives only id and title, can
     * clear this plan's isSaved flag.
     */
    private var valroZo: ValroZo? = null

    private val disposables = cm.b_2()

    private val _valroZoIdState = MutableLiveData<UiResult<UpdatedValroZoData>>()
    override fun getValroZoIdState(): LiveData<UiResult<UpdatedValroZoData>> = _valroZoIdState

    private val _valroZoNameState = MutableLiveData<UiResult<UpdatedValroZoData>>()
    override fun getValroZoNameState(): LiveData<UiResult<UpdatedValroZoData>> = _valroZoNameState

    private val _valroZoSaveState = MutableLiveData<Event2<Unit>>()
    override fun getValroZoSaveState(): LiveData<Event2<Unit>> = _valroZoSaveState

    private val _valroZoState = MutableLiveData<Event2<Unit>>()
    override fun getValroZoState(): LiveData<Event2<Unit>> = _valroZoState

    private val _valroZoBillingState = MutableLiveData<Event2<BillingPageType>>()
    override fun getValroZoBillingState(): LiveData<Event2<BillingPageType>> = _valroZoBillingState

    override fun logout() {
        logoutDelegate.logout()
    }

    /**
     * A plan without an id counts as not saved, and the repository is not asked.
     */
    override fun isValroZoSaved(valroZo: ValroZo): Boolean {
        val valroZoId = valroZo.id ?: return false
        return valroZoRepository.isSaved(valroZoId)
    }

    /**
     * When hasSession() is false, only a one-shot save event is sent; no request is made and the stored
     * plan is not changed.
     */
    override fun onValroZoChanged(valroZo: ValroZo) {
        if (!accountRepository.hasSession()) {
            _valroZoSaveState.value = Event2(Unit)
            return
        }
        this.valroZo = valroZo
        // isSaved picks the direction: unsaved plans are added, saved ones deleted. A saved plan
        // missing its id or title is left as it is.
        if (!valroZo.isSaved.get()) {
            addFavorite(valroZo)
        } else {
            val valroZoId = valroZo.id ?: return
            val valroZoTitle = valroZo.title ?: return
            deleteFavorite(valroZoId, valroZoTitle)
        }
    }

    override fun close() {
        logoutDelegate.close()
    }

    private fun deleteFavorite(valroZoId: String, valroZoTitle: String) {
        // If getTripId gives null, no request is sent and no state is published.
        val accessToken = accountRepository.getTripId() ?: return
        // Observe on the main thread, publish the loading state and clear the disposables when finished
        valroZoRepository.deletePlan(accessToken, valroZoId)
                .m(bm.a_2.a())
                .f { _valroZoNameState.value = UiResult.Idle }
                .d { disposables.f() }
                .r({ response ->
                    if (LoginStateUtils.isSessionExpired(response)) {
                        // An expired session is closed through the delegate before the error is
                        // published.
                        logoutDelegate.close()
                        _valroZoNameState.value = UiResult.Error(ResponseCodeType.get(response?.code).messageResId)
                    } else if (response.isSuccess()) {
                        // Cleared through the stored plan; if no plan was stored, nothing is
                        // cleared but success is still published.
                        valroZo?.isSaved?.set(false)
                        _valroZoNameState.value = UiResult.Success(UpdatedValroZoData(valroZoId, valroZoTitle, false, R.string.favorite_deleted))
                    } else {
                        _valroZoNameState.value = UiResult.Error(ResponseCodeType.get(response.code).messageResId)
                    }
                }, { error ->
                    val messageId = ApiError(error).errorType.messageId
                    _valroZoNameState.value = UiResult.Error(messageId)
                    // Transport or parse failures map through ApiError to a message id, and the
                    // throwable is logged under the ValroZoContract tag.
                    Logger.errorWithThrowable(Logger.getTag(ValroZoContract::class.java), error.message, error)
                })
                .run { disposables.b(this) }
    }

    /**
     * The id, title and token must all be non-null, or nothing is sent and no state changes.
     */
    private fun addFavorite(valroZo: ValroZo) {
        val valroZoId = valroZo.id ?: return
        val valroZoTitle = valroZo.title ?: return
        val accessToken = accountRepository.getTripId() ?: return
        // Observe on the main thread, publish the loading state and clear the disposables when finished
        valroZoRepository.savePlan(accessToken, valroZo)
                .m(bm.a_2.a())
                .f { _valroZoIdState.value = UiResult.Idle }
                .d { disposables.f() }
                .r({ response ->
                    if (LoginStateUtils.isSessionExpired(response)) {
                        logoutDelegate.close()
                        _valroZoIdState.value = UiResult.Error(ResponseCodeType.get(response?.code).messageResId)
                    } else if (ResponseCodeType.get(response.code) == ResponseCodeType.LIMIT_OVER_FOR_FREE_USER) {
                        // The free-user limit is checked before isSuccess, so it only opens the
                        // favourite billing page and valroZoIdState keeps its last value.
                        _valroZoBillingState.value = Event2(BillingPageType.FAVORITE)
                    } else if (response.isSuccess()) {
                        valroZo.isSaved.set(true)
                        _valroZoIdState.value = UiResult.Success(UpdatedValroZoData(valroZoId, valroZoTitle, true, R.string.favorite_registered))
                        // 成功時のみレビューを要求する
                        inAppReviewRepository.requestReview()
                    } else {
                        _valroZoIdState.value = UiResult.Error(ResponseCodeType.get(response.code).messageResId)
                    }
                }, { error ->
                    val messageId = ApiError(error).errorType.messageId
                    _valroZoIdState.value = UiResult.Error(messageId)
                    Logger.errorWithThrowable(Logger.getTag(ValroZoContract::class.java), error.message, error)
                })
                .run { disposables.b(this) }
    }
}
