/*
 * Binds a ConstraintLayout root that holds a status info widget, a main image, a circular badge
 * image and two text views. inflate creates the layout view_list_item_switch_business_profile and
 * passes it to bind. bind finds the five children in order and fails with a NullPointerException
 * naming the first missing one. The resulting holder does not change, and getRoot returns its
 * root.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import views.ViewFinder;

import com.daltabex.payway.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.ui.widget.StatusInfoView;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;

public final class StatusInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusInfoView statusInfo;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final CircleImageView imageStatusBadge;

  @NonNull
  public final MaterialTextView textDescription;

  @NonNull
  public final MaterialTextView textTitle;

  public StatusInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusInfoView statusInfo, @NonNull ImageView imageMain,
      @NonNull CircleImageView imageStatusBadge, @NonNull MaterialTextView textDescription,
      @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.statusInfo = statusInfo;
    this.imageMain = imageMain;
    this.imageStatusBadge = imageStatusBadge;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    /**
     * Looks up each required child in order; the first missing one is reported by its resource
     * name in a NullPointerException. The root must be a ConstraintLayout.
     */
    @NonNull
    public static StatusInfoBinding bind(@NonNull View rootView) {
        // The id of the lookup in progress; after a break it identifies which child was absent.
        int id;
        missingId: {
            id = R.id.statusInfo;
            StatusInfoView statusInfo = (StatusInfoView) ViewFinder.findChildViewById(rootView, id);
            if (statusInfo == null) {
                break missingId;
            }
            // Lookup ids differ from field names: imageMain comes from imgMain, imageStatusBadge
            // from imgStatusBadge, textDescription from txtDescription and textTitle from
            // txtTitle.
            id = R.id.imgMain;
            ImageView imageMain = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageMain == null) {
                break missingId;
            }
            id = R.id.imgStatusBadge;
            CircleImageView imageStatusBadge = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageStatusBadge == null) {
                break missingId;
            }
            id = R.id.txtDescription;
            MaterialTextView textDescription = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            MaterialTextView textTitle = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded. A root of another type throws
            // ClassCastException at the cast.
            return new StatusInfoBinding((ConstraintLayout) rootView, statusInfo, imageMain, imageStatusBadge, textDescription, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates view_list_item_switch_business_profile into parent, attaching it only when asked.
     */
    @NonNull
    public static StatusInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from
        // parent. It still returns the inflated view itself rather than parent, which is what bind
        // needs.
        View root = inflater.inflate(R.layout.view_list_item_switch_business_profile, parent, false);
        // When attaching, the view is added before binding, so a missing child still throws after
        // the view is already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the inflated root, not parent, keeps the lookups within this layout.
        return bind(root);
    }
}
