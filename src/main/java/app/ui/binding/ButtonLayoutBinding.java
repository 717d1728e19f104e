/*
 * Holds one set of views for a layout with a button, an image, an auto-hiding text and a text
 * view, and exposes each under several names so different screens can share the class. The
 * constructor stores each argument into every field that aliases it. No bind method is present, so
 * callers construct it directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ButtonLayoutBinding implements ViewBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final AutoHideTextView autoHideText;

    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final View root;

    /** The branch detail sheet's names: the sheet, its confirm button, image, address and name. */
    @NonNull
    public final ShapeableConstraintLayout bottomSheet;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ShapeableImageView imgBranch;

    @NonNull
    public final AutoHideTextView txtAddress;

    @NonNull
    public final MaterialTextView txtName;

    /** The branch name and address, as the branch map names them. */
    @NonNull
    public final MaterialTextView txtBranchName;

    @NonNull
    public final AutoHideTextView txtBranchAddress;

    /**
     * Aliases come from the same arguments: btnConfirm is button, imgBranch is imageView,
     * txtAddress and txtBranchAddress are autoHideText, and txtName and txtBranchName are
     * textView. The container is kept only as bottomSheet.
     */
    public ButtonLayoutBinding(
            @NonNull View root,
            @NonNull ShapeableConstraintLayout container,
            @NonNull Button button,
            @NonNull ShapeableImageView imageView,
            @NonNull AutoHideTextView autoHideText,
            @NonNull MaterialTextView textView
    ) {
        this.root = root;
        this.button = button;
        this.imageView = imageView;
        this.autoHideText = autoHideText;
        this.textView = textView;
        this.bottomSheet = container;
        this.btnConfirm = button;
        this.imgBranch = imageView;
        this.txtAddress = autoHideText;
        this.txtName = textView;
        this.txtBranchName = textView;
        this.txtBranchAddress = autoHideText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Root and container are separate arguments, and only root is returned here.
        return root;
    }
}
