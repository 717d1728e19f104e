package app.emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * TextWatcher that processes emojis in an {@link EditText}.
 */
public final class EmojiTextWatcher implements TextWatcher {
  /**
   * Processes the whole text of {@code editText} and restores its selection. Does nothing unless
   * {@code loadState} is 1, the state passed once EmojiCompat is initialized.
   */
  public static void processEditText(EditText editText, final int loadState) {
    // A null editText comes from a cleared weak reference in WatcherCallback and is ignored. A
    // detached view is skipped.
    if (loadState == 1 && editText != null
        && editText.isAttachedToWindow()) {
      final Editable editable = editText.getEditableText();
      // The selection is read before the text is processed and set again afterwards.
      final int start = Selection.getSelectionStart(editable);
      final int end = Selection.getSelectionEnd(editable);
      final EmojiCompat emojiCompat = EmojiCompat.get();
      emojiCompat.process(editable, 0,
            editable == null ? 0 : editable.length(),
            Integer.MAX_VALUE);
      // A negative value means that end is missing. Both ends present restore a range, and a
      // single valid end becomes a cursor.
      if (start >= 0 && end >= 0) {
        Selection.setSelection(editable, start, end);
      } else if (start >= 0) {
        Selection.setSelection(editable, start);
      } else if (end >= 0) {
        Selection.setSelection(editable, end);
      }
    }
  }

  @NonNull
  public final EditText editText;

  /**
   * Always false here, so a null EmojiCompat.j always stops processing in onTextChanged.
   */
  public final boolean skipLoad;
  public boolean enabled;
  public EmojiTextWatcher.WatcherCallback
      watcher;

  public EmojiTextWatcher(@NonNull EditText editText) {
  this.editText = editText;
    this.skipLoad = false;
    this.enabled = true;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // intentionally left blank
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // intentionally left blank
  }

  @Override
  public void onTextChanged(final CharSequence charSequence, int start, int before, int after) {
    if (editText.isInEditMode()) {
      return;
    }
    // skip when disabled, or when EmojiCompat is not configured and loading is not skipped
    final boolean update = !enabled || (!skipLoad && !EmojiCompat.isConfigured());

    // Only insertions and same-length replacements are processed. Pure deletions, where before >
    // after, return early.
    final boolean needToRemoveSpans = before <= after;

    if (update || !needToRemoveSpans) {
      return;
    }

    if (charSequence instanceof Spannable) {
      final Spannable spannable = (Spannable) charSequence;
      switch (EmojiCompat.get().getLoadState()) {
        case 1:
          // initialized: process the changed range right away
          EmojiCompat.get().process(spannable, start, start + after);
          break;
        case 0:
        case 3:
          // not ready yet: process the whole text once initialized
          EmojiCompat emojiCompat = EmojiCompat.get();
          // Created once and reused for each registration.
          if (watcher == null) {
            watcher = new EmojiTextWatcher.WatcherCallback(editText);
          }
          emojiCompat.registerInitCallback(watcher);
          break;
      }
    }
  }

  public static final class WatcherCallback extends EmojiCompat.InitCallback {
    /**
     * Weak so a pending callback does not keep the EditText alive. onInitialized may then pass
     * null, which processEditText ignores.
     */
    public final WeakReference<EditText> editTextRef;

    public WatcherCallback(EditText editText) {
      this.editTextRef = new WeakReference<>(editText);
    }

    @Override
    public void onInitialized() {
      processEditText(editTextRef.get(), 1);
    }
  }
}
