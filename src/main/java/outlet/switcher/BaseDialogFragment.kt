/*
 * Base DialogFragment with overridable hooks for a layout id, a theme id, back presses and sensor
 * callbacks. onCreateDialog wraps the window callback for an InteractionAware activity, and
 * onCreateView inflates the hooked layout. onViewCreated starts a FlippableSensorAccelerometer
 * when the arguments ask for it. onResume installs this class as the dialog's key listener, so
 * back-key releases reach handleBackPress. Between onAttach and onDetach the fragment is
 * registered on its child FragmentManager, and its CompositeDisposable is disposed in onDestroy.
 */
package outlet.switcher

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.events2.EventHub
import com.daltabex.payway.util.FlippableSensorAccelerometer
import countdown2.InteractionAware
import countdown2.UserInteractionCallback
import app.lifecycle.DestroyWatcher
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.getKoin

open class BaseDialogFragment : DialogFragment(),
    FragmentOnAttachListener,
    DialogInterface.OnKeyListener {

    /**
     * Resolved from the Koin container on first access; the synchronized lazy gives concurrent
     * first reads one instance.
     */
    private val eventHub: EventHub by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EventHub>()
    }
    /**
     * Disposed in onDestroy; if nothing touched it earlier, that call creates it only to dispose
     * it.
     */
    private val presenter by lazy { CompositeDisposable() }

    /**
     * -1 means no layout, and onCreateView then falls back to the DialogFragment default.
     */
    open fun getLayoutId(): Int = -1

    /** The dialog's theme; 0 keeps the default one. */
    open fun getThemeResId(): Int = 0

    /**
     * Example: getThemeResId() returns 0, so takeIf yields null and the DialogFragment theme is
     * used.
     */
    override fun getTheme(): Int = getThemeResId().takeIf { it != 0 } ?: super.getTheme()

    /** Whether back presses and taps outside close the dialog. */
    var isDismissible: Boolean = true
        set(value) {
            field = value
            isCancelable = value
            // dialog is null until onCreateDialog runs, so before that only isCancelable is
            // stored.
            dialog?.setCanceledOnTouchOutside(value)
        }

    /**
     * Returning true consumes the back release and the dialog stays; false lets the dialog's own
     * back handling run.
     */
    open fun handleBackPress(): Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        wrapWindowCallback(dialog)
        return dialog
    }

    // Skips showing when a fragment with the same tag is already added
    final override fun show(manager: FragmentManager, tag: String?) {
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        }
    }

    open fun onFlipStateChanged(isFlipped: Boolean) {}

    open fun onRollAngleChanged(roll: Float) {}

    open fun onPitchAngleChanged(pitch: Float) {}

    // Wraps the dialog window callback so an InteractionAware activity sees the dialog's events
    open fun wrapWindowCallback(dialog: Dialog) {
        val activity = requireActivity()
        val interactionAware = activity as? InteractionAware
        val window = dialog.window
        // When the activity is not InteractionAware, or the window or its callback is missing,
        // nothing is wrapped.
        if (interactionAware != null && window != null && window.callback != null) {
            val callback = window.callback
            window.callback = UserInteractionCallback(callback, interactionAware)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the removal in onDetach, so the child manager does not keep this fragment as
        // a listener after detach.
        childFragmentManager.addFragmentOnAttachListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (getLayoutId() == -1) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            inflater.inflate(getLayoutId(), container, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dispose()
        DestroyWatcher.onDestroyed(this, "")
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(this)
    }

    // Back key released
    final override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Down events and other keys return false, which leaves them to the dialog's default
        // handling.
        return if (event.getAction() == 1 && keyCode == 4) {
            handleBackPress()
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog exists by onResume; setOnKeyListener replaces the listener set on any earlier
        // resume.
        dialog?.setOnKeyListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a missing key counts as false.
        if (arguments?.getBoolean("is_screen_flippable", false) == true) {
            FlippableSensorAccelerometer(this) { _, isFlipped -> onFlipStateChanged(isFlipped) }
        }
    }

    /**
     * Receives child fragments attaching through the listener registered in onAttach; it does
     * nothing here.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
    }

    companion object {
        val DEFAULT_FLAG = 0
    }
}
