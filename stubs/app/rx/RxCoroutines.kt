// Invented library names for kotlinx.coroutines.rx2: a = SingleSource.await(), d = Scheduler.asCoroutineDispatcher().
package app.rx

import io.reactivex.Scheduler
import io.reactivex.SingleSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.rx2.await

suspend fun <T> SingleSource<T>.a(): T = await()

fun Scheduler.d(): CoroutineDispatcher = asCoroutineDispatcher()
