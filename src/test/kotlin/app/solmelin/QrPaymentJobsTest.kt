package app.solmelin

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import app.api2.ExchangeApi
import app.intent.PayByQrIntent
import app.merchant.model.ProfileResponse
import app.preferences.AppPreferences
import app.preferences.ContentView
import app.util.BundleUtils
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.home.qr.PayByQrActivity
import com.daltabex.payway.feature.home.qr.veltemex.activity.VelteMexActivity
import com.daltabex.payway.util.firebase.PayWayFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.mlkit.common.sdkinternal.MlKitContext
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.security.NoSuchAlgorithmException
import veltemex.VelteMexScannerFragment
import com.daltabex.payway.core.ui.scanner.qr.QrScannerDelegate

class QrPaymentJobsTest : ProgramTest() {

    /** The session store is process-wide; the next test must not find this test's merchant. */
    @After
    fun forgetSession() {
        AppPreferences.instance = null
    }

    /** Signs a merchant in the way the program's login stores the server's profile. */
    private fun signIn() {
        val profile = Gson().fromJson("""{"token":"t1","token_expired_in":"3600","required_setup_biz_profile":false,
            "status":{"code":"000","message":"ok"},"account_type":"MERCHANT",
            "account":{"user":{"id":"u1","username":"shop1"},
              "merchant":{"currency":"USD","category_code":"5999","name":"Corner Shop","account_holder_name":"CORNER","account":"000111"},
              "default_outlet":{"outlet_id":"o1","outlet_name":"Corner Shop","outlet_city":"Phnom Penh",
                "qr_data":{"merchant_account_info":"0011shop1@bank","pw_data":"00041234"},
                "supported_payment_methods":{"abapay":[{"method_id":"3","method_name":"KHQR"}],
                  "wechat":[{"method_id":"6","method_name":"WeChat Pay"}],"alipay":[]}}}}""", ProfileResponse::class.java)
        BundleUtils.storeProfile(profile, GlobalContext.get().get<ContentView>(), null)
    }

    /** The QR Home's keypad asks for (built on the device from the outlet's QR data). */
    private fun payByQr(amount: String): PayByQrActivity {
        val qr = GlobalContext.get().get<ExchangeApi>().getQrString(amount, "3", false).blockingGet()
        return start(PayByQrActivity::class.java, PayByQrIntent(app, qr, false))
    }

    /** On a device ML Kit's own provider starts it once per process; Robolectric creates providers only on first use. */
    private fun startMlKit() {
        if (runCatching { MlKitContext.getInstance() }.isFailure)
            app.contentResolver.acquireContentProviderClient("com.daltabex.payway.mlkitinitprovider")?.close()
    }

