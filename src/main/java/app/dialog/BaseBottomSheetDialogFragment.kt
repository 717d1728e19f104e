/*
 * Provides the shared frame for bottom sheets: onCreateView inflates a common container, and
 * onViewCreated inflates the subclass layout from getLayoutId into its view stub and hands it to
 * bindContent. onCreateDialog sends the back key to onBackPressed and keeps the sheet's
 * BottomSheetBehavior. Because of that, the helpers that touch behavior or parentBinding work only
 * after the dialog and view exist. Arguments are built with setArgs, which also holds the handle
 * visibility. show re-shows an already added sheet instead of adding it again.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.events2.EventHub
import app.lifecycle.DestroyWatcher
import app.ui.binding.FormLayoutBinding
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ProgressBarView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import countdown2.InteractionAware
import countdown2.UserInteractionCallback
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), FragmentOnAttachListener {

    /**
     * Set in onCreateDialog; setDraggable, setFullHeight and resetBottomSheetState throw if called
     * before then.
     */
    lateinit var behavior: BottomSheetBehavior<FrameLayout>
    /**
     * Bound in onCreateView; setHandlerVisible and actionButton need it to be bound first.
     */
    lateinit var parentBinding: FormLayoutBinding
    /**
     * Created lazily by showProgress and reused afterwards.
     */
    var progressBar: ProgressBarView? = null
    private val viewModel: EventHub by inject()
    /**
     * Disposed in onDestroy; after that, RxJava disposes anything added to it at once.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Created enabled and never disabled here, so the key listener in onCreateDialog consumes
     * every back key.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@BaseBottomSheetDialogFragment.onBackPressed()
        }
    }

    /** Back closes a cancelable sheet unless canDismiss() says otherwise. */
    open fun onBackPressed() {
        // Dismisses only when canDismiss() is false and the sheet is cancelable. With the default
        // false and isCancelable true, back closes the sheet; a subclass returning true keeps it
        // open.
        if (canDismiss().not() && isCancelable) {
            dismiss()
        }
    }

    val actionButton: MaterialButton
        get() = parentBinding.button

    @CallSuper
    /** The sheet's theme; 0 keeps the default one. */
    open fun getThemeResId(): Int = 0

    /**
     * A subclass may override getTheme directly, as the announcement sheet does, and so bypass
     * getThemeResId.
     */
    override fun getTheme(): Int = getThemeResId().takeIf { it != 0 } ?: super.getTheme()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Registered with this fragment as lifecycle owner, so it is removed when the fragment is
        // destroyed.
        // (This AppCompat's dialogs have no OnBackPressedDispatcher: back keys reach the callback
        // through the dialog's key listener.)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK || !onBackPressedCallback.isEnabled) return@setOnKeyListener false
            // Acts once per press, on the release, and skips releases marked canceled. Down and up
            // both return true, so the dialog's own back-key cancel never runs and closing depends
            // on onBackPressed.
            if (event.action == KeyEvent.ACTION_UP && !event.isCanceled) onBackPressedCallback.handleOnBackPressed()
            true
        }
        // Kept for the helpers below; this is the first point where it exists.
        behavior = dialog.behavior
        val activity = requireActivity()
        val touchInterceptor = activity as? InteractionAware
        val window = dialog.window
        // When the activity implements InteractionAware, the window's existing callback is wrapped
        // in UserInteractionCallback together with that activity; otherwise the window is left as
        // it is.
        if (touchInterceptor != null && window != null && window.callback != null) {
            val callback = window.callback
            window.callback = UserInteractionCallback(callback, touchInterceptor)
        }
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // An added sheet is shown again through showDialog, because super.show would add the same
        // fragment a second time, which the FragmentManager rejects.
        if (isAdded) {
            showDialog()
        } else {
            super.show(manager, tag)
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun bindContent(view: View, savedInstanceState: Bundle?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the removal in onDetach, so this fragment listens for child attachments only
        // while it is attached.
        childFragmentManager.addFragmentOnAttachListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(this)
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The shared container; the subclass layout goes into its view stub in onViewCreated.
        val view = layoutInflater.inflate(R.layout.dialog_bottom_sheet, container, false)
        parentBinding = FormLayoutBinding.bind(view)
        arguments?.apply {
            // Restores the handle state saved by setHandlerVisible; when the key is absent, the
            // handle is hidden.
            setHandlerVisible(getBoolean(ARG_SHOW_HANDLER, false))
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        DestroyWatcher.onDestroyed(this, "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so parentBinding is ready; bindContent gets the inflated
        // subclass view before super.onViewCreated runs.
        with(parentBinding.viewStub) {
            layoutResource = getLayoutId()
            inflate().run {
                bindContent(this, savedInstanceState)
            }
        }
        super.onViewCreated(view, savedInstanceState)

    }

    fun resetBottomSheetState() = with(behavior) {
        // Only a hidden or collapsed sheet is changed; a sheet in any other state is left alone.
        if (state == BottomSheetBehavior.STATE_HIDDEN || state == BottomSheetBehavior.STATE_COLLAPSED) {
            peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** Shows the sheet under [tag]; an already added sheet is shown again. */
    fun showSheet(manager: FragmentManager, tag: String?) {
        show(manager, tag)
    }

    fun dismissSheet() {
        dismiss()
    }

    fun setDraggable(draggable: Boolean) {
        behavior.isDraggable = draggable
    }

    open fun setSheetCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    /** A full-height sheet is at least as tall as the screen and opens expanded. */
    fun setFullHeight(fullHeight: Boolean) {
        behavior.skipCollapsed = fullHeight
        // With false, the minimum height goes back to 0 and skipCollapsed is cleared, but the
        // current state is kept.
        parentBinding.root.minimumHeight = if (fullHeight) resources.displayMetrics.heightPixels else 0
        if (fullHeight) behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** Whether back presses and taps outside close the sheet. */
    var isDismissible: Boolean
        get() = isCancelable
        set(value) {
            isCancelable = value
        }

    /**
     * Default false; onBackPressed shows how true blocks dismissal by back.
     */
    open fun canDismiss(): Boolean {
        return false
    }

    /** Shows the sheet under tag, as show(manager, tag). */
    fun display(manager: FragmentManager, tag: String?) = show(manager, tag)

    /**
     * Applies the block to the existing arguments, or to a new Bundle when there are none, so
     * repeated calls add keys and a repeated key is overwritten. CustomContentArgs and
     * NotificationConfigArgs fit here as (Bundle) -> Unit.
     */
    fun setArgs(args: Bundle.() -> Unit) {
        if (this.arguments == null) {
            this.arguments = Bundle().apply(args)
        } else this.arguments?.apply {
            args.invoke(this)
        }
    }

    fun setHandlerVisible(visible: Boolean) {
        // Stored in the arguments so onCreateView restores it when the view is recreated.
        setArgs { putBoolean(ARG_SHOW_HANDLER, visible) }
        parentBinding.imgHandler.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun showDialog() {
        // Re-expands a hidden or collapsed sheet before showing it; when there is no dialog yet,
        // nothing is shown.
        resetBottomSheetState()
        dialog?.show()
    }

    fun hideProgressBar() {
        // Hides the view but keeps it for the next showProgress.
        progressBar?.hide()
    }

    fun showProgress() {
        // The loading view is added to the dialog's decor view only once. Without a dialog or
        // window, progressBar stays null and nothing shows; the next call tries again.
        if (this.progressBar == null) {
            val dialog: Dialog? = getDialog()
            val decorView: View? = dialog?.getWindow()?.getDecorView()
            val viewGroup = decorView as? ViewGroup
            if (viewGroup != null) {
                val v = View.inflate(viewGroup.getContext(), R.layout.view_content_loading, null)
                this.progressBar = v.findViewById(R.id.viewProgressBar)
                viewGroup.addView(v)
                // Raises the loading view above its siblings, which include the sheet content.
                v.bringToFront()
            }
        }
        this.progressBar?.show()
    }

    companion object {
        private const val ARG_SHOW_HANDLER: String = "ARG_SHOW_HANDLER"
    }
}
