/*
 * Runs the program headless as a JUnit entry point. After Robolectric creates the application, it
 * resolves an activity class, builds the activity through setup and lets the main looper run for
 * five seconds of virtual time. It then prints every shown text of every window, the latest toast,
 * whether the activity is finishing and each activity it started. The output goes to stdout, and
 * nothing is asserted.
 */
package com.daltabex.payway

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The program's start command (see README), not a test: Robolectric creates PayWayApp, then this
 * starts the launcher activity, or the activity named by -Dstart.activity, and prints what the
 * screen shows and where it goes.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as PayWayApp
        println("started: ${app.javaClass.name}")
        // Without the property the name is empty, and the launcher activity from the manifest is
        // used.
        val name = System.getProperty("start.activity").orEmpty()
        val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
        // A given name matches either the full class name or its dotted tail, so both the
        // qualified name and SplashActivity work. first() throws when no declared activity
        // matches.
        val className = if (name.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        else activities.first { it.name == name || it.name.endsWith(".$name") }.name
        val intent = Intent(Intent.ACTION_MAIN).setComponent(ComponentName(app, className))
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(className) as Class<Activity>, intent).setup().get()
        // idleFor advances the looper's clock, so posts delayed by up to five seconds run before
        // printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        println("screen: $className")
        val windows = WindowManagerGlobal.getInstance()
        // Every root view is walked, so dialogs and bottom sheets in their own windows are printed
        // too.
        windows.viewRootNames.mapNotNull { windows.getRootView(it) }.forEach { printTexts(it) }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        println(if (activity.isFinishing) "finished: $className" else "showing: $className")
        // The sequence pops started intents until the shadow returns null, printing them in launch
        // order.
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { println("goes to: ${it.component?.className}") }
    }

    private fun printTexts(view: View) {
        // A hidden view ends the walk for its whole subtree, since isShown is false under a hidden
        // parent.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
