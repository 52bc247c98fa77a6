package startup

import android.content.Context
import android.util.Log
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * Runs the start-up work that the libraries' manifest entries would otherwise do: WorkManager,
 * whose log level follows [debug]. The process lifecycle starts from the manifest's
 * InitializationProvider. WorkManager is set up once a process, as the provider does it.
 */
object AppStartup {

    @JvmStatic
    fun initialize(context: Context, debug: Boolean) {
        if (WorkManager.isInitialized()) return
        WorkManager.initialize(
            context,
            Configuration.Builder().setMinimumLoggingLevel(if (debug) Log.DEBUG else Log.INFO).build()
        )
    }
}
