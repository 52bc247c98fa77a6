// Invented library name for kotlinx.coroutines.rx2's await: a = SingleSource.await().
package app.rx

import io.reactivex.SingleSource
import kotlinx.coroutines.rx2.await

object b_2 {
    suspend fun <T> a(source: SingleSource<T>): T = source.await()
}
