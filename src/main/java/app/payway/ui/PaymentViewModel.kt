/*
 * Sends a business-name change request through ApiResultHandler and reports each stage as a
 * BusinessNameResult on one LiveData. createMerchant hands its five arguments to the repository's
 * updateLimits and maps the start, finish, success and error callbacks to states. handleError
 * turns a WrappedException into an Error state, first rewriting the status message when the code
 * is 04. Views observe the read-only stateLiveData, while helper callbacks in this package write
 * state directly.
 */
package app.payway.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.AccountApi
import app.network.ApiResultHandler
import app.viewmodel.BaseViewModel
import com.daltabex.payway.core.util.exception.WrappedException
import outlet.state.BusinessNameResult

class PaymentViewModel(val repository: AccountApi) : BaseViewModel() {
    /**
     * Left public and mutable so helper callbacks such as PaymentResultHandler can set it;
     * stateLiveData exposes the same object read-only.
     */
    val state = MutableLiveData<BusinessNameResult>()
    val stateLiveData: LiveData<BusinessNameResult> = state

    /**
     * merchantName is a Boolean flag; changeBusinessName passes its useAccountHolderName in this
     * position, and all five values reach updateLimits in this order.
     */
    fun createMerchant(
        merchantName: Boolean,
        businessType: String?,
        businessLocation: String?,
        pin: String,
        businessName: String
    ) {
        // onStart posts Dismissed and onFinish posts Idle; where they fall relative to onSuccess
        // or onError depends on ApiResultHandler, and the subscription is registered in the
        // inherited disposables.
        ApiResultHandler.handle(repository.updateLimits(
            merchantName,
            businessType,
            businessLocation,
            pin,
            businessName
        ),
            onStart = { state.value = BusinessNameResult.Dismissed },
            onFinish = { state.value = BusinessNameResult.Idle },
            onSuccess = { data ->
                state.value = BusinessNameResult.ChangeBusinessNameSuccess(
                    data.merchant.toProfileData(), data.forUserInfo
                )
            },
            onError = {
                handleError(it)
            },
            disposables
        )
    }

    /**
     * Only status code "04" gets its message rewritten; any other code is posted as Error
     * unchanged.
     */
    fun handleError(it: WrappedException) {
        when (it.status.code) {
            "04" -> {
                // The first message of the last matching field in the description replaces the status message.
                var message = ""
                // When description is null or holds none of the four keys, the message keeps its
                // initial value and still overwrites the status message.
                it.status.description?.forEach { items ->
                    if (items.key == "business_name") {
                        // A matched key with an empty list makes this index lookup throw.
                        message = items.value[0]
                    }
                    if (items.key == "description") {
                        message = items.value[0]
                    }
                    // For example, if business_name and then merchant_logo appear in iteration
                    // order, the merchant_logo message is the one kept.
                    if (items.key == "merchant_logo") {
                        message = items.value[0]
                    }
                    if (items.key == "business_doc_img") {
                        message = items.value[0]
                    }
                }
                // This changes the exception's status in place before posting, so every holder of
                // the same exception object sees the new message.
                it.status.message = message
                state.value = BusinessNameResult.Error(it)
            }
            else -> {
                state.value = BusinessNameResult.Error(it)
            }
        }
    }

    /**
     * The business-name change that sends no document (the account holder's name as the business
     * name): the same request as [createMerchant].
     */
    fun changeBusinessName(
        useAccountHolderName: Boolean,
        businessProfileId: String?,
        categoryId: String?,
        pin: String,
        businessName: String
    ) = createMerchant(useAccountHolderName, businessProfileId, categoryId, pin, businessName)
}
