/*
 * Binds the intro screen's layout: a constraint-layout root with an image, a title and a
 * description text. The static bind first checks that three guidelines and the three content views
 * exist under the root. It then builds the holder, keeping only the content views and the root as
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.daltabex.payway.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class IntroBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout root;

    public IntroBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView descText,
            @NonNull AppCompatTextView titleText
    ) {
        this.root = root;
        this.imageView = imageView;
        this.descText = descText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static IntroBinding bind(@NonNull View rootView) {
        // Guidelines are looked up only to require that they exist; they are not kept in the
        // binding. A layout missing any of them fails here even though nothing reads them
        // afterwards.
        Guideline guidelineBottom = (Guideline) ViewFinder.findChildViewById(rootView, R.id.guidelineBottom);
        if (guidelineBottom == null) {
            String missingId = rootView.getResources().getResourceName(R.id.guidelineBottom);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        Guideline guidelineLogo = (Guideline) ViewFinder.findChildViewById(rootView, R.id.guidelineLogo);
        if (guidelineLogo == null) {
            String missingId = rootView.getResources().getResourceName(R.id.guidelineLogo);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        Guideline guidelineLogoTop = (Guideline) ViewFinder.findChildViewById(rootView, R.id.guidelineLogoTop);
        if (guidelineLogoTop == null) {
            String missingId = rootView.getResources().getResourceName(R.id.guidelineLogoTop);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Lookups run in a fixed order, guidelines first. When several IDs are missing, the
        // exception names the earliest one, for example guidelineBottom before imageViewIntro.
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.imageViewIntro);
        if (imageView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.imageViewIntro);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Results are cast without a type check, so a view of another type under this ID throws
        // ClassCastException rather than the missing-view error.
        AppCompatTextView descText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.txtIntroDesc);
        if (descText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txtIntroDesc);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.txtIntroTitle);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txtIntroTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Fields take the layout IDs by position: imageViewIntro becomes imageView, txtIntroDesc
        // becomes descText and txtIntroTitle becomes titleText. The root cast throws
        // ClassCastException unless the root is a ConstraintLayout.
        return new IntroBinding((ConstraintLayout) rootView, imageView, descText, titleText);
    }
}
