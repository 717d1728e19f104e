/*
 * Checks for root signs in two ways: whether any given package is installed, through the package
 * manager, and whether a named binary exists in a known or PATH directory. The package and path
 * lists are public constants for callers; suPaths stays private and feeds only binaryPaths.
 */
package rootcheck

import android.content.Context
import android.content.pm.PackageManager
import java.io.File

/**
 * Root signs RootBeer does not expose: installed root tools and su-style binaries. The lists are
 * the ones RootBeer checks.
 */
class RootDetector(context: Context) {

    /**
     * Taken once from the context given at construction; the context itself is not kept.
     */
    private val packageManager: PackageManager = context.packageManager

    /**
     * Stops at the first installed package, and an empty list gives false. With [a, b] and only b
     * installed, it returns true after two lookups.
     */
    fun isAnyPackageInstalled(packages: List<String>): Boolean = packages.any { name ->
        try {
            // Only whether the lookup succeeds matters; flags 0 asks for no extra details.
            packageManager.getPackageInfo(name, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            // Only a missing package counts as not installed; other exceptions propagate.
            false
        }
    }

    companion object {
        /** Apps that grant or manage root. */
        @JvmField
        val rootAppPackages = arrayOf(
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root",
            "com.smedialink.oneclickroot", "com.zhiqupk.root.global", "com.alephzain.framaroot"
        )

        /** Apps that patch or pirate other apps and usually need root. */
        @JvmField
        val riskyAppPackages = arrayOf(
            "com.koushikdutta.rommanager", "com.koushikdutta.rommanager.license",
            "com.dimonvideo.luckypatcher", "com.chelpus.lackypatch", "com.ramdroid.appquarantine",
            "com.ramdroid.appquarantinepro", "com.android.vending.billing.InAppBillingService.COIN",
            "com.android.vending.billing.InAppBillingService.LUCK", "com.chelpus.luckypatcher",
            "com.blackmartalpha", "org.blackmart.market", "com.allinone.free", "com.repodroid.app",
            "org.creeplays.hack", "com.baseappfull.fwd", "com.zmapp", "com.dv.marketmod.installer",
            "org.mobilism.android", "com.android.wp.net.log", "com.android.camera.update",
            "cc.madkite.freedom", "com.solohsu.android.edxp.manager",
            "org.meowcat.edxposed.manager", "com.xmodgame", "com.cih.game_cih",
            "com.charles.lpoqasert", "catch_.me_.if_.you_.can_"
        )

        /** System paths that are read-only on a device that is not rooted. */
        @JvmField
        val protectedPaths = arrayOf(
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"
        )

        private val suPaths = arrayOf(
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
            "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"
        )

        /** The usual su locations plus every PATH entry, each ending in '/'. */
        @JvmStatic
        fun binaryPaths(): Array<String> {
            // The LinkedHashSet keeps the fixed paths first and drops duplicates, so a PATH entry
            // /system/bin becomes /system/bin/ and is not added twice.
            val paths = LinkedHashSet(suPaths.asList())
            // With PATH unset, nothing is added; empty entries from "::" or a trailing colon are
            // skipped.
            System.getenv("PATH")?.split(":")?.filter { it.isNotEmpty() }?.forEach {
                paths.add(if (it.endsWith("/")) it else "$it/")
            }
            return paths.toTypedArray()
        }

        @JvmStatic
        fun hasBinary(name: String): Boolean = binaryPaths().any { File(it + name).exists() }
    }
}
