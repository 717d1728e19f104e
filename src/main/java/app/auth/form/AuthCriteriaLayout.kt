/*
 * Builds a form from an inflated layout with two text inputs and three icon-and-text criteria
 * rows, and animates it between two ConstraintSet states. The binding is created once from the
 * inflated view. Init then snapshots a start and an end constraint set and builds the transition
 * set used to animate into each. Callers switch states with applyStartState and applyEndState, and
 * recolor rows with updateValidationItem.
 */
package app.auth.form

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds as BoundsTransition
import androidx.transition.Fade as FadeTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet as ViewTransitionSet
import app.ui.binding.IconTextRowBinding
import app.ui.binding.MultiInputBinding
import app.ui2.getThemeColor
import app.ui2.setCompoundDrawablesOrZero
import views.ViewFinder
import com.daltabex.payway.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

abstract class AuthCriteriaLayout(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    /**
     * Filled from the inflating getter below. Each read of viewBinding inflates and adds another
     * copy of the layout, so it is read only here.
     */
    val binding: MultiInputBinding = viewBinding

    /**
     * Decides in updateConstraints whether the end state shows secondLayout or hides it; init only
     * ever sees its initial value of true.
     */
    var confirmAuthenticationEnabled = true

    lateinit var constraintStart: ConstraintSet
    lateinit var constraintEnd: ConstraintSet

    lateinit var formTransitionStart: ViewTransitionSet

    lateinit var formTransitionEnd: ViewTransitionSet

    /**
     * The transition sets are built once here and never rebuilt, so they always follow the flag
     * value at construction, which is true.
     */
    init {
        updateConstraints()

        formTransitionStart = ViewTransitionSet().apply {
            // Fade mode 2 is Fade.OUT, which animates only disappearing views, and mode 1 below is
            // Fade.IN, which animates only appearing ones. The 300 ms duration and the
            // interpolator are set only in this branch.
            if (confirmAuthenticationEnabled) {
                addTarget(binding.secondLayout)
                setDuration(300L)
                setInterpolator(AccelerateDecelerateInterpolator())
                addTransition(FadeTransition(2))
            }
            addTarget(binding.firstSection.rootView)
            addTransition(FadeTransition(1))
            addTarget(binding.secondSection.rootView)
            addTransition(FadeTransition(1))
            addTarget(binding.thirdSection.rootView)
            addTransition(FadeTransition(1))
        }

        // Only secondLayout's bounds change is animated on the way to the end state; with the flag
        // off, this set holds no transitions.
        formTransitionEnd = ViewTransitionSet().apply {
            if (confirmAuthenticationEnabled) {
                addTarget(binding.secondLayout)
                setInterpolator(AccelerateDecelerateInterpolator())
                addTransition(BoundsTransition())
            }
        }
    }

    /**
     * Inflates the layout into this view, then looks up each required child in turn, keeping the
     * current ID in id so the exception names the first one missing. For example, if
     * validation2Text is absent, the throw reports R.id.validation2Text.
     */
    private val viewBinding: MultiInputBinding
        get() {
            val view = LayoutInflater.from(context).inflate(
                R.layout.view_text_input_with_criteria,
                this,
                false
            )
            // Inflating with attachToRoot false returns the layout's own root, which is then added
            // here by hand.
            addView(view)

            var id = R.id.edtAuthentication
            if (ViewFinder.findChildViewById<TextInputEditText>(view, id) != null) {
                id = R.id.edtConfirmAuthentication
                if (ViewFinder.findChildViewById<TextInputEditText>(view, id) != null) {
                    id = R.id.textInputAuthentication
                    val textInputAuthentication = ViewFinder.findChildViewById<TextInputLayout>(view, id)
                    if (textInputAuthentication != null) {
                        id = R.id.textInputConfirmAuthentication
                        val textInputConfirmAuthentication =
                            ViewFinder.findChildViewById<TextInputLayout>(view, id)
                        if (textInputConfirmAuthentication != null) {
                            id = R.id.validation1Text
                            val validation1Text = ViewFinder.findChildViewById<View>(view, id)
                            if (validation1Text != null) {
                                val bind1 = IconTextRowBinding.bind(validation1Text)
                                id = R.id.validation2Text
                                val validation2Text = ViewFinder.findChildViewById<View>(view, id)
                                if (validation2Text != null) {
                                    val bind2 = IconTextRowBinding.bind(validation2Text)
                                    id = R.id.validation3Text
                                    val validation3Text = ViewFinder.findChildViewById<View>(view, id)
                                    if (validation3Text != null) {
                                        return MultiInputBinding(
                                            view as ConstraintLayout,
                                            textInputAuthentication,
                                            textInputConfirmAuthentication,
                                            bind1,
                                            bind2,
                                            IconTextRowBinding.bind(validation3Text)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id holds the first view that could not be found
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }


    /**
     * Changes only the flag: the end constraint set keeps its old secondLayout handling until
     * updateConstraints runs, unlike setEnableConfirmCriteria.
     */
    fun setConfirmAuthenticationEnable(enable: Boolean) {
        this.confirmAuthenticationEnabled = enable
    }

    fun setEnableConfirmCriteria(enable: Boolean) {
        this.confirmAuthenticationEnabled = enable
        updateConstraints()
    }

    /**
     * Both sets clone the root's constraints as they are at call time, so calling this while the
     * end state is applied makes constraintStart a copy of the end layout.
     */
    fun updateConstraints() {
        constraintStart = ConstraintSet().apply {
            clone(binding.rootView)
        }
        // End state hides the three criteria rows
        constraintEnd = ConstraintSet().apply {
            clone(binding.rootView)
            setVisibility(binding.firstSection.rootView.id, View.GONE)
            setVisibility(binding.secondSection.rootView.id, View.GONE)
            setVisibility(binding.thirdSection.rootView.id, View.GONE)
            // secondLayout's top is pinned to firstLayout's bottom, so it sits directly under
            // firstLayout once the three rows are gone.
            if (confirmAuthenticationEnabled) {
                setVisibility(binding.secondLayout.id, View.VISIBLE)
                connect(binding.secondLayout.id, ConstraintSet.TOP, binding.firstLayout.id, ConstraintSet.BOTTOM)
            } else {
                setVisibility(binding.secondLayout.id, View.GONE)
            }
        }
    }

    fun applyStartState() {
        // The delayed transition has to begin before applyTo so that the constraint change is
        // captured and animated; in the other order it would apply instantly.
        TransitionManager.beginDelayedTransition(binding.rootView, formTransitionStart)
        constraintStart.applyTo(binding.rootView)
    }

    fun applyEndState() {
        TransitionManager.beginDelayedTransition(binding.rootView, formTransitionEnd)
        constraintEnd.applyTo(binding.rootView)
    }

    /**
     * A checked row gets colorPrimary and ic_check_primary, an unchecked row silver_chalice and
     * ic_check. The text and the icon view share the color.
     */
    fun updateValidationItem(item: IconTextRowBinding, checked: Boolean) {
        val color: Int
        val icDrawable: Int
        if (checked) {
            color = ContextCompat.getColor(context, R.color.colorPrimary)
            icDrawable = R.drawable.ic_check_primary
        } else {
            color = ContextCompat.getColor(context, R.color.silver_chalice)
            icDrawable = R.drawable.ic_check
        }
        item.textView.setTextColor(color)
        item.iconStart.setTextColor(color)
        item.iconStart.setCompoundDrawablesOrZero(leftRes = icDrawable)
    }

    companion object {
        @JvmStatic
        fun configureInputLayout(layout: TextInputLayout) {
            // Caps input at 32 characters; setFilters replaces any filters the edit text already
            // had.
            val filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(32)
            )
            layout.endIconMode = TextInputLayout.END_ICON_NONE
            layout.endIconMode = TextInputLayout.END_ICON_CUSTOM
            layout.setEndIconTintList(
                ColorStateList.valueOf(
                    layout.getThemeColor(R.color.colorPrimary)
                )
            )
            layout.setStartIconDrawable(R.drawable.ic_username)
            layout.editText?.also {
                it.setFilters(filters)
                it.inputType = InputType.TYPE_CLASS_TEXT
            }
        }

        /**
         * True only for non-empty text without a space character: "abc" passes, while "" and "a b"
         * fail.
         */
        @JvmStatic
        fun isValidInput(text: String): Boolean = !text.contains(" ") && text.isNotEmpty()
    }
}
