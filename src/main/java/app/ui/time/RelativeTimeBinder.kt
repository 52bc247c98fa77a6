/*
 * Binds an "updated … ago" label to a TextView and keeps it current by reposting itself through
 * the view's handler. Each bind first cancels the view's previous refresh task. Then it either
 * shows the view and posts a new task, or hides the view when either argument is null.
 */
@file:JvmName("RelativeTimeBinder")

package app.ui.time

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import com.sysazo.travel.R
import java.lang.ref.WeakReference
import java.time.OffsetDateTime
import java.util.WeakHashMap

/**
 * Holds the most recently created refresh task of each view so the next bind can cancel it. The
 * task is held weakly because it holds its view, which would otherwise never leave the map.
 */
private val refreshRunnables = WeakHashMap<TextView, WeakReference<Runnable>>()

fun TextView.bindUpdateInformation(updatedAt: OffsetDateTime?, timezoneId: String?) {
    // handler is null while the view is detached, in which case nothing is cancelled here or
    // posted below.
    refreshRunnables[this]?.get()?.let { handler?.removeCallbacks(it) }

    visibility = if (updatedAt != null && timezoneId != null) {
        val updatedAtMills = updatedAt.toInstant().toEpochMilli()
        var isFirstTime: Boolean = true
        lateinit var refreshRunnable: Runnable
        refreshRunnable = Runnable {
            val relativeTime =
                DateUtils.getRelativeTimeSpanString(updatedAtMills)

            val now = OffsetDateTime.now()
            text = context.getString(R.string.collection_update_information, relativeTime, timezoneId)

            // Labels under an hour old refresh every minute, and those under a day follow the
            // branch below. Older labels are written once and never rescheduled.
            if (updatedAt.isAfter(now.minusHours(1))) {
                // 〜1時間前は1分刻みで更新する
                handler?.postDelayed(refreshRunnable, 60_000)
            } else if(updatedAt.isAfter(now.minusDays(1))) {
                // 1時間〜1日前は1時間刻みで更新する
                // ただし、初回時はXX時間前と全て同じになってしまうため、最大1時間で更新されるようにする
                var openFromUpdated: Long = 1000 * 60 * 60
                // Example: updated 2h25m ago, elapsed mod one hour is 25 min, so the first delay
                // is 35 min and lands as the age reaches 3h. Later refreshes wait a full hour.
                if (isFirstTime) {
                    isFirstTime = false
                    // 次の1時間前までの時間をディレイする
                    openFromUpdated =
                        1000 * 60 * 60 - (now.toInstant().toEpochMilli() - updatedAtMills) % (1000 * 60 * 60)
                }
                handler?.postDelayed(refreshRunnable, openFromUpdated)
            }
        }

        // Stored before posting so that the next bind on this view can cancel the task.
        refreshRunnables[this] = WeakReference(refreshRunnable)
        handler?.post(refreshRunnable)
        View.VISIBLE
    } else {
        View.GONE
    }
}
