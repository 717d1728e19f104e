/*
 * Shows a bottom sheet that explains a business's verification status, picking the title, icon and
 * description from the boolean "ARG_IS_VERIFIED" argument. bindContent looks up the required views
 * and wraps them in a NestedButtonBinding, then fills them in. Only the unverified case fades in
 * the extra description group and makes the button notify dismissListener and then dismiss the
 * sheet. onDestroy clears the listener so the fragment no longer holds it after it is destroyed.
 */
package app.cashback.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import app.dialog.BaseBottomSheetDialogFragment
import app.ui.binding.NestedButtonBinding
import app.ui2.fadeIn
import app.ui2.setCompoundDrawablesOrZero
import com.daltabex.payway.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class VerifiedBusinessInfoSheet : BaseBottomSheetDialogFragment() {
    /**
     * Assigned in bindContent; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NestedButtonBinding
    @JvmField
    var dismissListener: DismissListener? = null

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.dialog_bottom_sheet_verified_business_info

    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        // Each lookup throws a NullPointerException naming the resource if the id is absent, so a
        // layout that doesn't match fails here at bind time instead of later.
        val button = view.requireChildView<Button>(R.id.btnGetVerifiedBadge)
        val group = view.requireChildView<Group>(R.id.groupExtraDesc)
        val textOne = view.requireChildView<AppCompatTextView>(R.id.txtDesc1)
        // These views are only required to exist in the layout
        view.requireChildView<AppCompatTextView>(R.id.txtDesc2)
        view.requireChildView<CheckBox>(R.id.txtPoint1)
        view.requireChildView<CheckBox>(R.id.txtPoint2)
        view.requireChildView<CheckBox>(R.id.txtPoint3)
        view.requireChildView<CheckBox>(R.id.txtPoint4)
        view.requireChildView<CheckBox>(R.id.txtPoint5)
        val textTwo = view.requireChildView<AppCompatTextView>(R.id.txtTitle)
        // The layout root must be a NestedScrollView, or this cast throws ClassCastException.
        binding = NestedButtonBinding(view as NestedScrollView, button, group, textOne, textTwo)
        setDraggable(true)
        binding.apply {
            // Bundle.getBoolean returns false for a missing key, so a sheet opened without this
            // flag shows the unverified content.
            val isVerified = requireArguments().getBoolean("ARG_IS_VERIFIED")
            this.textOne.apply {
                if (isVerified) {
                    textTwo.text = getString(R.string.title_verified_business)
                    textTwo.setCompoundDrawablesOrZero(
                        leftRes = R.drawable.ic_verified_biz_info
                    )
                    text = getString(R.string.verified_business_info_desc)
                } else {
                    textTwo.text = getString(R.string.title_unverified_business)
                    textTwo.setCompoundDrawablesOrZero(
                        leftRes = R.drawable.ic_unverified_biz_info
                    )
                    text = getString(R.string.unverified_business_info_desc)
                    // The extra description group is revealed only for unverified businesses.
                    group.fadeIn()
                    // Only the unverified branch sets a click listener, so in the verified case
                    // this method leaves the button without one.
                    button.setOnClickListener {
                        dismissListener?.onDismiss()
                        dismiss()
                    }
                }
            }
        }
        // Set after the content is filled in, so the sheet opens fully expanded.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * findViewById returns null for an id that is not in the hierarchy, and that null is turned
     * into an exception whose message uses the id's resource name.
     */
    @Throws(NullPointerException::class)
    private fun <T : View> View.requireChildView(@IdRes id: Int): T =
        this.findViewById(id) ?: throw NullPointerException("Missing required view with ID: "
                + resources.getResourceName(id))

    override fun onDestroy() {
        super.onDestroy()
        dismissListener = null
    }

    fun interface DismissListener {
        fun onDismiss()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
