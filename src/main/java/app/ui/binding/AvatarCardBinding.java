/*
 * Holds the views of the printed-QR order list item and builds itself from an inflated view tree.
 * inflate creates the item layout, optionally adds it to parent, and passes the root to bind. bind
 * looks up the image, the stepper include, the title and the subtitle in that order, and wraps the
 * stepper with ToggleButtonsBinding.bind, which checks the stepper's own children. The first child
 * that is not found ends the lookup with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ShapeableImageView avatarImage;

    /**
     * Binding of the included stepper layout rather than a View; its root is the view with id
     * orderPrintedQrQtyLayout.
     */
    public final ToggleButtonsBinding detailSection;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public AvatarCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatarImage,
            @NonNull ToggleButtonsBinding detailSection,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.detailSection = detailSection;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The sticker image (id imgItemOrderPrintedQr). */
    @NonNull
    public ShapeableImageView getImgItemOrderPrintedQr() {
        return avatarImage;
    }

    /** The sticker title (id txtItemOrderPrintedQrTitle). */
    @NonNull
    public AppCompatTextView getTxtItemOrderPrintedQrTitle() {
        return titleText;
    }

    /** The sticker subtitle (id txtItemOrderPrintedQrSubTitle). */
    @NonNull
    public AppCompatTextView getTxtItemOrderPrintedQrSubTitle() {
        return subtitleText;
    }

    /** The quantity stepper (id orderPrintedQrQtyLayout). */
    @NonNull
    public ToggleButtonsBinding getOrderPrintedQrQtyLayout() {
        return detailSection;
    }

    @NonNull
    public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the item layout itself; with true the
        // inflater would return parent, and bind would then work on the wrong view.
        View root = inflater.inflate(R.layout.view_list_item_order_printed_qr, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarCardBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so on failure it still holds the id of the view that
        // was not found.
        int id = R.id.imgItemOrderPrintedQr;
        ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.orderPrintedQrQtyLayout;
            View stepper = ViewBindings.findChildViewById(rootView, id);
            if (stepper != null) {
                ToggleButtonsBinding stepperBinding = ToggleButtonsBinding.bind(stepper);
                id = R.id.txtItemOrderPrintedQrTitle;
                AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.txtItemOrderPrintedQrSubTitle;
                    AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        // The cast requires the layout's root to be a ConstraintLayout; any other
                        // root type throws ClassCastException.
                        return new AvatarCardBinding((ConstraintLayout) rootView, image, stepperBinding, title, subtitle);
                    }
                }
            }
        }
        // Reached from any failed null check; for example, if the title is absent, id holds
        // txtItemOrderPrintedQrTitle and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
