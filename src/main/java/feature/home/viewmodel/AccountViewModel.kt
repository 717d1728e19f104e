/*
 * Holds the amount, currency and time of the QR on screen and checks incoming last-transaction
 * results against them. fetchInitialQr runs its request on the shared disposables, and reset
 * clears those along with the two category times. Results are set on stateLiveData, and views
 * observe qrState.
 */
package feature.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.DeviceApi
import app.api2.ExchangeApi
import app.home.actions.LastTransactionState
import app.merchant.model.InStoreLastTransactionResponse
import app.preferences.ContentView
import app.viewmodel.BaseViewModel
import app.network.ApiResultHandler

/**
 * Backs the pay-by-QR screen: the QR on display (its time, amount and currency) and the state of
 * the checks for a payment made against it, published through stateLiveData.
 */
class AccountViewModel(
    val qrRepository: ExchangeApi,
    val accountRepository: DeviceApi,
    val preference: ContentView
) : BaseViewModel() {

    /**
     * Callbacks in this package write here. Observers read qrState, the read-only view of the
     * same object.
     */
    val stateLiveData = MutableLiveData<LastTransactionState>()
    val qrState: LiveData<LastTransactionState> = stateLiveData

    /**
     * Creation time of the displayed QR, in the same units as a transaction's createdDate; it is 0
     * until set.
     */
    var lastUpdateTime = 0L
    /**
     * reset zeroes this field and lastUpdateTimeTag6, but keeps lastUpdateTime, amount and
     * currency.
     */
    var lastUpdateTimeTag5 = 0L
    var lastUpdateTimeTag6 = 0L
    var amount = 0.0
    var currency = ""

    /**
     * The displayed QR's time; the same value as lastUpdateTime.
     */
    var dateTime: Long
        get() = lastUpdateTime
        set(value) {
            lastUpdateTime = value
        }

    /**
     * Cancels the requests still running and forgets the per-category QR times, so the screen
     * starts again from the QR it is given.
     */
    fun reset() {
        disposables.clear()
        lastUpdateTimeTag5 = 0L
        lastUpdateTimeTag6 = 0L
    }

    /**
     * Builds the QR for the amount on display (the merchant's own QR, built on the device when it
     * can be) and publishes it as the QR of the first payment category.
     */
    fun fetchInitialQr() {
        ApiResultHandler.execute(
            qrRepository.getQrString(amount.toString(), "", false),
            ConditionalEventEmitter(true, this),
            EmitCloseLambda(this),
            UpdateBalanceLambda(this, 0, ""),
            NotifyErrorLambda(this),
            disposables,
        )
    }

    /**
     * The last transaction counts as paid for the displayed QR only when it came after the QR was
     * made and carries the same amount and currency; otherwise the state has no transaction, and
     * showToast tells the screen whether to say that the status was checked.
     */
    fun handleLastTransaction(response: InStoreLastTransactionResponse, showToast: Boolean) {
        val transaction = response.transaction?.takeIf {
            // All three checks must hold. A QR made at 1000 rejects a transaction created at 999
            // even when the amount matches. amount is compared exactly, as a Double.
            it.createdDate >= lastUpdateTime && it.amount == amount && it.currency == currency
        }
        // setValue must run on the main thread; a null transaction still publishes a state.
        stateLiveData.setValue(LastTransactionState.LastTransactionPaidState(transaction, showToast))
    }
}
