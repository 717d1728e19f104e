/*
 * Shows a mini app's usage agreement screen: its logo, name, description, accept and cancel
 * buttons, and an agreement sentence with two bold term phrases that open their URLs in a bottom
 * sheet. onViewCreated looks up every view, builds the binding and the bottom sheet wrapper, and
 * reads the MiniApp argument to fill the views. The link spans reach back into this fragment for
 * that sheet. While the sheet is open, the back handler collapses it.
 */
package app.miniapp.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.feedback.ClickDispatcher as IndexedClickListener
import app.merchant.model.MiniApp
import app.ui.BaseFragment
import app.ui.ClickDispatcher
import app.ui.binding.CollapsingToolbarBinding
import app.ui.binding.ProfileHeaderBinding
import app.util.StyleFixTypefaceSpan
import app.util.applyDefaults
import com.daltabex.payway.R
import com.daltabex.payway.feature.registration.merchant.UsageAgreementDetailBottomSheetWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

class UsageAgreementFragment: BaseFragment<UsageAgreementViewModel>(UsageAgreementViewModel::class, R.layout.fragment_usage_agreement_mini_app_service) {

    /**
     * Both lateinit properties are set only in onViewCreated. A back press or link click before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileHeaderBinding
    lateinit var usageAgreementBottomSheet: UsageAgreementDetailBottomSheetWrapper

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Intercepts the back press while the usage agreement bottom sheet is shown,
     * collapsing it when it is expanded or half expanded.
     *
     * @return true if the back press was consumed, false if the sheet is hidden or collapsed.
     */
    override fun shouldInterceptBack(): Boolean {
        return if (usageAgreementBottomSheet.bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN &&
            usageAgreementBottomSheet.bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {

            if (usageAgreementBottomSheet.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED ||
                usageAgreementBottomSheet.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                usageAgreementBottomSheet.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            // States other than hidden or collapsed, such as dragging or settling, also consume
            // the back press but leave the sheet as it is.
            true
        } else {
            false
        }
    }

    /**
     * Wraps the whole text in a bold typeface span and a link span. A null url is passed on as an
     * empty string, so the text stays a link either way.
     */
    private fun buildLinkText(text: String, url: String?, isAccepted: Boolean): SpannableString {

        val spannable = SpannableString(text).apply {
            setSpan(
                StyleFixTypefaceSpan(Typeface.defaultFromStyle(Typeface.BOLD)),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AgreementLinkSpan(isAccepted, this@UsageAgreementFragment, url.orEmpty()),
                0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    /**
     * Names the missing view by its full resource name, in the form package:id/btnAccept.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every view of the layout is required; a missing one fails with its resource name
        val button1 = view.findViewById<Button>(R.id.btnAccept)
            ?: throw missingViewException(view, R.id.btnAccept)
        val button2 = view.findViewById<Button>(R.id.btnCancel)
            ?: throw missingViewException(view, R.id.btnCancel)
        // buttonFrame and scrollView are looked up only so that a missing one fails here. Their
        // results are not kept.
        view.findViewById<LinearLayout>(R.id.buttonFrame)
            ?: throw missingViewException(view, R.id.buttonFrame)
        // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException. The
        // root fills two slots of the binding and also hosts the bottom sheet.
        val rootLayout = view as CoordinatorLayout
        val avatarImage = view.findViewById<CircleImageView>(R.id.logo)
            ?: throw missingViewException(view, R.id.logo)
        val appBar = view.findViewById<View>(R.id.mainAppbar)
            ?: throw missingViewException(view, R.id.mainAppbar)
        CollapsingToolbarBinding.bind(appBar)
        view.findViewById<NestedScrollView>(R.id.scrollView)
            ?: throw missingViewException(view, R.id.scrollView)
        val textView1 = view.findViewById<MaterialTextView>(R.id.txtAgreement)
            ?: throw missingViewException(view, R.id.txtAgreement)
        val textView2 = view.findViewById<MaterialTextView>(R.id.txtDesc)
            ?: throw missingViewException(view, R.id.txtDesc)
        val textView3 = view.findViewById<MaterialTextView>(R.id.txtTitle)
            ?: throw missingViewException(view, R.id.txtTitle)
        // The arguments must follow ProfileHeaderBinding's constructor order. textView1, textView2
        // and textView3 end up as the agreement, description and title views, and the code below
        // relies on that order.
        binding = ProfileHeaderBinding(
            rootLayout,
            button1,
            button2,
            rootLayout,
            avatarImage,
            textView1,
            textView2,
            textView3
        )
        // Created before any link span can be tapped, because AgreementLinkSpan reads this
        // property from the fragment.
        usageAgreementBottomSheet = UsageAgreementDetailBottomSheetWrapper(
            this,
            rootLayout
        )

        // requireArguments throws if there is no bundle, and a missing MINI_APP entry makes the
        // cast throw.
        val miniApp = requireArguments().getParcelable<MiniApp>("MINI_APP") as MiniApp

        // A null or blank logo shows the placeholder without calling Picasso. Otherwise Picasso
        // shows the same placeholder while loading and after an error.
        if (miniApp.logo.isNullOrBlank()) {
            binding.avatarImage.setImageResource(R.drawable.ic_merchant_placeholder)
        } else {
            Picasso.get()
                .load(miniApp.logo)
                .placeholder(R.drawable.ic_merchant_placeholder)
                .error(R.drawable.ic_merchant_placeholder)
                .applyDefaults()
                .into(binding.avatarImage)
        }

        binding.textView3.text = miniApp.name
        binding.textView2.text = miniApp.description

        // Both parts of the sentence take the mini app name as their format argument.
        val accept = getString(R.string.accept_agreement_desc_1, miniApp.name)
        val msg = getString(R.string.accept_agreement_desc_2, miniApp.name)

        val andText = getString(R.string.label_and)
        // Without LinkMovementMethod, the ClickableSpans in this text would be drawn but would not
        // react to taps.
        binding.textView1.movementMethod = LinkMovementMethod()

        // The accept listener also receives the mini app, while the cancel listener receives only
        // the fragment.
        binding.button1.setOnClickListener(
            IndexedClickListener(13, this, miniApp)
        )
        binding.button2.setOnClickListener(
            ClickDispatcher(
                24,
                this
            )
        )

        // The sentence is built as: accept text, a space, the merchant terms link
        // (abaMerchantTermUrl), a space, "and", a space, the mini app terms link (termUrl), then
        // msg with no space before it.
        binding.textView1.text = TextUtils.concat(
            accept,
            " ",
            buildLinkText(
                getString(R.string.label_term_condition_2),
                miniApp.abaMerchantTermUrl,
                true
            ),
            " ",
            andText,
            " ",
            buildLinkText(
                getString(R.string.label_mini_app_term_condition, miniApp.name),
                miniApp.termUrl,
                false
            ),
            msg
        )
    }

}
