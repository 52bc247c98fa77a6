package startup

import android.content.Context
import android.util.Log
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * Runs the start-up work that the libraries' manifest entries would otherwise do: the process
 * lifecycle and WorkManager, whose log level follows [debug].
 */
object AppStartup {

    @JvmStatic
    fun initialize(context: Context, debug: Boolean) {
        AppInitializer.getInstance(context).initializeComponent(ProcessLifecycleInitializer::class.java)
        WorkManager.initialize(
            context,
            Configuration.Builder().setMinimumLoggingLevel(if (debug) Log.DEBUG else Log.INFO).build()
        )
    }
}
