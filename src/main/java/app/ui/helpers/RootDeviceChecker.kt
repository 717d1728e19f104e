/*
 * Judges once, during construction, whether the device shows signs of root, then either warns the
 * user or continues. Checks run in order and stop at the first positive: root and risky app
 * packages, an su binary, a cloaking heuristic, a native su probe, and finally a magisk binary.
 * The constructor therefore spawns shell processes and may load native code on the calling thread.
 * showRootWarning then shows or reuses a tagged alert dialog and sets a preference flag, or
 * invokes onSafe.
 */
package app.ui.helpers

import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentManager
import app.dialog.RootedDeviceAlertDialogFragment
import app.preferences.ContentView
import com.scottyab.rootbeer.RootBeerNative
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.NoSuchElementException
import java.util.Scanner
import koin.KoinAware
import koin.inject
import rootcheck.RootDetector
import com.scottyab.rootbeer.util.QLog

class RootDeviceChecker(context: Context, private val fragmentManager: FragmentManager) : KoinAware {

    /**
     * Computed once at construction and never refreshed, so this instance keeps its first verdict.
     */
    private val rooted: Boolean = isRooted(context)
    internal val onSafe: (() -> Unit)? = null
    private val preferences by inject<ContentView>()

    private fun isRooted(context: Context): Boolean {
        val rootBeer = RootDetector(context)
        return when {
            rootBeer.isAnyPackageInstalled(ArrayList(Arrays.asList(*RootDetector.rootAppPackages))) -> true
            rootBeer.isAnyPackageInstalled(
                ArrayList<String>().apply { addAll(Arrays.asList(*RootDetector.riskyAppPackages)) }
            ) -> true
            RootDetector.hasBinary("su") -> true
            rootCloakingDetected() -> true
            checkForRootNative() -> true
            else -> RootDetector.hasBinary("magisk")
        }
    }

    private fun checkRootMethod1(): Boolean {
        var buildTags = Build.TAGS
        // Builds signed with test keys carry "test-keys" in Build.TAGS; a null tag string counts
        // as not rooted.
        return buildTags != null && buildTags.contains("test-keys")
    }

    /**
     * Three stages: system properties, read-write mounts of protected paths, then test-keys tags
     * and which su; a property hit returns before the later stages.
     */
    private fun rootCloakingDetected(): Boolean {
        // getprop info
        val propLineBadValues = hashMapOf("ro.debuggable" to "1", "ro.secure" to "0")
        var result = false
        try {
            var propLines = Runtime.getRuntime().exec("getprop").inputStream?.let {
                // The \A delimiter makes next() return all output as one token; empty output
                // throws NoSuchElementException, caught below.
                Scanner(it).useDelimiter("\\A").next().split("\n").dropLastWhile { line -> line.isEmpty() }
            }
            // A line flags root only when it holds both the key and its bracketed bad value, e.g.
            // "[ro.secure]: [0]" or "[ro.debuggable]: [1]".
            propLines?.forEach { line ->
                propLineBadValues.keys.forEach { key ->
                    if (line.contains(key)) {
                        var badValue = propLineBadValues[key]
                        var badWrapped = "[$badValue]"
                        if (line.contains(badWrapped)) {
                            QLog.i("$key = $badWrapped detected!")
                            result = true
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        }

        if (result) return true

        // mount paths
        try {
            var mountLines: List<String>? = Runtime.getRuntime().exec("mount").inputStream?.let {
                Scanner(it).useDelimiter("\\A").next().split("\n").dropLastWhile { line -> line.isEmpty() }
            }
            val mountPieces = mountLines?.iterator()
            while (mountPieces?.hasNext() == true) {
                val mountLine = mountPieces.next()
                // Fields split on single spaces: in "/dev/block/dm-0 /system ext4 rw,seclabel 0
                // 0", field 1 is the mount point and field 3 the options.
                val currentLine: List<String> = mountLine.split(" ").dropLastWhile { it.isEmpty() }
                if (currentLine.size < 4) {
                    QLog.e("Error formatting mount line: " + mountLine)
                    continue
                }
                val mountPoint: String = currentLine[1]
                val mountOptions: String = currentLine[3] // list of mount options
                // Root is flagged when the mount point equals a protected path, ignoring case, and
                // its comma-separated options include rw.
                RootDetector.protectedPaths.forEach { pathToCheck ->
                    // we only care if the path we are looking at is mounted rw
                    if (mountPoint.equals(pathToCheck, ignoreCase = true)) {
                        val mountOptionsList: List<String> =
                            mountOptions.split(",")
                        for (optionToCheck in mountOptionsList) {
                            if (optionToCheck.equals("rw", ignoreCase = true)) {
                                QLog.i(pathToCheck +
                                        " path is mounted with rw permissions! " +
                                        mountLine)
                                result = true
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        }

        // Test-keys is checked only when neither stage flagged; then which su decides, with any
        // output line meaning su is on the PATH and any Throwable meaning not rooted.
        return if (result || checkRootMethod1()) {
            true
        } else {
            // look for su with which
            var process: Process? = null
            try {
                process = Runtime.getRuntime().exec(arrayOf("which", "su"))
                val br = BufferedReader(
                    InputStreamReader(
                        process.inputStream
                    )
                )
                br.readLine() != null
            } catch (t: Throwable) {
                false
            } finally {
                process?.destroy()
            }
        }
    }

    private fun checkForRootNative(): Boolean {
        if (!RootBeerNative().wasNativeLibraryLoaded()) {
            QLog.e("We could not load the native library to test for root")
            return false
        }
        // "su" is appended directly to each binaryPaths entry, so an entry like "/sbin/" yields
        // "/sbin/su".
        val paths = RootDetector.binaryPaths().map { it + "su" }.toTypedArray()
        val rootBeerNative = RootBeerNative()
        return try {
            rootBeerNative.setLogDebugMessages(true)
            // Any positive count from the native probe counts as rooted; a link error during the
            // call reports not rooted.
            rootBeerNative.checkForRoot(paths) > 0
        } catch (e: UnsatisfiedLinkError) {
            false
        }
    }

    fun showRootWarning() {
        val callback = onSafe
        // Warns only when rooted and the preference check is false; every other case goes straight
        // to the captured callback.
        if (rooted && !preferences.isChecked()) {
            // Reusing a dialog already attached under this tag avoids a second one; the tag must
            // match the one given to show.
            val existing = fragmentManager.findFragmentByTag("RootedDeviceAlertDialogFragment")
                as? RootedDeviceAlertDialogFragment
            if (existing == null) {
                RootedDeviceAlertDialogFragment().also { dialog ->
                    dialog.callback = { onSafe?.invoke() }
                    dialog.show(fragmentManager, "RootedDeviceAlertDialogFragment")
                }
            } else {
                existing.callback = { onSafe?.invoke() }
            }
            preferences.setEnabledFlag(true)
        } else {
            callback?.invoke()
        }
    }
}
