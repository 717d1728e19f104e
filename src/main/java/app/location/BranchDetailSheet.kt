/*
 * Inflates the branch detail layout into the given CoordinatorLayout, looks up its required child
 * views one at a time, and sets up the bottom sheet behavior. Before each lookup, the id being
 * checked is stored in missingId. If any view is absent, the constructor throws and names that id.
 * Once the views are bound, the sheet gets a zero peek height and can be hidden. collapse only
 * acts on an expanded or half-expanded sheet.
 */
package app.location

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.ButtonLayoutBinding
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class BranchDetailSheet(parent: CoordinatorLayout) {
    val binding: ButtonLayoutBinding
    lateinit var behavior: BottomSheetBehavior<ShapeableConstraintLayout>

    init {
        // Passing parent as the root attaches the inflated layout to it, so the lookups below
        // search inside parent.
        LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_branch_detail, parent)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.bottomSheet
        var views: ButtonLayoutBinding? = null
        val bottomSheet = ViewBindings.findChildViewById<View>(parent, R.id.bottomSheet) as ShapeableConstraintLayout?
        if (bottomSheet != null) {
            missingId = R.id.btnConfirm
            val btnConfirm = ViewBindings.findChildViewById<View>(parent, R.id.btnConfirm) as Button?
            if (btnConfirm != null) {
                missingId = R.id.imgBranch
                val imgBranch = ViewBindings.findChildViewById<View>(parent, R.id.imgBranch) as ShapeableImageView?
                if (imgBranch != null) {
                    missingId = R.id.imgHandler
                    // imgHandler must exist, but it is not passed to the binding.
                    if (ViewBindings.findChildViewById<View>(parent, R.id.imgHandler) as AppCompatImageView? != null) {
                        missingId = R.id.txtAddress
                        val txtAddress = ViewBindings.findChildViewById<View>(parent, R.id.txtAddress) as AutoHideTextView?
                        if (txtAddress != null) {
                            missingId = R.id.txtName
                            val txtName = ViewBindings.findChildViewById<View>(parent, R.id.txtName) as MaterialTextView?
                            if (txtName != null) {
                                views = ButtonLayoutBinding(parent, bottomSheet, btnConfirm, imgBranch, txtAddress, txtName)
                            }
                        }
                    }
                }
            }
        }
        // views stays null unless every lookup succeeded; if txtAddress is missing, for example,
        // missingId holds R.id.txtAddress when the exception is built.
        binding = views ?: throw NullPointerException(
            "Missing required view with ID: " + parent.resources.getResourceName(missingId)
        )
        val sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        // A peek height of 0, together with isHideable, means a collapsed sheet shows none of its
        // content.
        sheetBehavior.peekHeight = 0
        sheetBehavior.isHideable = true
        behavior = sheetBehavior
        binding.btnConfirm.setText(R.string.action_confirm_pick_up)
    }

    fun collapse() {
        // Hidden, collapsed, dragging and settling states are left unchanged.
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED ||
            behavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED
        ) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
