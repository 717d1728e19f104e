/*
 * Context helpers for screen sizes, dimension pixels, installed-app checks, activity launches and
 * toasts. showToastWithGravity builds a custom toast view in code, a padded white-text card on a
 * rounded dark background. showDelayedToast posts that toast through the main looper, so it can be
 * requested from any thread. ContextUtils and getDimenPixelSize forward to the extension
 * functions, so both call forms share one implementation.
 */
package app.ui2

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.daltabex.payway.R

public fun Context.getDimenPixels(@DimenRes resId: Int): Int {
  // Converts a dimension resource to whole pixels for the current display density.
  return this.getResources().getDimensionPixelSize(resId)
}

public fun Context.getScreenWidth(): Int {
  return this.getResources().getDisplayMetrics().widthPixels
}

/**
 * Returns the same value as getScreenWidth: the width in pixels from the display metrics.
 */
public fun Context.getWindowWidth(): Int {
  return this.getResources().getDisplayMetrics().widthPixels
}

/** The screen width less the [marginRes] margin on each side. */
public fun Context.getScreenWidthWithMargin(@DimenRes marginRes: Int): Int {
  // For example, a 1080-pixel screen with a 16-pixel margin gives 1080 - 16 * 2 = 1048.
  return this.getScreenWidth() - this.getDimenPixels(marginRes) * 2
}

public fun Context.isAppInstalled(packageName: String): Boolean {
  return try {
    // Flags 0 asks for no extra package details, because only whether the lookup succeeds matters
    // here.
    this.getPackageManager().getPackageInfo(packageName, 0)
    true
  } catch (e: PackageManager.NameNotFoundException) {
    // Only a missing package counts as not installed; any other exception propagates to the
    // caller.
    false
  }
}

public fun Context.isTelegramInstalled(): Boolean {
  return this.isAppInstalled("org.telegram.messenger")
}

/** Starts [intent]; when no app can handle it, [onFailure] runs instead. */
public fun Context.startActivitySafely(intent: Intent, onFailure: () -> Unit): Unit {
  try {
    // Only ActivityNotFoundException is caught, so other launch failures still reach the caller.
    this.startActivity(intent)
  } catch (e: ActivityNotFoundException) {
    onFailure()
  }
}

public fun Context.getNotificationHelper(): NotificationManager {
  return this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

public fun Context.showToast(message: String?): Unit {
  // Uses the short duration, the default position and the system's toast style.
  Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Shows [message] with [iconRes] at its start (0 for none) on a dark rounded card. A null
 * [gravity] keeps the system's toast position.
 */
public fun showToastWithGravity(
  context: Context,
  @DrawableRes iconRes: Int,
  message: String?,
  duration: Int,
  gravity: Int?
): Unit {
  // The vertical padding is half the horizontal padding: 16dp on the sides and 8dp at the top and
  // bottom.
  val padding: Int = context.getDimenPixels(R.dimen.space_16dp)
  val card: TextView = TextView(context)
  card.setText(message)
  card.setTextColor(Color.WHITE)
  // An iconRes of 0 sets no drawable; otherwise the icon sits on the left side of the text.
  card.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
  card.setCompoundDrawablePadding(context.getDimenPixels(R.dimen.space_8dp))
  card.setPadding(padding, padding / 2, padding, padding / 2)
  val background: GradientDrawable = GradientDrawable()
  // Alpha 230 out of 255 makes the dark grey card slightly see-through.
  background.setColor(Color.argb(230, 33, 33, 33))
  background.setCornerRadius(context.getDimenPixels(R.dimen.space_8dp).toFloat())
  card.setBackground(background)
  // The toast is built on the application context, while the card uses the given context's
  // resources and theme.
  val toast: Toast = Toast(context.getApplicationContext())
  // Custom toast views are deprecated in newer Android versions, which is why the warning is
  // suppressed.
  @Suppress("DEPRECATION")
  toast.setView(card)
  toast.setDuration(duration)
  if (gravity != null) {
    // Both offsets are zero, so the toast sits right at the edge the gravity names.
    toast.setGravity(gravity, 0, 0)
  }
  toast.show()
}

/** Posts the toast on the main thread after [delayMillis]. */
public fun showDelayedToast(
  context: Context,
  @DrawableRes iconRes: Int,
  message: String?,
  delayMillis: Long
): Unit {
  // The handler is bound to the main looper, so the toast shows on the UI thread whatever thread
  // calls this; the context is held until the delay ends.
  Handler(Looper.getMainLooper()).postDelayed({
    showToastWithGravity(context, iconRes, message, Toast.LENGTH_SHORT, null)
  }, delayMillis)
}

/** The same checks for callers that name the class, as in ContextUtils.isTelegramInstalled(context). */
object ContextUtils {
  @JvmStatic
  fun isTelegramInstalled(context: Context): Boolean = context.isTelegramInstalled()
}

/** The same as getDimenPixels, under the name the list sheets call on a Context. */
public fun Context.getDimenPixelSize(@DimenRes resId: Int): Int {
  return getDimenPixels(resId)
}
