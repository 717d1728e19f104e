/*
 * Shows a mini app's web page in a BridgeWebView and answers the page's bridge calls with data
 * from BusinessViewModel. onViewCreated builds the binding, loads the app's serviceUrl and
 * registers one handler per bridge name. Each result event from the view model is wrapped in
 * MiniAppBaseHandlerData, turned into JSON by Gson and passed to the ResponseCallback stored in
 * bridgeHandlers under the matching name. Checkout runs in another app: the deeplink is opened and
 * the request is kept in pendingRequest. Each onResume then asks the view model to check that
 * request until an approved status is pushed to the page through getStatus.
 */
package app.miniapp.ui

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.daltabex.payway.core.webview.BridgeWebView
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.koin.android.ext.android.inject
import app.callback2.DefaultRequestHandler
import app.callback2.ResponseCallback
import app.intent2.OpenPaygoStoreB
import app.intent2.startViewOrFallback
import app.merchant.model.CheckOutValteLioResponse
import app.merchant.model.MiniApp
import app.merchant.model.MiniAppBaseHandlerData
import app.merchant.model.MiniAppError
import app.miniapp.ui.MerchantState.*
import app.ui.BaseFragment
import app.ui.binding.WebToolbarBinding

class MiniAppDetailFragment : BaseFragment<BusinessViewModel>(BusinessViewModel::class, R.layout.fragment_mini_app_detail) {

    /**
     * Built by hand in onViewCreated; onPause, onResume and onDestroyView all use it, so reaching
     * them before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WebToolbarBinding

    val gson by inject<Gson>()

    // Callbacks of pending JS bridge requests, keyed by handler name
    val bridgeHandlers: LinkedHashMap<String, ResponseCallback> = LinkedHashMap()

    /**
     * Read from the arguments under MINI_APP_DATA; while it is null the info menu item does
     * nothing.
     */
    var miniAppData: MiniApp? = null

    /**
     * Set when a checkout deeplink is opened and cleared only once the checked transaction is
     * approved, so a declined or unfinished payment is checked again on every resume.
     */
    private var pendingRequest: CheckOutValteLioResponse? = null

    override fun getMenuRes(): Int = R.menu.menu_mini_app

    /**
     * The close item sends closeApp with an empty JSON object ("{}") and lets the page react; the
     * info item needs miniAppData.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_close_mini_app -> {
                val data = JsonObject()
                val params = gson.toJson(data)

                binding.webView.callHandler(CLOSE_APP_HANDLER, params, BridgeCallback())
            }
            R.id.menu_mini_app_info -> {
                miniAppData?.let { data ->
                    (childFragmentManager.findFragmentByTag(MINI_APP_INFO_TAG) as? MiniAppInfoSheet
                        ?: MiniAppInfoSheet().apply {
                            setArgs { putParcelable(MINI_APP_INFO, data) }
                        }).show(childFragmentManager, MINI_APP_INFO_TAG)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items consume the click; unknown items return whatever
        // super.onOptionsItemSelected returns.
        return true
    }

    /**
     * Back first walks the WebView's own history; only when it has none does returning false let
     * back proceed as usual.
     */
    override fun shouldInterceptBack(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing toolbar or webView fails at once with an exception that names the resource id.
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val webView = ViewBindings.findChildViewById<BridgeWebView>(view, R.id.webView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.webView))
        // The root view must be a ShapeableConstraintLayout, or this cast throws
        // ClassCastException.
        binding = WebToolbarBinding(view as ShapeableConstraintLayout, toolbar, webView)

