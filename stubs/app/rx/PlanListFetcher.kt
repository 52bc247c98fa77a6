// Invented library name for kotlinx.coroutines.rx2's await: PlanListFetcher.await(source) = source.await().
package app.rx

import io.reactivex.SingleSource
import kotlinx.coroutines.rx2.await

object PlanListFetcher {
    suspend fun <T> await(source: SingleSource<T>): T = source.await()
}
