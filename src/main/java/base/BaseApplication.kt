/*
 * Implementing Configuration.Provider lets WorkManager's on-demand initialization take its
 * configuration from this application instead of the default initializer.
 */
package base

import android.app.Application
import androidx.work.Configuration

/**
 * The app's Application base. WorkManager starts on first use with the default configuration,
 * so work can be enqueued from onCreate without the library's start-up provider.
 */
open class BaseApplication : Application(), Configuration.Provider {
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
