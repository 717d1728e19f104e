package app.emptystate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ViewGenericEmptyBinding
import app.ui2.fadeIn
import app.ui2.hideWithFade
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.daltabex.payway.core.util.exception.WrappedException

class EmptyStateController(
    private val container: ViewGroup,
    disposable: CompositeDisposable,
    private val onRetry: (() -> Unit)?,
    private val onVisibilityChanged: ((Boolean) -> Unit)? = null

) {
    /**
     * Inflation and addView run on first access, so the view joins the container only when
     * showState is first called.
     */
    private val binding: ViewGenericEmptyBinding by lazy {
        ViewGenericEmptyBinding.inflate(LayoutInflater.from(container.context), container, false).also { binding ->
            container.addView(binding.root)
            binding.btnRetry.setOnClickListener { onRetry?.invoke() }
            // The action button only hides the container and does not notify the caller.
            binding.btnAction.setOnClickListener { hide() }
        }
    }
    private val visibilitySubject = PublishSubject.create<Boolean>()

    /**
     * The same controller under the names pages pass it by: [showLoading] is the action of the
     * retry button, [retry] gets the reported visibility.
     */
    constructor(
        errorViewContainer: ViewGroup,
        showLoading: (() -> Unit)?,
        retry: ((Boolean) -> Unit)?,
        lifecycleDisposable: CompositeDisposable,
    ) : this(errorViewContainer, lifecycleDisposable, showLoading, retry)

    init {
        // Subject values go through a 300 ms timed operator on the given scheduler before reaching the callback
        disposable.add(
            visibilitySubject
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { visible -> onVisibilityChanged?.invoke(visible) }
        )
    }

    fun hide() = container.hideWithFade(false)

    /** Reports visible to onVisibilityChanged, through the same 300 ms debounce. */
    fun publishVisibility(visible: Boolean) = visibilitySubject.onNext(visible)

    /**
     * Reports visible to the visibility callback (after the debounce); false also hides the state
     * view.
     */
    fun toggleStateView(visible: Boolean) {
        visibilitySubject.onNext(visible)
        if (!visible) hide()
    }

    /**
     * Reports loadingState to the visibility callback; with retry the retry action runs as well.
     */
    fun show(loadingState: Boolean, retry: Boolean) {
        visibilitySubject.onNext(loadingState)
        if (retry) onRetry?.invoke()
    }

    /**
     * Ends the loading state; with showView the error takes over the state view (no connection
     * for a network failure, otherwise the unknown error with the error code).
     */
    fun error(e: WrappedException, showView: Boolean) {
        visibilitySubject.onNext(false)
        if (showView) {
            if (e.isNetworkError) showState(ErrorType.NO_CONNECTION, null)
            else showState(ErrorType.UNKNOWN_ERROR, e.status.errorCodeDisplay())
        }
    }

    /** Shows state with an optional detail line, as showState does. */
    fun show(state: EmptyState, detail: String?) = showState(state, detail)

    fun showState(state: EmptyState, detail: String?) {
        with(binding) {
            // A resource id of 0 clears the image instead of calling setImageResource with an
            // invalid id.
            if (state.imageRes == 0) imageView.setImageDrawable(null)
            else imageView.setImageResource(state.imageRes)
            txtTitle.text = if (state.titleRes == 0) "" else root.context.getString(state.titleRes)
            txtDescription.text = if (state.descriptionRes != 0) root.context.getString(state.descriptionRes) else ""

            // Error states show only the retry button and hide the description.
            val isError = state is ErrorType
            if (isError) {
                txtDescription.hideWithFade(false)
                btnAction.hideWithFade(false)
                btnRetry.fadeIn()
            } else if (state.buttonTextRes != null) {
                txtDescription.fadeIn()
                btnAction.fadeIn()
                btnRetry.hideWithFade(false)
                // A let is needed because an interface property cannot be smart-cast after the
                // null check.
                state.buttonTextRes?.let { btnAction.text = root.context.getString(it) }
            } else {
                txtDescription.fadeIn()
                btnAction.hideWithFade(false)
                btnRetry.hideWithFade(false)
            }

            // The detail is appended after a newline. It stays hidden for error states, since
            // their description view is faded out.
            detail?.let { txtDescription.text = "${txtDescription.text}\n$it" }
        }
        // The container fades in last, after all child views are set.
        container.fadeIn()
    }
}
