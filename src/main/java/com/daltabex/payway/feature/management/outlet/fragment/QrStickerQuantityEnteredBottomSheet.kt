/*
 * Wraps a bottom sheet holding one numeric field for entering a QR sticker quantity, bounded in
 * the hint by maxQuantity. createBinding inflates the form and binds its button, field and input
 * layout. init then limits input to digits and to as many characters as maxQuantity has, and wires
 * the text watcher, the done button and the keyboard action. expandSheet focuses the field and
 * raises the keyboard, and getQuantity reads the entered number back.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.cashback.ui3.QrStickerQuantityAction
import app.cashback.ui3.QrStickerQuantityWatcher
import app.cashback.ui3.StickerClickAction
import app.cashier.ui.getTrimmedLayoutText
import app.cashier.ui.setEditorActionCallback
import app.payway.model.QrSticker
import app.scanner.ClickActionListener
import app.ui.binding.SimpleFormBinding
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import listeners.PositionCallback

class QrStickerQuantityEnteredBottomSheet(
	view: CoordinatorLayout,
	fragment: Fragment,
	someMaxQuantity: Int,
	@JvmField val onQuantityEntered: PositionCallback<QrSticker>
) : BaseBottomSheetWrapper<SimpleFormBinding>(view, fragment.lifecycle){

	/**
	 * Upper bound shown in the hint; its digit count also sets the field's length limit.
	 */
	val maxQuantity = someMaxQuantity

	/**
	 * Sticker the quantity is being entered for; it stays null until assigned.
	 */
	@JvmField var qrSticker: QrSticker? = null

	init {

		val clickWatcher = QrStickerQuantityWatcher(this, QrStickerQuantityAction(this))

		with(viewBinding) {
			inputLayout.hint = context.getString(R.string.hint_qr_sticker_quantity, maxQuantity)
			// The length limit equals the digit count of maxQuantity. For example, 500 allows
			// three digits, so values up to 999 pass this filter.
			val maxDigits = maxQuantity.toString().length
			val filters = Array(1) { InputFilter.LengthFilter(maxDigits) }
			with(inputField) {
				this.filters = filters
				// Accepted characters come from the number_digits string resource.
				keyListener = DigitsKeyListener.getInstance(
					this@QrStickerQuantityEnteredBottomSheet.context.getString(R.string.number_digits))
				addTextChangedListener(clickWatcher)
			}
			actionButton.setOnClickListener(ClickActionListener(19, this@QrStickerQuantityEnteredBottomSheet))
			inputLayout.setEditorActionCallback(StickerClickAction(this@QrStickerQuantityEnteredBottomSheet))
		}
	}

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup
	): SimpleFormBinding {
		// Inflates straight into the container, then finds each required view in order. missingId
		// tracks which lookup failed, for the exception message.
		inflater.inflate(R.layout.dialog_qr_sticker_quantity_entered, container)
		var missingId = R.id.btnDone
		val actionButton = ViewBindings.findChildViewById<Button>(container, R.id.btnDone)
		if (actionButton != null) {
			missingId = R.id.edtStickerQty
			val inputField = ViewBindings.findChildViewById<TextInputEditText>(container, R.id.edtStickerQty)
			if (inputField != null) {
				missingId = R.id.textInputStickerQty
				val inputLayout = ViewBindings.findChildViewById<TextInputLayout>(container, R.id.textInputStickerQty)
				if (inputLayout != null) {
					return SimpleFormBinding(
						container as NestedScrollView,
						actionButton,
						inputField,
						inputLayout
					)
				}
			}
		}
		val resourceName = container.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun expandSheet() {
		super.expandSheet()
		with(viewBinding.inputField) {
			requestFocus()
			// Places the cursor after any existing text.
			setSelection(length())
			// The soft keyboard is requested 300 ms after focusing, through the field's own
			// message queue.
			postDelayed({
				(context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
					.showSoftInput(this, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
			}, 300)
		}
	}

	/** Closes the sheet after a quantity was entered (collapsed, its closed state). */
	fun dismiss() = collapseSheet()

	/**
	 * Returns 0 when the trimmed text is blank. Otherwise it parses the text, relying on the digit
	 * key listener and length limit set in init to keep it parsable.
	 */
	fun getQuantity(): Int {
		val editable = viewBinding.inputLayout.getTrimmedLayoutText()
		return if (editable.isNotBlank()) editable.toInt() else 0
	}
}
