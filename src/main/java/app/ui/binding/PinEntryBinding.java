/*
 * Binds a ConstraintLayout root that holds a PIN entry field, a keypad, a text switcher, a title
 * and an included top app bar. bind finds the five children in order, converts the app bar view
 * into a ProgressBinding last and builds a holder that does not change. getRoot returns the root.
 * A missing child stops binding with a NullPointerException naming its resource id.
 */
package app.ui.binding;

import views.ViewFinder;
import com.daltabex.payway.R;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.core.ui.view.PinEntryEditText;
import com.daltabex.payway.core.ui.view.keypad.PinKeyPad;

import androidx.viewbinding.ViewBinding;

public final class PinEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PinEntryEditText pinEntry;

  @NonNull
  public final PinKeyPad pinKeyPad;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ProgressBinding topAppBar;

  public PinEntryBinding(@NonNull ConstraintLayout rootView, @NonNull PinEntryEditText pinEntry,
      @NonNull PinKeyPad pinKeyPad, @NonNull TextSwitcher textSwitcher,
      @NonNull TextView textTitle, @NonNull ProgressBinding topAppBar) {
    this.rootView = rootView;
    this.pinEntry = pinEntry;
    this.pinKeyPad = pinKeyPad;
    this.textSwitcher = textSwitcher;
    this.textTitle = textTitle;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PinEntryBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the message names the first missing child. For
    // example, it names textSwitcher when pinEntry and pinKeyPad were found but textSwitcher was
    // not.
    int id;
    missingId: {
      id = R.id.pinEntry;
      PinEntryEditText pinEntry = ViewFinder.findChildViewById(rootView, id);
      if (pinEntry == null) {
        break missingId;
      }
      id = R.id.pinKeyPad;
      PinKeyPad pinKeyPad = ViewFinder.findChildViewById(rootView, id);
      if (pinKeyPad == null) {
        break missingId;
      }
      id = R.id.textSwitcher;
      TextSwitcher textSwitcher = ViewFinder.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }
      id = R.id.textTitle;
      TextView textTitle = ViewFinder.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.topAppBar;
      View topAppBarView = ViewFinder.findChildViewById(rootView, id);
      if (topAppBarView == null) {
        break missingId;
      }
      // The nested bind runs only after every direct child was found. Any exception from it
      // propagates out of this method.
      ProgressBinding topAppBar = ProgressBinding.bind(topAppBarView);
      // The root cast requires a ConstraintLayout.
      return new PinEntryBinding((ConstraintLayout) rootView, pinEntry, pinKeyPad, textSwitcher, textTitle, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
