/*
 * Uploads at most five pending crash reports found on disk, marks them uploaded only on a
 * successful reply, and starts AnrMonitor. sendReports sorts pending reports with
 * CrashReport.compareTo, and handleUploadResponse marks the same first five that were uploaded.
 */
package anr

import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import config.ReportingConfig
import fensatix.FensaTix
import org.json.JSONArray
import org.json.JSONException
import report.AnrUtils
import report.CrashReport
import java.util.concurrent.atomic.AtomicBoolean

object AnrReporter {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (FensaTix.isReported(AnrReporter::class.java)) {
            return
        }
        try {
            // The flag is set before the rest runs, so if anything below fails, later calls still
            // return here.
            if (started.getAndSet(true)) {
                return
            }
            // Stored reports are sent only when automatic app-event logging is on, but monitoring
            // starts either way.
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendReports()
            }
            AnrMonitor.start()
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (FensaTix.isReported(AnrReporter::class.java)) {
            return
        }
        try {
            if (ReportingConfig.isDisabled()) {
                return
            }
            val reportFiles = AnrUtils.reportFiles()
            val localFiles = reportFiles.map { CrashReport.Builder.fromFile(it) }
            val crashReports = localFiles.filter { it.isPending() }.sortedWith(Comparator { a, b -> compareReports(a, b) })
            val reportsArray = JSONArray()
            for (i in crashReports.indices) {
                // Caps the batch at five: with eight pending reports, five are sent and three stay
                // pending for a later call.
                if (i >= 5) {
                    break
                }
                reportsArray.put(crashReports[i])
            }

            // The callback marks exactly the first five sorted reports, which are the ones put
            // into the array.
            AnrUtils.uploadReports("anr_reports", reportsArray) { response ->
                handleUploadResponse(crashReports.take(5), response)
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReporter::class.java)
        }
    }

    private fun compareReports(a: CrashReport, b: CrashReport): Int {
        if (FensaTix.isReported(AnrReporter::class.java)) {
            return 0
        }
        try {
            return a.compareTo(b)
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReporter::class.java)
        }
        // A failed comparison counts as equal, leaving the order of that pair to the sort.
        return 0
    }

    private fun handleUploadResponse(reports: List<CrashReport>, response: GraphResponse) {
        if (FensaTix.isReported(AnrReporter::class.java)) {
            return
        }
        try {
            try {
                // Needs both a null error and a success field of true. A missing or non-boolean
                // success field makes getBoolean throw JSONException, which is ignored, leaving
                // the reports pending.
                if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                    for (report in reports) {
                        report.markUploaded()
                    }
                }
            } catch (t: JSONException) {
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReporter::class.java)
        }
    }
}
