/*
 * Shows a merchant outlet's payment QR sticker and reports how saving it to the gallery went.
 * bindOutletQr clears the view, inflates one of three layouts picked by sticker type, fills in the
 * text, and draws a QR bitmap with the currency icon inside it. When there are more than two
 * payment methods, it also lays out one icon per method. As PhotoContract, the view gets
 * PhotoPresenter callbacks and turns each into an ImageSaveResult on state. requestGalleryAccess
 * starts the photo load, and onDetachedFromWindow releases presenter and logo-loader work.
 */
package app.photo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.PaymentMethodView
import com.squareup.picasso.Picasso
import app.merchant.model.OutletQr
import app.payway.model.QrSticker
import app.solmelin.ImageSaveResult
import app.ui.binding.ConstraintContainerBinding
import app.ui.binding.ConstraintPanelBinding
import app.ui.binding.ConstraintWrapperBinding
import app.ui2.fadeIn
import app.ui2.getDimenPixelSize
import app.ui2.getFragmentActivity
import app.ui2.hideWithFade
import logo.BusinessLogoLoader
import qr.QrImage
import permission.checkPermission
import permission.StoragePermission
import state.ConnectionStateFlow
import unnamed.QrCodeGenerator

class SavedQrView(
    context: FragmentActivity
) : ConstraintLayout(context), PhotoContract {

    /**
     * Holds the binding of the layout inflated by the latest bindOutletQr call, and is null until
     * the first call.
     */
    private var binding: ViewBinding? = null

    /**
     * Every PhotoContract callback below emits its result here, so collectors see loading,
     * success, failure and cancel events in order.
     */
    val state = ConnectionStateFlow<ImageSaveResult>()

    /**
     * This is a getter, not a cached value, so each read inflates a new bill pad layout and adds
     * it to this view. bindOutletQr reads it once, after removeAllViews, so only one copy is ever
     * attached.
     */
    private val viewBillPadBinding get() = ConstraintWrapperBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.view_shared_qr_bill_pad,
            this,
            false
        ).also { view ->
            addView(view)
        }
    )

    /**
     * Like the bill pad getter, each read inflates and attaches a new lanyard layout.
     */
    private val viewLanyardBinding get() = ConstraintPanelBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.view_shared_qr_lanyard,
            this,
            false
        ).also { view ->
            addView(view)
        }
    )

    /**
     * Each read inflates and attaches a new standee layout, which is also the fallback for unknown
     * sticker types.
     */
    private val viewStandeeBinding get() = ConstraintContainerBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.view_shared_qr_standee,
            this,
            false
        ).also { view ->
            addView(view)
        }
    )

    /**
     * Built on first use, which happens only on the pre-Q branch of requestGalleryAccess.
     */
    private val galleryPermissionLazy = lazy {
        StoragePermission()
    }

    private val galleryPermission get() = galleryPermissionLazy.value
    private val loadBusinessLogoLazy = lazy {
        BusinessLogoLoader()
    }
    private val loadBusinessLogoDelegate get() = loadBusinessLogoLazy.value

    /**
     * Disposes the presenter's subscriptions, then the logo loader's disposables, and cancels
     * Picasso requests for both of its targets. Reading loadBusinessLogoDelegate here creates the
     * loader if nothing used it before.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.disposables.dispose()
        loadBusinessLogoDelegate.avatarLoader.value.let { loader ->
            loader.disposables.dispose()
            Picasso.get().cancelRequest(loader.urlTarget)
            Picasso.get().cancelRequest(loader.fileTarget)
        }
    }

    fun requestGalleryAccess() {
        // On Android 10 and above the photo is loaded with no storage check. Older versions go
        // through checkPermission, which shows StoragePermissionDialog on denial and runs
        // DismissAction when access is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            presenter.loadPhoto()
        else getFragmentActivity().checkPermission(
            permission = galleryPermission,
        ) {
            onDenied = StoragePermissionDialog(this@SavedQrView)
            onAlreadyGranted = DismissAction(this@SavedQrView)
        }
    }

    fun bindOutletQr(
        outletQr: OutletQr,
        outletLogoKey: String?,
        accountNumber: String,
        stickerType: Int,
    ): Unit = stickerType.let { sticker ->
        removeAllViews()
        // TABLE_STANDEE and A6_STICKER share the standee layout, and any other value also falls
        // back to it.
        binding = when {
            sticker == QrSticker.StickerType.TABLE_STANDEE.rawValue || sticker == QrSticker.StickerType.A6_STICKER.rawValue -> viewStandeeBinding
            sticker == QrSticker.StickerType.BILL_PAD_STICKER.rawValue -> viewBillPadBinding
            sticker == QrSticker.StickerType.LANYARD.rawValue -> viewLanyardBinding
            else -> viewStandeeBinding
        }
        binding?.root

        // findViewById searches only the layout just added, because removeAllViews cleared the
        // previous one.
        findViewById<TextView>(R.id.txtOutletName).text = outletQr.outletName
        val txtAccountHolderName: TextView = findViewById(R.id.txtAccountHolderName)
        when {
            // A null or empty key hides the holder-name field; otherwise the field fades in and
            // shows the key.
            outletLogoKey.isNullOrEmpty() -> txtAccountHolderName.hideWithFade()
            else -> {
                txtAccountHolderName.fadeIn()
                txtAccountHolderName.text = outletLogoKey
            }
        }
        findViewById<TextView>(R.id.txtAccountNumber).text = accountNumber
        // Only the exact currency "KHR" selects the KHR icon; every other value gets the USD icon.
        val khqrIcon = if (outletQr.currency == "KHR") R.drawable.ic_khqr_khr else R.drawable.ic_khqr_usd
        val khqrDrawable: Drawable? = ContextCompat.getDrawable(context, khqrIcon)
        // Render the currency logo at its intrinsic size so it can be placed inside the QR code
        val khqrBitmap = khqrDrawable?.let { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // If the drawable can't be loaded, khqrBitmap stays null and the generator receives
            // null as the centre image.
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
                drawable.draw(Canvas(bitmap))
            }
        }
        binding?.root?.let { root ->
            val qrImage = root.findViewById<ImageView>(R.id.qrImage)
            // The QR is generated in pixels from a dimension resource, so its sharpness follows
            // screen density.
            val qrSize: Int = root.resources.getDimensionPixelSize(R.dimen.saved_qr_size)
            val fullQrImage = QrCodeGenerator.generate(outletQr.qrString, qrSize, khqrBitmap)
            qrImage.setImageBitmap(fullQrImage)
        }

        val paymentMethods = outletQr.paymentMethods
        // The icon group appears only with three or more methods; for example, two methods hide
        // it.
        if (paymentMethods.size > 2) {
            binding?.root?.findViewById<Group>(R.id.groupPaymentMethod)?.fadeIn()
            binding?.root?.findViewById<PaymentMethodView>(R.id.paymentMethod)?.also { paymentMethodView ->
                paymentMethodView.setPaymentMethods(paymentMethods)
                // Clears any existing icon views before adding new ones, so binding again doesn't
                // stack duplicate icons.
                if (paymentMethodView.childCount > 0) paymentMethodView.removeAllViews()

                for (method in paymentMethods) {
                    val imageView = AppCompatImageView(paymentMethodView.context)
                    // These standee sizes are the defaults, so an unknown sticker type keeps them
                    // because no when branch matches.
                    var width = imageView.getDimenPixelSize(R.dimen.saved_qr_standee_payment_method_width)
                    var height = imageView.getDimenPixelSize(R.dimen.saved_qr_standee_payment_method_height)
                    when {
                        sticker == QrSticker.StickerType.TABLE_STANDEE.rawValue || sticker == QrSticker.StickerType.A6_STICKER.rawValue -> { // standee
                            width = imageView.getDimenPixelSize(R.dimen.saved_qr_standee_payment_method_width)
                            height = imageView.getDimenPixelSize(R.dimen.saved_qr_standee_payment_method_height)
                        }
                        sticker == QrSticker.StickerType.BILL_PAD_STICKER.rawValue -> {
                            width = imageView.getDimenPixelSize(R.dimen.saved_qr_bill_pad_payment_method_width)
                            height = imageView.getDimenPixelSize(R.dimen.saved_qr_bill_pad_payment_method_height)
                        }
                        sticker == QrSticker.StickerType.LANYARD.rawValue -> {
                            width = imageView.getDimenPixelSize(R.dimen.saved_qr_lanyard_payment_method_width)
                            height = imageView.getDimenPixelSize(R.dimen.saved_qr_lanyard_payment_method_height)
                        }
                    }
                    imageView.layoutParams = LinearLayoutCompat.LayoutParams(width, height)

                    // Ids "1" to "4" map to card and wallet icons. Any other id sets resource 0,
                    // leaving a blank image that still takes up width by height.
                    when (method.methodId) {
                        "1" -> imageView.setImageResource(R.drawable.ic_saved_qr_visa)
                        "2" -> imageView.setImageResource(R.drawable.ic_saved_qr_mastercard)
                        "3" -> imageView.setImageResource(R.drawable.ic_saved_qr_aba_pay)
                        "4" -> imageView.setImageResource(R.drawable.ic_saved_qr_upi)
                        else -> imageView.setImageResource(0)
                    }
                    paymentMethodView.addView(imageView)
                }
            }
        } else binding?.root?.findViewById<Group>(R.id.groupPaymentMethod)?.hideWithFade()
    }

    /**
     * The presenter's callbacks map to results this way: showProgress to Loading, hideProgress to
     * Failure, showError to Cancelled.
     */
    override fun showProgress() {
        state.emit(ImageSaveResult.SaveToGalleryLoading)
    }

    override fun hideProgress() {
        state.emit(ImageSaveResult.SaveToGalleryFailure)
    }

    override fun getView() = this

    override fun showError() {
        state.emit(ImageSaveResult.SaveToGalleryCancelled)
    }

    override fun showPhoto(uri: Uri?, mimeType: QrImage, bitmap: Bitmap) {
        // A null uri is reported as Cancelled through showError, not as a success.
        if (uri == null) showError() else state.emit(ImageSaveResult.SaveToGallerySuccess(uri, mimeType, bitmap))
    }

    /**
     * Property initializers run in declaration order, so the presenter is built after every other
     * property, with this view passed in as its contract.
     */
    internal val presenter = PhotoPresenter(this)
}
