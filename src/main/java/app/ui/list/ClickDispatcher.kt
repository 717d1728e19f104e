/*
 * Routes clicks from many screens through one View.OnClickListener. The integer kind fixed at
 * construction picks a branch. That branch casts target and extra to the types it expects and acts
 * on them. Each instance holds only its own kind, target and extra, and no state is shared between
 * branches. If a kind is paired with argument types that don't match, a ClassCastException is
 * thrown when the view is clicked, not when the listener is built. Any kind not matched by 0 to 22
 * falls through to the announcement sheet branch.
 */
package app.ui.list

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.daltabex.payway.R
import com.daltabex.payway.feature.dashboard.view.DashboardTipSummaryView
import com.daltabex.payway.feature.home.HomeFragment
import com.daltabex.payway.feature.home.ServiceIdBottomSheet
import com.daltabex.payway.feature.login.PasswordInputTextLayout
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment
import com.daltabex.payway.feature.management.outlet.fragment.OutletCashbackSetupFragment
import com.daltabex.payway.feature.management.outlet.fragment.scrollpicker.ScrollPickerAdapter
import com.daltabex.payway.ui.widget.CashbackImageChooserView
import com.daltabex.payway.ui.widget.SearchBoxView
import com.daltabex.payway.ui.widget.StatusInfoView
import com.daltabex.payway.ui.widget.TransactionHistoryInfoSummaryView
import com.daltabex.payway.util.PopupMessage
import app.merchant.model.UserSummary
import app.merchant.model.Outlet
import app.merchant.model.Notification2 as NotificationItem
import app.solmelin.ImageSaveResult
import app.businessprofile.MaskedDetailFragment
import app.businessprofile.ReviewBusinessProfileSetupFragment
import app.cashier.ui.OutletCreatedDialog
import app.cashier.ui.getPlainText
import app.cashier.ui.getTrimmedLayoutText
import app.ui.BaseActivity
import app.ui.binding.InputButtonBinding
import app.ui.binding.DualPanelBinding
import app.ui.binding.OutletItemBinding
import app.ui.binding.UploadFormBinding
import app.ui.helpers.InputPatterns
import app.ui3.ViewUtils
import app.ui2.fadeIn
import app.intent.ManagementIntent
import app.intent2.createFileViewIntent
import app.management.ManagementSection
import app.cashback.ui.JoinCashbackSheet
import app.businessname.BusinessNameOptionFragment
import app.businessname.BusinessProfileFragment
import app.dialog.AnnouncementBottomSheetDialogFragment
import app.location.MapFragment
import app.payway.model.ReceivingQrOption
import app.text.TextFormatUtils
import app.callback.HomeServiceIdCallback
import feature.home.viewmodel.HomeViewModel
import feature.home.viewmodel.EmitLoadingStateLambda
import feature.home.viewmodel.EmitEmptyStateLambda
import feature.home.viewmodel.EmitResultLambda
import feature.home.viewmodel.EmitErrorWithCodeLambda
import app.network.ApiResultHandler
import kotlin.jvm.functions.Function1

