/*
 * Runs the business list, the outlet-picker list, and business profile creation and update. Every
 * call goes through ApiResultHandler with this view model's disposables. Profile results go to
 * state (BusinessProfileEvent) and list results to event (ListState), each exposed under several
 * names that point to the same holder.
 */
package app.payway.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.AccountApi
import app.merchant.model.Item
import app.merchant.HeaderItemsMapper
import app.network.ApiResultHandler
import app.otp.state.BusinessProfileEvent
import app.ui3.ListState
import app.viewmodel.BaseViewModel
import com.daltabex.payway.core.util.exception.WrappedException

/**
 * Business profile screens' view model: the handler classes in this package publish profile
 * events to _setUpBusinessProfileLiveData (also reachable as state) and list states to event;
 * screens observe the read-only views.
 */
class BusinessViewModel(@JvmField val repository: AccountApi) : BaseViewModel() {
    /**
     * Public and mutable so that the handler classes built with this view model can post to it.
     * state and readonlyState are this same instance.
     */
    val _setUpBusinessProfileLiveData = MutableLiveData<BusinessProfileEvent>()
    val state: MutableLiveData<BusinessProfileEvent> = _setUpBusinessProfileLiveData
    val readonlyState: LiveData<BusinessProfileEvent> = _setUpBusinessProfileLiveData

    /**
     * readonlyEvents is this same holder.
     */
    val event = MutableLiveData<ListState>()
    val readonlyEvents: LiveData<ListState> = event

    /**
     * As in PaymentViewModel: for code "04" the message becomes the first message of the last
     * business field listed in the description (empty when none is); the error is then published.
     */
    fun handleError(error: WrappedException) {
        // The status message is overwritten in place, so the WrappedException passed in changes
        // for every holder of it.
        if (error.status.code == "04") {
            var message = ""
            // Fields are visited in the map's iteration order. For example, {business_name: ["A"],
            // description: ["B"]} leaves "B".
            error.status.description?.forEach { items ->
                if (items.key in listOf("business_name", "description", "merchant_logo", "business_doc_img")) {
                    message = items.value[0]
                }
            }
            error.status.message = message
        }
        // Every error, whether rewritten or not, is published as BusinessProfileEvent.Error.
        state.value = BusinessProfileEvent.Error(error)
    }

    /**
     * Loads the businesses with their outlets as outlet-picker rows (HeaderItemsMapper; a non-empty
     * allOutletLabel adds an all-outlets row to each business) and publishes them on event:
     * TransactionListLoading first, then Results, Empty when there is no row, or Error.
     */
    fun getBusiness(allOutletLabel: String) {
        // The mapper is upstream of observeOn, so it runs before the switch to the main thread.
        // The finish callback does nothing, so only the result and error lambdas replace the start
        // state. For example, no rows give Empty, and three rows give Results(rows, 3).
        ApiResultHandler.handle(
            repository.observeOutletsWithBusiness().map(HeaderItemsMapper(allOutletLabel)),
            EmptyEventSender(this),
            {},
            { items -> event.value = if (items.isEmpty()) ListState.Empty() else ListState.Results(items, items.size) },
            { error -> event.value = ListState.Error(error) },
            disposables,
        )
    }

    /**
     * The setup form can be sent once name, category, address and city are all filled in;
     * the screen enables its button from NotEmptyFormField.
     */
    fun validateForm(name: String, category: String, address: String, city: String) {
        // Blank counts as empty, so a field of spaces keeps the button disabled. For example,
        // ("Shop", "Food", "", "Phnom Penh") gives false.
        state.value = BusinessProfileEvent.NotEmptyFormField(
            listOf(name, category, address, city).all { it.isNotBlank() }
        )
    }

    /**
     * Lists the user's businesses on event: TransactionListLoading first, then Results of Item
     * rows (Empty when there are none), NoConnection or Error.
     */
    fun loadBusinessList() {
        // isNetworkError separates connectivity failures (NoConnection) from all others (Error).
        // Each business becomes one Item row, and the count passed is the number of businesses.
        ApiResultHandler.handle(
            repository.loadBusinessList(),
            EmptyEventSender(this),
            {},
            { list ->
                event.value = if (list.isEmpty()) ListState.Empty()
                else ListState.Results(list.map { Item(it) }.toMutableList(), list.size)
            },
            { error ->
                event.value = if (error.isNetworkError) ListState.NoConnection(error) else ListState.Error(error)
            },
            disposables
        )
    }

    /**
     * Creates a new business profile (add-business flow); progress, the result and errors go to
     * state through the C/D handler lambdas.
     */
    fun createBusinessProfile(
        categoryId: String,
        businessName: String,
        address: String,
        city: String,
        latitude: Double,
        longitude: Double,
        logoPath: String?,
        token: String,
        isAccountHolderName: Boolean,
    ) {
        // openDeposit takes businessName before categoryId, the reverse of this method's
        // parameters. The callbacks are in start, finish, success, error order.
        ApiResultHandler.handle(
            repository.openDeposit(businessName, categoryId, address, city, latitude, longitude, logoPath, token, isAccountHolderName),
            ResetLoadingLambdaC(this),
            ShowIdleLambdaC(this),
            ConfigMapper(this),
            HandleErrorLambdaD(this),
            disposables,
        )
    }

    /**
     * Sends the add-business form with its proofing document and comment (either may be null).
     */
    fun updateBusinessProfile(
        categoryId: String,
        businessName: String,
        address: String,
        city: String,
        latitude: Double,
        longitude: Double,
        documentFilePath: String?,
        logoPath: String?,
        comment: String?,
        token: String,
    ) {
        // transferFunds takes businessName before categoryId and logoPath before documentFilePath,
        // both the reverse of this method's parameter order.
        ApiResultHandler.handle(
            repository.transferFunds(businessName, categoryId, address, city, latitude, longitude, logoPath, documentFilePath, comment, token),
            ResetLoadingLambdaD(this),
            ShowIdleLambdaD(this),
            PostAccountResultLambda(this),
            HandleErrorLambdaE(this),
            disposables,
        )
    }
}
