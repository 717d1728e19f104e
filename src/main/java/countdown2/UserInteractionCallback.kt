/*
 * Wraps a window's existing Window.Callback and forwards every callback to it unchanged. Only
 * touch-down events are also reported to an InteractionAware listener. Key, trackball,
 * generic-motion and accessibility events pass straight through without notifying it. Because each
 * call returns the delegate's result, the window handles events exactly as it would without the
 * wrapper.
 */
package countdown2

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

/**
 * The delegate must be the callback the window used before, or the window stops receiving its
 * normal event handling.
 */
class UserInteractionCallback(
    @JvmField val delegate: Window.Callback,
    @JvmField val interactionListener: InteractionAware
) : Window.Callback {

    /**
     * Key input is deliberately not reported, so it never counts as interaction here.
     */
    override fun dispatchKeyEvent(event: KeyEvent?) = delegate.dispatchKeyEvent(event)
    override fun dispatchKeyShortcutEvent(event: KeyEvent?) = delegate.dispatchKeyShortcutEvent(event)
    override fun dispatchTrackballEvent(event: MotionEvent?) = delegate.dispatchTrackballEvent(event)
    override fun dispatchGenericMotionEvent(event: MotionEvent?) = delegate.dispatchGenericMotionEvent(event)
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?) = delegate.dispatchPopulateAccessibilityEvent(event)
    override fun onCreatePanelView(featureId: Int) = delegate.onCreatePanelView(featureId)
    override fun onCreatePanelMenu(featureId: Int, menu: Menu) = delegate.onCreatePanelMenu(featureId, menu)
    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu) = delegate.onPreparePanel(featureId, view, menu)
    override fun onMenuOpened(featureId: Int, menu: Menu) = delegate.onMenuOpened(featureId, menu)
    override fun onMenuItemSelected(featureId: Int, item: MenuItem) = delegate.onMenuItemSelected(featureId, item)
    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) = delegate.onWindowAttributesChanged(attrs)
    override fun onContentChanged() = delegate.onContentChanged()
    override fun onWindowFocusChanged(hasFocus: Boolean) = delegate.onWindowFocusChanged(hasFocus)
    override fun onAttachedToWindow() = delegate.onAttachedToWindow()
    override fun onDetachedFromWindow() = delegate.onDetachedFromWindow()
    override fun onPanelClosed(featureId: Int, menu: Menu) = delegate.onPanelClosed(featureId, menu)
    /**
     * Both search overloads are forwarded so that either entry point keeps the delegate's
     * behaviour.
     */
    override fun onSearchRequested(): Boolean = delegate.onSearchRequested()
    override fun onSearchRequested(searchEvent: SearchEvent?): Boolean = delegate.onSearchRequested(searchEvent)
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?) = delegate.onWindowStartingActionMode(callback)
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int) = delegate.onWindowStartingActionMode(callback, type)
    override fun onActionModeStarted(mode: ActionMode?) = delegate.onActionModeStarted(mode)
    override fun onActionModeFinished(mode: ActionMode?) = delegate.onActionModeFinished(mode)

    /**
     * Only ACTION_DOWN notifies the listener, so a down-move-up gesture counts as one interaction.
     * The listener runs before the delegate, so it is told even when the delegate does not consume
     * the event.
     */
    final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) interactionListener.onUserInteraction()
        // Returning the delegate's result keeps touch consumption unchanged.
        return delegate.dispatchTouchEvent(event)
    }
}
