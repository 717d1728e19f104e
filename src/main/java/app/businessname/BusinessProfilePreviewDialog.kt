/*
 * A non-cancelable dialog that pages through a preview of a business profile read from the
 * arguments. onViewCreated binds the views, adds one indicator image per adapter page and
 * registers PreviewPageChangeListener, which stores currentPage, highlights the matching indicator
 * and relabels the next button. The next button advances one page at a time; on the last page it
 * calls dismissPreview(true, true), which hands off to onDismiss when one is set and otherwise
 * dismisses. Close and back only dismiss.
 */
package app.businessname

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.merchant.model.BusinessProfileResponse
import app.ui.binding.OnboardingBinding
import app.ui2.getDimenPixels
import com.daltabex.payway.R
import outlet.switcher.BaseDialogFragment

class BusinessProfilePreviewDialog : BaseDialogFragment() {

  override fun getTheme() = R.style.MessageDialog_Rounded

  override fun getLayoutId() = R.layout.dialog_preview_business_profile

  lateinit var binding: OnboardingBinding
  lateinit var adapter: BusinessProfilePreviewAdapter
  /**
   * Set only when the argument is present; otherwise building the adapter in onViewCreated throws
   * UninitializedPropertyAccessException.
   */
  lateinit var businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary
  /**
   * Starts at the first page and is updated only by the page-change callback.
   */
  var currentPage = ZERO_VALUE
  var onDismiss: (() -> Unit)? = null

  override fun handleBackPress(): Boolean {
    dismissPreview(false, false)
    return false
  }

  /**
   * Casts every child of the indicator container to ImageView, so the container must hold only the
   * indicators. For example, position 1 of 3 marks the middle indicator active and the other two
   * inactive.
   */
  fun updateIndicators(position: Int) {
    binding.indicatorContainer.children.forEachIndexed { index, view ->
      view as ImageView
      val isActive = index == position
      view.setImageDrawable(
        requireContext().getDrawable(
          if (isActive) R.drawable.shape_indicator_active_bg_primary
          else R.drawable.shape_indicator_inactive_bg_primary_16
        )
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing argument is skipped silently here, and the failure surfaces later when the adapter
    // is built.
    arguments?.getParcelable<BusinessProfileResponse.BusinessProfileSummary>("ARG_BUSINESS_PROFILE")?.let {
      businessProfileSummary = it
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clearing this drops the caller's callback so it is not held past destroy.
    onDismiss = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Bind the layout's views, failing on the first missing required view
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.btnAction)
      ?: throw missingView(R.id.btnAction)
    val closeImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgClose)
      ?: throw missingView(R.id.imgClose)
    val indicatorLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.indicatorLayout)
      ?: throw missingView(R.id.indicatorLayout)
    val previewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.previewViewPager)
      ?: throw missingView(R.id.previewViewPager)
    binding = OnboardingBinding(view as ConstraintLayout, actionButton, closeImage, indicatorLayout, previewPager)
    // The dialog cannot be cancelled by outside taps, so it closes only through the close button,
    // back handling or the next button.
    isCancelable = false
    adapter = BusinessProfilePreviewAdapter(businessProfileSummary)
    // Adds one indicator per page, each with space_4dp horizontal margins on both sides, in page
    // order so child index matches page position.
    repeat(adapter.itemCount) {
      val indicator = ImageView(context).apply {
        setImageDrawable(requireContext().getDrawable(R.drawable.shape_indicator_active_bg_primary))
        layoutParams = LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
          val dimen = requireContext().getDimenPixels(R.dimen.space_4dp)
          setMargins(dimen, 0, dimen, 0)
        }
      }
      binding.indicatorContainer.addView(indicator)
    }

    binding.pager.apply {
      adapter = this@BusinessProfilePreviewDialog.adapter
      setPageTransformer(CardPageTransformer())
    }
    binding.closeButton.setOnClickListener {
      dismissPreview(false, false)
    }
    binding.pager.registerOnPageChangeCallback(PreviewPageChangeListener(this))
    binding.nextButton.run {
      setOnClickListener { _ ->
        if (currentPage != adapter.itemCount - 1) {
          binding.pager.setCurrentItem(currentPage + 1, true)
        } else {
          dismissPreview(true, true)
        }
      }
    }
  }

  /**
   * Closes the preview. Only the last page's save ([confirmed] with [notify]) goes on to
   * onDismiss, which sends the profile; closing or going back just dismisses.
   */
  fun dismissPreview(confirmed: Boolean, notify: Boolean) {
    // The callback is read once so that the null check and the call use the same value.
    val callback = onDismiss
    // On this path the dialog itself is not dismissed; only the callback runs.
    if (confirmed && notify && callback != null) {
      callback()
    } else {
      dismiss()
    }
  }

  companion object {
    private const val ZERO_VALUE = 0
  }
}
