/*
 * Routes a request to add a spot to a plan into one of three LiveData streams, chosen by whether a
 * session exists and whether an origin was given. Each value is wrapped in Event2, and observers
 * read the streams through the three state getters.
 */
package app.collection

import androidx.lifecycle.MutableLiveData
import com.sysazo.travel.data.server.mocha.SpotData
import app.common.Event2
import app.repository.UserSessionApi

class SpotResultViewModel(
    private val accountRepository: UserSessionApi
) : SpotAddToPlanContract {

    private val mutableFavoriteResult = MutableLiveData<Event2<SpotData>>()
    private val favoriteResult: MutableLiveData<Event2<SpotData>> = mutableFavoriteResult

    private val mutableSpotResult = MutableLiveData<Event2<SpotData>>()
    private val spotResult: MutableLiveData<Event2<SpotData>> = mutableSpotResult

    private val mutableOtherResult = MutableLiveData<Event2<SpotData>>()
    private val otherResult: MutableLiveData<Event2<SpotData>> = mutableOtherResult

    /**
     * Receives the spot when a session exists and from is non-empty.
     */
    override fun spotRemoveState() = spotResult

    /**
     * Receives the spot whenever there is no session, whatever from holds.
     */
    override fun spotAddState() = otherResult

    override fun spotDetailState() = favoriteResult

    /**
     * For example, with a session and from = "", the spot goes to the spotDetailState stream,
     * because an empty string counts the same as null.
     */
    override fun openAddSpotToPlanPage(spot: SpotData, from: String?) {
        // The account state and the origin decide which result is emitted
        if (!accountRepository.hasSession()) {
            mutableOtherResult.value = Event2(spot)
        } else if (!from.isNullOrEmpty()) {
            mutableSpotResult.value = Event2(spot)
        } else {
            mutableFavoriteResult.value = Event2(spot)
        }
    }
}
