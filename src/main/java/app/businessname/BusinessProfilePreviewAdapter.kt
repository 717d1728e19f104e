/*
 * Shows three fixed preview pages of a business profile, each rendered from its own layout inside
 * a shared pager item and filled with the summary's logo and business name. The constructor seeds
 * the adapter with the pages in order. createItemViewHolder inflates only the common frame.
 * onBindViewHolder then builds the page's preview view, loads the logo through Picasso with that
 * page's placeholder, and swaps the preview into the frame's container above the page's caption.
 */
package app.businessname

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.BundleUtils
import app.merchant.model.BusinessProfileResponse
import app.ui3.SuperscriptShiftSpan
import app.ui.binding.ImageDescriptionBinding
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import com.daltabex.payway.R
import com.squareup.picasso.Picasso
import java.io.File

class BusinessProfilePreviewAdapter(val listener: BusinessProfileResponse.BusinessProfileSummary) : BaseListAdapter<BusinessProfilePreviewAdapter.Page, BusinessProfilePreviewAdapter.PageViewHolder>(
    mutableListOf(
        Page(
            R.layout.view_preview_business_profile_first_page,
            R.string.text_preview_name_on_payment_qr_screen,
            R.drawable.ic_merchant_placeholder
        ),
        Page(
            R.layout.view_preview_business_profile_second_page,
            R.string.text_preview_name_on_aba_pay_qr_sticker,
            R.drawable.ic_merchant_placeholder
        ),
        Page(
            R.layout.view_preview_business_profile_third_page,
            R.string.text_preview_name_on_aba_after_scanning_your_qr,
            R.drawable.ic_merchant_aba_placeholder
        )
    )
) {

    /**
     * All three fields are resource ids: the layout inflated as the preview, the string shown as
     * the caption, and the drawable Picasso shows while the logo is loading.
     */
    data class Page(val layout: Int, val description: Int, val placeholder: Int)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val impl = ImageDescriptionBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.view_preview_business_profile_view_pager, parent, false)
        )
        return PageViewHolder(impl)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val pageItem = items[position]
        // A new preview view is inflated on every bind with no parent, so it takes its layout
        // params from the container when addView runs.
        val previewView = LayoutInflater.from(holder.getContext()).inflate(
            pageItem.layout,
            null,
            false
        )
        val summary = listener
        val logoView = previewView.findViewById<ImageView>(R.id.businessLogo)
        val nameView = previewView.findViewById<TextView>(R.id.textOutletName)
        // A null logo is mapped to an empty path, so File and Picasso still get a non-null
        // argument.
        val logoPath = summary.logo ?: ""
        val logoFile = File(logoPath)
        // Drop any cached image for a logo file that is gone
        if (!logoFile.exists()) {
            Picasso.get().invalidate(logoFile)
        }
        val picassoBuilder = Picasso.get().load(logoFile)
        picassoBuilder.placeholder(pageItem.placeholder)
        BundleUtils.applyRequestOptions(picassoBuilder)
        picassoBuilder.into(logoView, null)
        nameView.text = summary.businessName
        val amountView = previewView.findViewById<TextView>(R.id.textQrAmount)
        // Only page layouts that contain textQrAmount get the sample amount; on the other pages
        // findViewById returns null and this step is skipped.
        if (amountView != null) {
            val superscriptSpan = SuperscriptShiftSpan(0.3f)
            // The span covers only the single "$" character (0 to length) and is exclusive at both
            // ends, so the "48.90" appended after it is not styled.
            val dollarSign = SpannableStringBuilder("$").apply {
                setSpan(superscriptSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            amountView.text = TextUtils.concat(dollarSign, "48.90")
        }
        // Holders are recycled, so the previous page's preview must be removed first; otherwise a
        // reused holder would show two previews stacked in the container.
        holder.binding.imageContainer.removeAllViews()
        holder.binding.imageContainer.addView(previewView)
        holder.binding.textDescription.text = holder.getContext().getString(pageItem.description)
    }

    inner class PageViewHolder(val binding: ImageDescriptionBinding) : BaseViewHolder(binding)
}