        miniAppData = requireArguments().getParcelable(MINI_APP_DATA)

        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemSelected)

        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.allowFileAccess = false
            settings.allowUniversalAccessFromFileURLs = false
            // Appends an app identifier to the WebView's default user agent instead of replacing
            // it.
            settings.userAgentString = "${settings.userAgentString};ABAMerchantApp/1.1.0.227"

            setDefaultHandler(DefaultRequestHandler())

            loadUrl(miniAppData?.serviceUrl.orEmpty())
        }

        // These names are also the keys used below to find the waiting callback, so a renamed
        // handler must keep them in step or its response is never delivered.
        with(binding.webView.messageHandlers) {
            put(GET_PROFILE, ProfileRequestHandler(this@MiniAppDetailFragment))
            put(GET_OUTLETS, OutletsRequestHandler(this@MiniAppDetailFragment))
            put(GET_STAFFS, StaffsRequestHandler(this@MiniAppDetailFragment))
            put(GET_BUSINESS, BusinessRequestHandler(this@MiniAppDetailFragment))
            put(GET_USER_ROLES, UserRolesHandler(this@MiniAppDetailFragment))
            put(GET_ALL_BUSINESS, AllBusinessHandler(this@MiniAppDetailFragment))
            put(DO_PAYMENT, DoPaymentHandler(this@MiniAppDetailFragment))
            put(SET_BAR_TITLE, ServiceHandler(this@MiniAppDetailFragment))
            put(CLOSE_APP_HANDLER, CloseActivityHandler(this@MiniAppDetailFragment))
        }

        // Tied to viewLifecycleOwner, so events stop arriving once the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                // Neither event carries data for the page, so nothing is sent.
                Completed, Dismissed -> {
                }
                is UserProfileLoaded -> {
                    // For example, a loaded profile becomes the data field, and the JSON goes to
                    // the callback stored under "getProfile"; if none is stored, the ?. skips the
                    // call.
                    val responseItem = MiniAppBaseHandlerData()
                    responseItem.data = event.userProfile

                    val handler = bridgeHandlers[GET_PROFILE]
                    handler?.onResult(gson.toJson(responseItem))
                }
                is OutletsLoaded -> {
                    val responseItem = MiniAppBaseHandlerData()
                    responseItem.data = event.outlets

                    val handler = bridgeHandlers[GET_OUTLETS]
                    handler?.onResult(gson.toJson(responseItem))
                }
                is CashiersLoaded -> {
                    val responseItem = MiniAppBaseHandlerData()
                    responseItem.data = event.cashiers

                    val handler = bridgeHandlers[GET_STAFFS]
                    handler?.onResult(gson.toJson(responseItem))
                }
                is BusinessProfileLoaded -> {
                    val responseItem = MiniAppBaseHandlerData()
                    responseItem.data = event.businessProfile

                    val handler = bridgeHandlers[GET_BUSINESS]
                    handler?.onResult(gson.toJson(responseItem))
                }
                is BusinessProfilesLoaded -> {
                    val responseItem = MiniAppBaseHandlerData()
                    responseItem.data = event.businessProfiles

                    val handler = bridgeHandlers[GET_ALL_BUSINESS]
                    handler?.onResult(gson.toJson(responseItem))
                }
                is RolesLoaded -> {
                    val responseItem = MiniAppBaseHandlerData()
                    responseItem.data = event.roles

                    val handler = bridgeHandlers[GET_USER_ROLES]
                    handler?.onResult(gson.toJson(responseItem))
                }
                is Error -> {
                    val responseItem = MiniAppBaseHandlerData()
                    // Errors fill the error field instead of data and are routed by the event's
                    // handlerKey, the callbackId that ErrorForwarder put into it, so only the
                    // failing request receives them.
                    responseItem.error = MiniAppError(code = event.errorCode, message = event.message)

                    val handler = bridgeHandlers[event.handlerKey]
                    handler?.onResult(gson.toJson(responseItem))
                }
                is ValteLioCheckOut -> {
                    // Stored before leaving the app so onResume can check the transaction on
                    // return.
                    pendingRequest = event.checkOutData

                    val deeplink = event.checkOutData.deeplink.orEmpty()

                    val context = requireContext()
                    // Opens the deeplink, with OpenPaygoStoreB as the fallback.
                    context.startViewOrFallback(
                        Uri.parse(deeplink),
                        OpenPaygoStoreB(context)
                    )
                }
                is ValteLioCheckTranStatus -> {
                    val checkTransaction = event.checkTransactionData

                    // A status that is not approved sends nothing and keeps pendingRequest for the
                    // next resume.
                    if (checkTransaction.isApproved()) {
                        val mgData = MiniAppBaseHandlerData().also {
                            val json = JsonObject()
                            json.add(
                                "transactionId",
                                checkTransaction.tranId?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE
                            )
                            it.data = json
                        }

                        binding.webView.callHandler(
                            JS_METHOD_GET_STATUS,
                            gson.toJson(mgData)!!,
                            BridgeCallback()
                        )

                        // Clearing it stops further checks on later resumes.
                        pendingRequest = null
                    }
                }
                is CheckAcceptedUsageAgreement -> {
                }

                // Nothing has been posted yet.
                null -> Unit
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView along with the fragment.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()

        // On return from the payment app, asks the view model for this transaction's status; the
        // answer comes back as ValteLioCheckTranStatus.
        if (pendingRequest != null) {
            viewModel.checkTransaction(pendingRequest?.tranId.orEmpty())
        }
    }

    override fun onDestroyView() {
        // Destroys the WebView before the base class tears down the view.
        binding.webView.destroy()
        super.onDestroyView()
    }

    private companion object {
        const val MINI_APP_DATA = "MINI_APP_DATA"
        const val MINI_APP_INFO = "MINI_APP_INFO"
        const val MINI_APP_INFO_TAG = "MINI_APP_INFO_TAG"
        /**
         * Bridge handler names, used both to register handlers and to look up stored callbacks.
         */
        const val GET_PROFILE = "getProfile"
        const val GET_OUTLETS = "getOutlets"
        const val GET_STAFFS = "getStaffs"
        const val GET_BUSINESS = "getBusiness"
        const val GET_USER_ROLES = "getUserRoles"
        const val GET_ALL_BUSINESS = "getAllBusiness"
        const val DO_PAYMENT = "doPayment"
        const val SET_BAR_TITLE = "setBarTitle"
        const val CLOSE_APP_HANDLER = "closeApp"
        const val JS_METHOD_GET_STATUS = "getStatus"
    }
}
