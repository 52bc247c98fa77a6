package app.treasure

import android.content.Context
import app.repository.EventSender
import app.repository.UserSessionApi
import com.sysazo.travel.data.pref.config.PrefTreasureDataStorage

/**
 * Built from the account, the event sender and the treasure-data storage singletons; nothing calls
 * a member of it yet.
 */
class TreasureManagerImpl(
    context: Context,
    accountRepository: UserSessionApi,
    eventLogRepository: EventSender,
    prefTreasureDataStorage: PrefTreasureDataStorage
) : TreasureManager