    /** The shown text view with [text] in any window. */
    private fun textView(text: String): View {
        val windows = WindowManagerGlobal.getInstance()
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text && view.isShown) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return windows.viewRootNames.mapNotNull { windows.getRootView(it) }.firstNotNullOf { find(it) }
    }

    /** Clicks the clickable parent of the shown text [text]. */
    private fun clickText(text: String) {
        var view = textView(text)
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** J85: the QR for an amount shows with outlet, amount and countdown; "Check status" asks the server. */
    @Test
    fun payByQrShowsTheQrAndChecksThePayment() {
        signIn()
        val screen = payByQr("12.50")
        assertTrue(visibleTexts().containsAll(listOf("Corner Shop", "$12.50", "Check status")))
        assertTrue(visibleTexts().any { it.startsWith("Resets in") })
        val errors = mutableListOf<Throwable>()
        val programHandler = RxJavaPlugins.getErrorHandler()
        RxJavaPlugins.setErrorHandler { errors += it; programHandler?.accept(it) }
        screen.findViewById<View>(R.id.buttonCheckStatus).performClick()
        idle(2)
        // The last-transaction request is encrypted with the hidden key.
        val cause = errors.single().cause!!
        assertEquals("Empty key", cause.message)
        assertTrue(cause.stackTrace.any { it.methodName == "observeCurrencies" })
    }

    /** J85: a payment push for the shown QR ends the screen with the payment's amount and transaction id. */
    @Test
    fun paymentPushForTheShownQrReturnsThePayment() {
        signIn()
        val qr = GlobalContext.get().get<ExchangeApi>().getQrString("12.50", "3", false).blockingGet()
        val screen = start(PayByQrActivity::class.java, PayByQrIntent(app, qr, false))
        // The server's push names the QR that the customer paid: the one the screen shows.
        val shown = (screen.supportFragmentManager.findFragmentByTag("PayByQrFragment") as PayByQrFragment).solmeLinFragment!!.outletQr
        val push = mapOf("type" to "1", "qr_id" to shown.qrId!!, "amount" to "12.5", "currency" to "USD", "transaction_id" to "TX9")
        Robolectric.buildService(PayWayFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("merchant@fcm").setData(push).build())
        idle()
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen).resultIntent
        assertEquals("12.5", result.getCharSequenceExtra("KEY_RECEIVED_AMOUNT").toString())
        assertEquals("TX9", result.getStringExtra("KEY_TRANSACTION_ID"))
    }

    /** J86: choosing another payment category asks for a new QR of that category. */
    @Test
    fun paymentCategoryAsksForItsQr() {
        signIn()
        val screen = payByQr("12.50")
        screen.findViewById<ViewGroup>(R.id.paymentCategory).getChildAt(0).performClick()
        idle()
        assertTrue(visibleTexts().containsAll(listOf("Payment method", "KHQR", "WeChat Pay")))
        // The category's QR comes from the server, whose signature needs the hidden algorithm.
        val error = runCatching { clickText("WeChat Pay") }.exceptionOrNull()
        assertTrue(error is NoSuchAlgorithmException)
        assertTrue(error!!.stackTrace.any { it.className == PayByQrFragment::class.java.name && it.methodName == "onBindItem" })
    }

    /** J86: the static QR is rendered in the chosen size and handed to the gallery. */
    @Test
    fun staticQrIsSavedInTheChosenSize() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val screen = payByQr("0")
        assertTrue(visibleTexts().containsAll(listOf("Corner Shop", "Save QR")))
        screen.findViewById<View>(R.id.txtSaveQr).performClick()
        idle()
        (textView("Table standee").parent as View).findViewById<View>(R.id.txtSaveQr).performClick()
        idle(2)
        // The image goes to MediaStore (the host); with no gallery here the program says it could not save.
        assertEquals("Could not save the QR image.", (ShadowToast.getLatestToast().view as TextView).text.toString())
        // The progress shown while saving is gone once the save has ended.
        val windows = WindowManagerGlobal.getInstance()
        fun progressShown(view: View): Boolean = view.id == R.id.viewProgressBar && view.isShown ||
            (view as? ViewGroup)?.let { g -> (0 until g.childCount).any { progressShown(g.getChildAt(it)) } } == true
        assertFalse(windows.viewRootNames.mapNotNull { windows.getRootView(it) }.any(::progressShown))
    }

    /** J85: a static QR offers only its offline scan, also after the screen is recreated (e.g. rotated). */
    @Test
    fun staticQrKeepsItsButtonsWhenRecreated() {
        signIn()
        val qr = GlobalContext.get().get<ExchangeApi>().getQrString("0", "3", false).blockingGet()
        val controller = Robolectric.buildActivity(PayByQrActivity::class.java, PayByQrIntent(app, qr, false)).setup()
        idle()
        val screen = controller.recreate().get()
        idle()
        assertFalse(screen.findViewById<View>(R.id.buttonCheckStatus).isShown)
        assertFalse(screen.findViewById<View>(R.id.buttonScanOffline).isShown)
        assertTrue(screen.findViewById<View>(R.id.buttonScanOfflineStaticQr).isShown)
    }

    /** J88: "Scan offline QR" opens the scanner; a scanned code in the merchant's currency asks to confirm its amount, then is sent. */
    @Test
    fun offlineQrScanConfirmsTheAmountAndSubmits() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val payByQr = payByQr("0")
        payByQr.findViewById<View>(R.id.buttonScanOfflineStaticQr).performClick()
        idle()
        val next = nextStartedActivity()!!
        assertEquals(VelteMexActivity::class.java.name, next.component!!.className)
        assertTrue(payByQr.isFinishing)
        startMlKit()
        val scanner = start(VelteMexActivity::class.java, next)
        assertTrue(visibleTexts().contains("Scan the customer offline QR code"))
        val fragment = scanner.supportFragmentManager.fragments.filterIsInstance<VelteMexScannerFragment>().single()
        scan(fragment, offlineQr("c1-9.40-840-n7"))
        assertTrue(visibleTexts().containsAll(listOf("Check the amount", "$9.40")))
        // Confirming sends the payment; the request's signature needs the hidden algorithm.
        val error = runCatching { fragment.offlineBottomSheet.viewBinding.positiveButton.performClick() }.exceptionOrNull()
        assertTrue(error is NoSuchAlgorithmException)
        assertTrue(error!!.stackTrace.any { it.className == VelteMexScannerFragment::class.java.name && it.methodName == "onConfirm" })
    }

    /** J88 rules: a customer QR in another currency than the merchant's is refused; a code that is no offline QR, or whose fields are not Base64, is invalid. */
    @Test
    fun offlineQrInAnotherCurrencyOrWithoutItsPrefixIsRefused() {
        signIn()
        startMlKit()
        for ((raw, texts) in listOf(
            offlineQr("c1-50000-116-n7") to listOf("Wrong currency", "This QR code is not in your account currency (USD)."),
            "https://shop.test/c1-9.40-840-n7" to listOf("Invalid QR code"),
            "acme:offline-c1!9.40" to listOf("Invalid QR code"),
        )) {
            val scanner = start(VelteMexActivity::class.java, Intent(app, VelteMexActivity::class.java))
            scan(scanner.supportFragmentManager.fragments.filterIsInstance<VelteMexScannerFragment>().single(), raw)
            assertTrue(visibleTexts().containsAll(texts))
            scanner.finish()
        }
    }

    /** A customer's offline QR: the prefix and the Base64 of its dash-separated fields. */
    private fun offlineQr(fields: String) = "acme:offline-" + java.util.Base64.getEncoder().encodeToString(fields.toByteArray())

    /** Hands [raw] to the screen's scanner delegate as the camera's analyzer does (camera and ML Kit are the host), then lets the result animations run. */
    private fun scan(fragment: VelteMexScannerFragment, raw: String) {
        val delegate = VelteMexScannerFragment::class.java.getDeclaredField("scannerDelegate").apply { isAccessible = true }.get(fragment)
        QrScannerDelegate::class.java.getDeclaredMethod("onBarcodesScanned", List::class.java).apply { isAccessible = true }.invoke(delegate, listOf(raw))
        idle(4)
    }
}
