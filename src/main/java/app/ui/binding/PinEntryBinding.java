package app.ui.binding;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.core.ui.view.PinEntryEditText;
import com.daltabex.payway.core.ui.view.keypad.PinKeyPad;

import androidx.viewbinding.ViewBinding;

/**
 * An entry field, a keypad, a switching message line and a title. The app bar is held as a nested
 * binding named topAppBar.
 */
public final class PinEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PinEntryEditText pinEntry;

  @NonNull
  public final PinKeyPad pinKeyPad;

  /**
   * A TextSwitcher holds at most two TextView children. Change its text through setText on the
   * switcher, not on a child.
   */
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
}
