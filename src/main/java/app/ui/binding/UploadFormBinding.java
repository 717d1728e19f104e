/*
 * Keeps typed references to an upload form: a FrameLayout root, a button frame and submit button,
 * a scroll view, two text input layouts with their edit texts, and a file picker. Six more fields
 * give some of these same objects under the names the business-name screen uses, so both sets of
 * code can share one binding. There is no lookup code; the constructor receives every view already
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.DefaultTextInputLayout;
import com.daltabex.payway.ui.widget.FileUploadPickerView;
import com.google.android.material.textfield.TextInputEditText;

public final class UploadFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final ShapeableNestedScrollView scrollView;

  @NonNull
  public final DefaultTextInputLayout titleLayout;

  @NonNull
  public final DefaultTextInputLayout descriptionLayout;

  @NonNull
  public final FileUploadPickerView filePicker;

  /** The same views under the names the official business name screen uses, by position. */
  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final Button btnNext;

  /**
   * textInputNewBusinessName is the description layout and textInputComment is the title layout,
   * so the alias order is the reverse of the title-then-description order of the main fields.
   */
  @NonNull
  public final DefaultTextInputLayout textInputNewBusinessName;

  @NonNull
  public final DefaultTextInputLayout textInputComment;

  /** The business-name edit text (descriptionInput), under the setup form's id. */
  @NonNull
  public final TextInputEditText edtNewBusinessName;

  @NonNull
  public final FileUploadPickerView viewFileUploadPicker;

  public UploadFormBinding(@NonNull final FrameLayout rootView, @NonNull final FrameLayout frame,
      @NonNull final Button submitButton, @NonNull final TextInputEditText titleInput,
      @NonNull final TextInputEditText descriptionInput,
      @NonNull final ShapeableNestedScrollView scrollView,
      @NonNull final DefaultTextInputLayout titleLayout,
      @NonNull final DefaultTextInputLayout descriptionLayout,
      @NonNull final FileUploadPickerView filePicker) {
    this.rootView = rootView;
    this.frame = frame;
    this.submitButton = submitButton;
    this.titleInput = titleInput;
    this.descriptionInput = descriptionInput;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.descriptionLayout = descriptionLayout;
    this.filePicker = filePicker;
    // Aliases receive the very same objects as the main fields, not copies, so a change made
    // through either name shows on the one view; titleInput has no alias.
    this.btnContainer = frame;
    this.btnNext = submitButton;
    this.textInputNewBusinessName = descriptionLayout;
    this.textInputComment = titleLayout;
    this.edtNewBusinessName = descriptionInput;
    this.viewFileUploadPicker = filePicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