// Shared click listener: the kind selects which handler runs on the captured target and extra.
class ClickDispatcher(
	@JvmField val kind: Int,
	@JvmField val target: Any?,
	@JvmField val extra: Any?,
) : View.OnClickListener {

	/**
	 * The clicked view may be null; kinds 11 and 20 assert it with !!, and the other branches pass
	 * it on unchanged.
	 */
	override fun onClick(view: View?) {
		when (kind) {
			0 -> {
				val h = target as ItemHolder
				val item = extra as KeyItem
				h.listener.onItemClick(item)
			}

			// The click is forwarded only while the view reports tips enabled and a listener was
			// supplied; otherwise it is dropped.
			1 -> {
				val v = target as DashboardTipSummaryView
				val l = extra as View.OnClickListener?
				if (v.isTipEnabled && l != null) {
					l.onClick(view)
				}
			}

			2 -> {
				val drawer = target as DrawerLayout
				val a = extra as BaseActivity
				// Toggles the start drawer. When it is visible and not locked open, it is closed.
				// Otherwise it is opened unless locked closed. For example, a hidden drawer in
				// LOCK_MODE_UNLOCKED opens, while a visible drawer in LOCK_MODE_LOCKED_OPEN
				// reaches openDrawer.
				val lockMode = drawer.getDrawerLockMode(GravityCompat.START)
				if (drawer.isDrawerVisible(GravityCompat.START) && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
					drawer.closeDrawer(GravityCompat.START)
				} else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
					drawer.openDrawer(GravityCompat.START)
				}
				// The keyboard is hidden in every case, even when the lock mode blocks both
				// actions.
				a.hideKeyboard()
			}

			3 -> {
				val f = target as HomeFragment
				val sheet = extra as Fragment
				val ctx = f.requireContext()
				// Starts the management screen at the cashback section, and only then dismisses
				// the join sheet.
				val intent = ManagementIntent(ctx, ManagementSection.MANAGE_CASHBACK, null)
				f.startActivity(intent)
				(sheet as JoinCashbackSheet).dismissSheet()
			}

			4 -> {
				val s = target as ServiceIdBottomSheet
				val eb = extra as InputButtonBinding
				val ctx = s.requireContext()
				val b = s.binding
				// The keyboard is hidden before the callback check, so it goes away even when no
				// callback is set.
				ViewUtils.hideKeyboard(ctx, b.root)
				val c = s.callback
				if (c != null) {
					// The trimmed plain input is sent as the code, even when it is blank.
					val code = eb.input.getPlainText().trim()
					// The callback must be a HomeServiceIdCallback, whose target is the HomeFragment.
					val vm = (c as HomeServiceIdCallback).target
					// The callback's fragment supplies the view model. handle feeds the
					// related-load result into the loading, empty, result and error emitters and
					// keeps the subscription in vmx.disposables.
					val vmx = vm.requireViewModel() as HomeViewModel
					ApiResultHandler.handle(vmx.miniAppRepository.loadRelated(code),
						EmitLoadingStateLambda(vmx),
						EmitEmptyStateLambda(vmx),
						EmitResultLambda(vmx),
						EmitErrorWithCodeLambda(vmx),
						vmx.disposables)
				}
			}

			5 -> {
				val layout = target as PasswordInputTextLayout
				val editText = extra as EditText
				val toggle = layout.endIconBinding.secondImage
				// The toggle's selected state records whether the password is visible. An
				// unselected toggle switches to plain text with the visibility-off icon, the
				// selected state then flips, and the next click restores masking.
				if (!toggle.isSelected) {
					editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
					toggle.setImageResource(R.drawable.ic_visibility_off_primary_24dp)
				} else {
					editText.setTransformationMethod(PasswordTransformationMethod.getInstance())
					toggle.setImageResource(R.drawable.ic_visibility_primary_24dp)
				}
				toggle.isSelected = !toggle.isSelected
				// Moves the cursor after the last character; for text of length 8 the selection
				// becomes 8.
				editText.setSelection(editText.length())
			}

			6 -> {
				// Kinds 6, 7, 8 and 12 simply invoke the supplied lambda with the item.
				val f = target as Function1<ReceivingQrOption, Unit>
				val opt = extra as ReceivingQrOption
				f.invoke(opt)
			}

			7 -> {
				val f = target as Function1<UserSummary, Unit>
				val user = extra as UserSummary
				f.invoke(user)
			}

			8 -> {
				val f = target as Function1<Outlet, Unit>
				val user = extra as Outlet
				f.invoke(user)
			}

			9 -> {
				val b = target as OutletItemBinding
				val f = extra as OutletCashbackSetupFragment
				// The effective-date field's tag must hold a String; a null or non-String tag
				// makes this cast throw.
				val merchantId = b.ddEffectiveDate.tag as String
				f.showDatePicker(merchantId)
			}

			10 -> {
				val f = target as MerchantManagementFragment
				val sheet = extra as Fragment
				// Re-selects the current tab, passing false, before the sheet is dismissed.
				f.switchTab(f.selectedTab, false)
				(sheet as JoinCashbackSheet).dismissSheet()
			}

			11 -> {
				val l = target as ScrollPickerAdapter.OnItemClickListener?
				val holder = extra as ScrollPickerAdapter.ViewHolder
				// adapterPosition can be RecyclerView.NO_POSITION (-1) when the holder is not
				// bound to a position.
				l?.onItemClick(view!!, holder.adapterPosition)
			}

			12 -> {
				val f = target as Function1<NotificationItem, Unit>
				val user = extra as NotificationItem
				f.invoke(user)
			}

			13 -> {
				val f = target as MaskedDetailFragment
				val b = extra as UploadFormBinding
				f.hideKeyboard()
				// Focus is cleared before the name is read from the layout.
				b.edtNewBusinessName.clearFocus()
				var bn = getTrimmedLayoutText(b.textInputNewBusinessName)
				// Navigation to review happens only when the trimmed name passes isSafeText
				// against InputPatterns.businessName; otherwise the helper text is shown as an
				// error.
				val isSafe = TextFormatUtils.isSafeText(bn, InputPatterns.businessName)
				if (isSafe) {
					var tp = getTrimmedLayoutText(f.requireBinding().textInputComment)
					val f2 = ReviewBusinessProfileSetupFragment.Factory.newInstance(f.businessProfileSummary,
						f.businessSetupType,
						bn,
						f.documentFilePath,
						tp)
					f.navigateTo(f2)
				} else {
					f.requireBinding().textInputNewBusinessName.setError(f.getString(R.string.business_name_helper_text))
				}
			}

			14 -> {
				val view1 = target as SearchBoxView
				val f = extra as MapFragment
				// Nothing happens while the search box is empty or no search fragment is found.
				// Results are shown when the adapter has items; otherwise the search view fades
				// in.
				if (view1.text.length > 0) {
					val s = f.findSearchFragment()
					if (s != null) {
						val adapter = s.adapter
						val e = adapter.hasItems()
						if (e) {
							s.showResults()
						} else {
							s.view?.fadeIn()
						}
					}
				}
			}

			15 -> {
				val m = target as MapFragment
				val saved = extra as ImageSaveResult.SaveToGallerySuccess
				val context = m.requireContext()
				// Opens the image just saved to the gallery with an intent built from its uri and
				// mime type.
				val intent1 = createFileViewIntent(context, saved.uri, saved.mimeType)
				m.startActivity(intent1)
			}

			16 -> {
				val f = target as BusinessNameOptionFragment
				val b = extra as String
				f.onOptionSelected(b)
			}

			17 -> {
				val f = target as BusinessProfileFragment
				val altTextView = extra as View
				f.hideKeyboard()
				// When popupMessage is null nothing is shown, but the keyboard is still hidden.
				f.popupMessage?.showAt(altTextView)
			}

			18 -> {
				val v = target as CashbackImageChooserView
				val l = extra as View.OnClickListener?
				val b = v.binding
				// The chosen image is cleared and the views are reset before the optional listener
				// runs.
				b.imageView.setImageDrawable(null)
				v.resetViews()
				l?.onClick(view)
			}

			19 -> {
				val l = target as View.OnClickListener
				val d = extra as OutletCreatedDialog
				// The listener runs before the created-outlet dialog is dismissed.
				l.onClick(view)
				d.dismiss()
			}

			20 -> {
				val context = target as Context
				val iv = extra as StatusInfoView
				// The view must be attached under a lifecycle owner or the !! throws; the popup is
				// bound to that lifecycle.
				val owner = iv.findViewTreeLifecycleOwner()!!
				val popup = PopupMessage(context, owner.lifecycle)
				popup.hideButtons()
				popup.setContentText(iv.infoText)
				popup.showAt(view!!)
			}

			21 -> {
				val f = target as TransactionHistoryInfoSummaryView
				val b = extra as DualPanelBinding
				TransactionHistoryInfoSummaryView.toggleTransactionInfoClick(f, b)
			}

			22 -> {
				val l = target as View.OnClickListener?
				val m = extra as PopupMessage
				// The listener is optional; the popup window is dismissed whether or not one is
				// set.
				l?.onClick(view)
				val popup = m.popupWindow
				popup.dismiss()
			}

			else -> {
				// Reports the string to the sheet's action listener when one is set, then always
				// dismisses the sheet.
				val s = target as AnnouncementBottomSheetDialogFragment
				val b = extra as String
				s.actionListener?.onPositiveAction(b)
				s.dismissSheet()
			}
		}
	}
}
