/*
 * Builds a snack bar from a notification payload and attaches it to the activity's content view.
 * The payload's fields fill the presenter's default parameters, with a card icon only when both a
 * card number and a card type are present. The view is then added directly or, if another snack
 * bar is showing, only after that one finishes dismissing. The returned presenter owns the view
 * that is on screen or waiting to be added.
 */
package app.home.actions

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.view.ViewGroup
import app.merchant.model.NotificationPayload
import app.snackbar.view.SnackbarPresenter
import app.snackbar.view.SnackbarView
import app.ui3.CardIconResolver
import com.daltabex.payway.R

object SnackBarHelper {
    fun buildSnackBar(
        context: Context,
        payload: NotificationPayload,
        onDetailClick: (() -> Unit)? = null,
        offsetTop: Int? = null,
        isFlipView: Boolean = false
    ): SnackbarPresenter {
        val defaults = SnackbarPresenter.Defaults()
        defaults.apply {
            defaultParam.title = payload.title.orEmpty()
            // A SpannableString description goes to the spannable field so its styling is kept;
            // any other value goes to the plain description.
            payload.description?.let {
                when (it) {
                    is SpannableString -> defaultParam.descriptionSpannable = it
                    else -> defaultParam.description = it
                }
            }
            defaultParam.iconResId = payload.run {
                // Zero means no icon. Without both a number and a type the resolver is never
                // called.
                if (cardNumber == null || cardType == null) return@run 0
                CardIconResolver.resolveIconFor(cardNumber.orEmpty(), cardBrand, cardType.orEmpty())
            }
            defaultParam.enableAutoDismiss = true
            defaultParam.extraMarginTop = offsetTop
            defaultParam.isFlipView = isFlipView
            defaultParam.snackBarClickListener = ActionClickListener(payload, context, onDetailClick, 0)
        }
        val presenter = SnackbarPresenter(context, defaults.defaultParam)
        val snackBarView = presenter.view!!
        if (snackBarView.parent == null) {
            // The presenter's context must be an Activity here, or the cast throws.
            val decorView = (presenter.context as Activity).window.decorView
            val contentView: ViewGroup = (decorView as ViewGroup).findViewById(android.R.id.content)
            if (snackBarView.parent == null) {
                // A snack bar already on screen is dismissed first; the new one is attached afterwards
                val existing: SnackbarView? = contentView.findViewById(R.id.snackBarView)
                if (existing != null) {
                    val dismissListener = existing.dismissListener
                    // The new view is added only inside the dismissal callback, and the old view's
                    // dismiss listener is invoked after that. Because of this order, this path
                    // never attaches two snack bars at once.
                    existing.dismiss {
                        contentView.addView(snackBarView)
                        dismissListener?.onDismissed()
                    }
                } else {
                    contentView.addView(snackBarView)
                }
            }
        }
        return presenter
    }
}
