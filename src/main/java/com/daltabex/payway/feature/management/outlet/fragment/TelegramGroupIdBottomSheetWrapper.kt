/*
 * Wraps a bottom sheet for linking or editing a Telegram group id. createBinding binds the submit
 * button, input layout, input field and guide text. init stretches the content to full width,
 * starts the sheet hidden with no peek height, and wires the text watcher and click handlers. bind
 * fills the title, button text and field, then expands the sheet. onStateChanged reports to
 * onExpandedChanged whether the sheet is out of view.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.cashback.ui3.BottomSheetFullWidthLayout
import app.cashback.ui3.TelegramGroupIdProvider
import app.cashback.ui3.TelegramGroupIdTextWatcher
import app.scanner.ClickActionListener
import app.ui.ClickDispatcher
import app.ui.binding.TextInputPanelBinding
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class TelegramGroupIdBottomSheetWrapper(
	view: CoordinatorLayout,
	sheetLifecycle: Lifecycle,
	listener: (String) -> Unit,
	expanded: (Boolean) -> Unit
) : BaseBottomSheetWrapper<TextInputPanelBinding>(view, sheetLifecycle) {

	/**
	 * Submit callback, exposed as a plain field for Java callers.
	 */
	@JvmField
	val onSubmit = listener
	private val onExpandedChanged = expanded

	/**
	 * Id as shown in the field, with hyphens already removed by bind.
	 */
	var telegramId: String? = null
	/**
	 * Guide text, set only by bind; reading it before bind throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var telegramUserGuide: String

	init {
		val content = binding.shapeableLayout
		val layoutParams = content.layoutParams
		BottomSheetFullWidthLayout.invoke(layoutParams)
		content.layoutParams = layoutParams
		// Starting hidden with a peekHeight of 0 means even the collapsed state shows none of the
		// sheet.
		bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
		bottomSheetBehavior.peekHeight = 0

		with(viewBinding) {
			inputEditText.addTextChangedListener(TelegramGroupIdTextWatcher(this@TelegramGroupIdBottomSheetWrapper, TelegramGroupIdProvider(this@TelegramGroupIdBottomSheetWrapper)))
			submitButton.setOnClickListener(ClickDispatcher(20, this@TelegramGroupIdBottomSheetWrapper))
			messageText.setOnClickListener(ClickActionListener(20, this@TelegramGroupIdBottomSheetWrapper))
		}
	}

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup
	): TextInputPanelBinding {
		inflater.inflate(R.layout.view_bottom_sheet_link_telegram_group, container)
		var missingId = R.id.linkButton
		val submitButton = ViewBindings.findChildViewById<MaterialButton>(container, R.id.linkButton)
		if (submitButton != null) {
			missingId = R.id.telegramIdInputLayout
			val inputLayout = ViewBindings.findChildViewById<TextInputLayout>(container, R.id.telegramIdInputLayout)
			if (inputLayout != null) {
				missingId = R.id.telegramIdTextInput
				val inputEditText = ViewBindings.findChildViewById<TextInputEditText>(container, R.id.telegramIdTextInput)
				if (inputEditText != null) {
					missingId = R.id.txtTelegramUserGuide
					val messageText = ViewBindings.findChildViewById<TextView>(container, R.id.txtTelegramUserGuide)
					if (messageText != null) {
						return TextInputPanelBinding(
							container as NestedScrollView,
							submitButton,
							inputLayout,
							inputEditText,
							messageText
						)
					}
				}
			}
		}
		val resourceName = container.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onStateChanged(
		bottomSheet: View,
		newState: Int
	) {
		super.onStateChanged(bottomSheet, newState)
		// Passes false while the sheet is dragged or expanded, and true once it is collapsed or
		// hidden. Settling and half-expanded leave the last reported value in place.
		val hideState = onExpandedChanged
		when (newState) {
			BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_EXPANDED -> {
				hideState(false)
			}

			BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
			}

			BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
				hideState(true)
			}
		}
	}

	/**
	 * A null or empty message clears the error text and also turns the error slot off.
	 */
	fun showError(message: String?) {
		with(viewBinding) {
			inputLayout.error = message
			inputLayout.isErrorEnabled = !message.isNullOrEmpty()
		}
	}

	fun bind(telegramUserGuide: String, telegramId: String?) {
		this.telegramUserGuide = telegramUserGuide
		// Strips every hyphen before storing and showing the id, for example "-12" becomes "12".
		this.telegramId = telegramId?.replace("-", "")
		var title = context.getString(R.string.link_telegram_group)
		var button = context.getString(R.string.link)
		// Tests the argument rather than the stripped field: any non-null id selects the edit
		// title and the save button.
		if (telegramId != null) {
			title = context.getString(R.string.edit_telegram_group)
			button = context.getString(R.string.text_button_save)
		}
		setTitle(title)
		with(viewBinding) {
			submitButton.text = button
			inputEditText.setText(this@TelegramGroupIdBottomSheetWrapper.telegramId)
			// Clears any error left over from a previous showing.
			showError(null)
		}
		expandSheet()
	}
}
