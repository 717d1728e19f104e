/*
 * Binds the bottom-sheet shell by id. bind requires the button, the handle and the content stub,
 * then looks up the optional header stub and button frame. Callers inflate their own content
 * through viewStub and reach the action button directly. When a required view is absent, bind
 * throws NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.daltabex.payway.R;

import views.ViewFinder;

/**
 * Shell of R.layout.dialog_bottom_sheet: a drag handle, a stub that takes the sheet's own layout
 * and an action button under it.
 */
public final class FormLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final AppCompatImageView imgHandler;

    @NonNull
    public final ViewStub viewStub;

    /**
     * A second stub for a header above the content (the payment option agreement sheet inflates
     * its banner there), and the frame around the action button. Set by bind.
     */
    public ViewStub headerStub;

    /**
     * Set by bind, and left null when the lookup finds no buttonContainer.
     */
    public FrameLayout buttonContainer;

    /** buttonContainer under the name the payment method sheet uses (the footer with the button). */
    public FrameLayout footer;

    public FormLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
            @NonNull AppCompatImageView imgHandler, @NonNull ViewStub viewStub) {
        this.rootView = rootView;
        this.button = button;
        this.imgHandler = imgHandler;
        this.viewStub = viewStub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormLayoutBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the failure message names the first one
        // that was missing.
        int id = R.id.button;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.imgHandler;
            AppCompatImageView imgHandler = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (imgHandler != null) {
                id = R.id.viewStub;
                ViewStub viewStub = (ViewStub) ViewFinder.findChildViewById(rootView, id);
                if (viewStub != null) {
                    // The root is cast to LinearLayout, so a root of another type fails here with
                    // ClassCastException.
                    FormLayoutBinding binding = new FormLayoutBinding((LinearLayout) rootView, button, imgHandler, viewStub);
                    // These lookups are optional: a lookup that finds nothing leaves the field
                    // null instead of failing.
                    binding.headerStub = (ViewStub) ViewFinder.findChildViewById(rootView, R.id.headerStub);
                    binding.buttonContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.buttonContainer);
                    // footer and buttonContainer always refer to the same frame, or are both null.
                    binding.footer = binding.buttonContainer;
                    return binding;
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
