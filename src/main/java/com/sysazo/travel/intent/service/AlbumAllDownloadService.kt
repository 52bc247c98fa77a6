/*
 * Downloads a list of image URLs in a started service and reports the outcome by broadcast.
 * Callers build the start intent with createIntent. Each onStartCommand registers the receiver for
 * the done and error actions, then launches one batch coroutine under the shared SupervisorJob. A
 * batch waits for the batch before it, downloads its URLs one after another, broadcasts the done
 * or error action, and calls stopSelf with its own startId. onDestroy unregisters the receiver and
 * cancels the job, along with any batch still running.
 */
package com.sysazo.travel.intent.service

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import app.common.ImageDownloader
import app.util.Logger
import com.sysazo.travel.broadcast.AlbumFileDownloadedReceiver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AlbumAllDownloadService : Hilt_AlbumAllDownloadService() {

    companion object {

        /**
         * Extra key for the URL array; createIntent writes it and onStartCommand reads it.
         */
        private const val URL_LIST = "URL_LIST"

        fun createIntent(context: Context, urlList: List<String>): Intent {
            // The URLs are stored as an array because onStartCommand reads them back with
            // getStringArrayExtra.
            return Intent(context, AlbumAllDownloadService::class.java)
                .putExtra(URL_LIST, urlList.toTypedArray())

        }
    }

    @Inject
    lateinit var imageDownloader: ImageDownloader

    /**
     * Parent of every batch, so a failed child does not cancel the parent or later batches.
     */
    private val job = SupervisorJob()

    /**
     * The batch of the latest start. Each batch waits for the one before, so batches end in the
     * order of their starts.
     */
    private var lastBatch: Job? = null

    /**
     * Returns null, so the service can be started but not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private val downloadReceiver = AlbumFileDownloadedReceiver()

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
        job.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Receiver事前準備: ダウンロード完了と失敗後のOnReceive用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                downloadReceiver,
                IntentFilter().apply {
                    addAction("ACTION_IMAGE_DOWNLOADED")
                    addAction("ACTION_IMAGE_DOWNLOAD_ERROR")
                }
                , Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                downloadReceiver,
                IntentFilter().apply {
                    addAction("ACTION_IMAGE_DOWNLOADED")
                    addAction("ACTION_IMAGE_DOWNLOAD_ERROR")
                }
            )
        }
        val urlArray: Array<String>? = intent?.getStringArrayExtra(URL_LIST)
        // The previous batch is captured before lastBatch is replaced, so each new batch joins the
        // one started just before it. For example, with starts 1, 2 and 3, batch 3 joins 2, and
        // batch 2 joins 1.
        val previous = lastBatch
        lastBatch = CoroutineScope(job).launch {
            try {
                previous?.join()
                // With a missing extra or a null intent, urlArray is null, so no download runs but
                // the done broadcast is still sent.
                urlArray?.forEach {
                    imageDownloader.download(it)
                }
                Logger.debug("DOWNLOAD", "DOWNLOAD_COMPLETE")
                val intent = Intent().apply {
                    action = "ACTION_IMAGE_DOWNLOADED"
                }
                sendBroadcast(intent)
                // Stops the service only when no later start has come, whose batch is still to run.
                stopSelf(startId)
            } catch (e: Exception) {
                // Any exception stops the remaining URLs of this batch, but the next batch still
                // runs after it.
                Logger.debug("DOWNLOAD_ERROR", e.message)
                val intent = Intent().apply {
                    action = "ACTION_IMAGE_DOWNLOAD_ERROR"
                }
                sendBroadcast(intent)
                stopSelf(startId)
            }
        }

        // START_NOT_STICKY means the system does not restart the service with a null intent after
        // killing it.
        return START_NOT_STICKY
    }

}
