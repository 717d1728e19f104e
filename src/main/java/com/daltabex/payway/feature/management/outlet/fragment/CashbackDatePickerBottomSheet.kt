/*
 * Shows a bottom sheet with a scroll picker of consecutive days for choosing a cashback start
 * date. bindContent binds the layout and builds one CashbackDatePickerParams per day, starting
 * from the date passed in the arguments. It hands that list to a ScrollPickerAdapter and scrolls
 * to the passed position. DatePickerSelectionListener records the tapped day in selectedParams.
 * Cancelling is reported to listener, which onDestroy clears.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.dialog.BaseBottomSheetDialogFragment
import app.scanner.ClickActionListener
import app.ui.binding.ScrollPickerBinding
import app.ui.helpers.DateUtils
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import com.daltabex.payway.feature.management.outlet.fragment.scrollpicker.ScrollPickerAdapter
import com.daltabex.payway.feature.management.outlet.fragment.scrollpicker.ScrollPickerView
import com.google.android.material.textview.MaterialTextView
import effects.DropDownStyleable
import java.util.Calendar
import java.util.Date

open class CashbackDatePickerBottomSheet: BaseBottomSheetDialogFragment() {

	/**
	 * Receives the cancel callback; onDestroy nulls it so the destroyed sheet no longer holds it.
	 */
	@JvmField
	var listener: CashbackDatePickerListener? = null

	private lateinit var binding: ScrollPickerBinding

	/**
	 * Day last tapped in the picker, written by DatePickerSelectionListener; it stays null until a
	 * tap happens.
	 */
	@JvmField
	var selectedParams: CashbackDatePickerParams? = null

	private lateinit var adapter: ScrollPickerAdapter

	/**
	 * One pickable day: the date, its localized display text and its index in the day list.
	 */
	data class CashbackDatePickerParams(
		val date: Date,
		val dateDisplay: String,
		val position: Int,
	) : Parcelable {

		override fun describeContents(): Int {
			return 0
		}

		/**
		 * The write order here (date, display string, position) must match the read order in
		 * createFromParcel.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeSerializable(date)
			dest.writeString(dateDisplay)
			dest.writeInt(position)
		}

		class CashbackDatePickerParamsCreator : Parcelable.Creator<CashbackDatePickerParams> {

			/**
			 * readString()!! throws if the parcel holds a null display string.
			 */
			override fun createFromParcel(parcel: Parcel): CashbackDatePickerParams {
				return CashbackDatePickerParams(
					parcel.readSerializable() as Date,
					parcel.readString()!!,
					parcel.readInt()
				)
			}

			override fun newArray(size: Int): Array<CashbackDatePickerParams?> {
				return arrayOfNulls(size)
			}
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<CashbackDatePickerParams> = CashbackDatePickerParamsCreator()
		}
	}

	override fun getLayoutId(): Int {
		return R.layout.dialog_cashback_date_picker
	}

	override fun bindContent(view: View, savedInstanceState: Bundle?) {

		// Looks up each required child in turn, setting missingId before each check so the
		// exception names the first view not found. txtTitle must exist but is not kept in the
		// binding.
		val binding = run {
			var missingId = R.id.header
			if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.header) != null) {
				missingId = R.id.scrollDatePicker
				val scrollDatePicker = ViewBindings.findChildViewById<ScrollPickerView>(view, R.id.scrollDatePicker)
				if (scrollDatePicker != null) {
					missingId = R.id.txtAction
					val valueText = ViewBindings.findChildViewById<AutoHideTextView>(view, R.id.txtAction)
					if (valueText != null) {
						missingId = R.id.txtTitle
						if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtTitle) != null) {
							return@run ScrollPickerBinding(view as LinearLayout, scrollDatePicker, valueText)
						}
					}
				}
			}
			val resourceName = view.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: $resourceName")
		}
		this.binding = binding

		//list cashback date picker params that is for cashback starting day
		val cashbackDatePickerParams = ArrayList<CashbackDatePickerParams>()

		// When this argument is missing, the calendar stays at the current time.
		val datePickerParams = requireArguments().getParcelable<CashbackDatePickerParams>(
			"ARG_START_DATE"
		)

		val datePickerCalendar = Calendar.getInstance()

		datePickerParams?.let { datePickerCalendar.time = it.date }

		// The day count comes from the month of tomorrow plus one month, not from the start date's
		// month. For example, on 30 January, adding a day gives 31 January and adding a month
		// gives 28 or 29 February, so 28 or 29 days are listed.
		val endDateCalendar = Calendar.getInstance()
		endDateCalendar.add(Calendar.DAY_OF_MONTH, 1)
		endDateCalendar.add(Calendar.MONTH, 1)
		val endDateOfDaysMonth = endDateCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

		//one entry per day from the start date, as many days as next month has
		for(dayPosition in 0 until endDateOfDaysMonth) {
			// Calendar.getTime returns a new Date on each call, so each entry keeps its own day
			// while the calendar moves on.
			val currentDate = datePickerCalendar.time
			val formattedStringDate = DateUtils.formatLocalizedDate(requireContext(), currentDate)
			val cashbackDatePickerParam = CashbackDatePickerParams(
				currentDate,
				formattedStringDate,
				dayPosition
			)
			cashbackDatePickerParams.add(cashbackDatePickerParam)
			datePickerCalendar.add(Calendar.DAY_OF_MONTH, +1)
		}

		adapter = ScrollPickerAdapter(cashbackDatePickerParams.toList())

		// Falls back to the first entry when no position argument was put.
		val position = requireArguments().getInt("ARG_POSITION", 0)

		with(binding.scrollPicker) {
			adapter = this@CashbackDatePickerBottomSheet.adapter
			// The listener indexes the same list the adapter was built from, so a picker position
			// maps to the matching day.
			selectedListener = DatePickerSelectionListener(this@CashbackDatePickerBottomSheet, cashbackDatePickerParams)
			scrollListener = DropDownStyleable()
			setupAt(position)
		}

		setDraggable(true)

		binding.valueText.setOnClickListener(ClickActionListener(16, this))
	}

	/**
	 * Reports the cancel only if a listener is set.
	 */
	override fun onCancel(dialog: DialogInterface) {
		listener?.onCancelled()
	}

	override fun onDestroy() {
		super.onDestroy()
		listener = null
	}

	/**
	 * Host-side callbacks: one for cancellation, and one for a chosen day together with its
	 * formatted start date.
	 */
	interface CashbackDatePickerListener {
		fun onCancelled()
		fun onDateSelected(params: CashbackDatePickerParams, formattedStartDate: String)
	}

	companion object {
		const val INIT_FLAG = 0
	}
}
