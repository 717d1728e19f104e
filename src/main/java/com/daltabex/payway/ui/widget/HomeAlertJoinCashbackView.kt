/*
 * Shows a home-screen cashback banner for one business. It picks a join prompt or a
 * declined-cashback prompt from a status code and two checks on a lazily injected preference
 * object. The layout is inflated once into binding at construction, and bindState then fills the
 * text, background and click handlers, or hides the banner. The public listener field, which the
 * Listener overload of setOnClickListener fills, and the two setBusinessShown methods, which write
 * a business id into the same preference object, are separate entry points that bindState does not
 * call.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import cashback.CashbackStatus
import com.daltabex.payway.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.IconButtonBinding
import bindingext.getStringFromBinding
import app.cashier.ui.CashbackAlertClickListener
import app.cashier.ui.JoinCashbackClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.preferences.ContentView
import app.ui2.hideWithFade
import app.ui2.slideUpIfHidden

class HomeAlertJoinCashbackView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), KoinComponent {

    /**
     * Initialized from the viewBinding getter, which has no backing field and inflates and
     * attaches a fresh layout on every read, so this single read keeps exactly one copy of the
     * layout in the view. Reading it before viewBinding's declaration works because a getter-only
     * property needs no initialization.
     */
    private val binding: IconButtonBinding = viewBinding
    /**
     * Resolved through Koin on the first read of value, under a lock so concurrent first reads get
     * the same instance; bindState and both setBusinessShown methods read this one object.
     */
    private val preferenceLazy = inject<ContentView>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    @JvmField var listener: Listener? = null

    /**
     * Looks up the four children in order and sets missingId before each lookup, so the exception
     * names the first absent one. For example, if btnJoinNow and imgCashback exist but imgClose
     * does not, the message names imgClose's resource. imgCashback is checked for presence but not
     * kept in the binding.
     */
    private val viewBinding: IconButtonBinding
        get() {
            val viewRoot = LayoutInflater.from(context).inflate(R.layout.view_home_alert_join_cashback, this, false)
            addView(viewRoot)
            var missingId = R.id.btnJoinNow
            val button = ViewBindings.findChildViewById<MaterialButton>(viewRoot, R.id.btnJoinNow)
            if (button != null) {
                missingId = R.id.imgCashback
                if (ViewBindings.findChildViewById<ImageView>(viewRoot, R.id.imgCashback) != null) {
                    missingId = R.id.imgClose
                    val closeIcon = ViewBindings.findChildViewById<AppCompatImageView>(viewRoot, R.id.imgClose)
                    if (closeIcon != null) {
                        missingId = R.id.txtAlert
                        val alertText = ViewBindings.findChildViewById<MaterialTextView>(viewRoot, R.id.txtAlert)
                        if (alertText != null) {
                            return IconButtonBinding(viewRoot as ConstraintLayout, button, closeIcon, alertText)
                        }
                    }
                }
            }
            val resourceName = viewRoot.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    /**
     * Branches are tested top to bottom, so visible = false hides the banner whatever the state.
     * With visible = true and state equal to CashbackStatus.NONE.value, the join prompt shows only
     * if isValid(businessId) is false; with CashbackStatus.REJECTED.value, it needs
     * hasPermission(businessId) to be false. Any other combination, including NONE with isValid
     * true, hides the banner without animation.
     */
    fun bindState(visible: Boolean, businessId: String, state: Int): Unit = with(binding) {
        when {
            !visible -> {
                hideWithFade(animate = false)
            }
            state == CashbackStatus.NONE.value && !preferenceLazy.value.isValid(businessId) -> {
                textView.text = getStringFromBinding(R.string.title_home_alert_join_cashback)
                val actionText = getStringFromBinding(R.string.action_join_now)

                button.text = actionText
                root.background = ContextCompat.getDrawable(context, R.drawable.bg_home_alert_join_cashback)

                slideUpIfHidden(forceSlide = false)

                // Both handlers in this branch get 1 as their last argument, while the rejected
                // branch passes 0. Each show replaces the handlers from an earlier bind, but the
                // hide branches leave earlier handlers in place.
                button.setOnClickListener(JoinCashbackClickListener(this@HomeAlertJoinCashbackView, businessId, 1))

                val listener = CashbackAlertClickListener(this@HomeAlertJoinCashbackView, businessId, 1)
                binding.icon.setOnClickListener(listener)
                Unit
            }
            state == CashbackStatus.REJECTED.value && !preferenceLazy.value.hasPermission(businessId) -> {
                textView.text = getStringFromBinding(R.string.label_your_cashback_is_decline)
                val actionText = getStringFromBinding(R.string.action_review_now)

                button.text = actionText
                // Unlike the join branch, which sets a drawable, this replaces the root background
                // with a plain color.
                root.setBackgroundColor(ContextCompat.getColor(context, R.color.burnt_sienna))

                slideUpIfHidden(forceSlide = false)

                button.setOnClickListener(JoinCashbackClickListener(this@HomeAlertJoinCashbackView, businessId, 0))

                val listener = CashbackAlertClickListener(this@HomeAlertJoinCashbackView, businessId, 0)
                binding.icon.setOnClickListener(listener)
                Unit
            }
            else -> {
                hideWithFade(animate = false)
            }
        }
    }

    fun setOnClickListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Goes through setDescription on the shared preference object, resolving the lazy injection if
     * bindState has not done so yet.
     */
    fun setBusinessShownHomeDeclineCashback(businessId: String) {
        preferenceLazy.value.setDescription(businessId)
    }

    fun setBusinessShownHomeJoinCashback(businessId: String) {
        preferenceLazy.value.setUrl(businessId)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Callbacks for the banner's four actions, each taking a business id.
     */
    interface Listener {
        fun onDetailsClicked(businessId: String)

        fun onCloseClicked(businessId: String)

        fun onJoinNowClicked(businessId: String)

        fun onReviewNowClicked(businessId: String)
    }
}
