/*
 * On first read of lazyInstaller, builds a ViewCollector and uses reflection to replace the window
 * manager's list of views with what a ViewListTransformer built on that collector returns for it.
 * Any failure is logged and the collector is still returned.
 */
package ui.windowspy

import android.util.Log
import android.view.View
import kotlin.LazyThreadSafetyMode.NONE
import windows.ViewCollector
import windows.ViewListTransformer
import windows.WindowSpyReflection

object WindowManagerSpy {
  /**
   * NONE skips locking, so the first read must come from one thread.
   */
  val lazyInstaller: Lazy<ViewCollector> = lazy(mode = NONE) {
    ViewCollector().apply {
      val transformer = ViewListTransformer(this)
      try {
        WindowSpyReflection.lazyWindowManager.value?.also { windowManager ->
          WindowSpyReflection.lazyViewsField.value?.let { viewsField ->
            @Suppress("UNCHECKED_CAST")
            val currentViews = viewsField.get(windowManager) as ArrayList<View>
            viewsField.set(windowManager, transformer.invoke(currentViews))
          }
        }
      } catch (t: Throwable) {
        Log.w(LOG_TAG, t)
      }
    }
  }

  private const val LOG_TAG = "WindowManagerSpy"
}
