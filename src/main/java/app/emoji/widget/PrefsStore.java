/*
 * Runs EmojiCompat over each edit made to the text view it belongs to. The source comes back
 * untouched in the layout editor, for null input, and until EmojiCompat is configured and has
 * loaded successfully.
 */
package app.emoji.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * The input filter EmojiTextViewHelper adds to its TextView: once EmojiCompat has loaded, typed or
 * pasted text is run through it so emoji show as EmojiSpans; before that the text passes unchanged.
 */
public final class PrefsStore implements InputFilter {
    /**
     * Read on every filter call, to check edit mode and to compare against the view's current
     * text.
     */
    private final TextView textView;

    public PrefsStore(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (textView.isInEditMode() || source == null || !EmojiCompat.isConfigured()
                || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return source;
        }
        // setText on an empty view hands the view's own text back: nothing new to process then.
        if (start == 0 && end == 0 && dest.length() == 0 && source == textView.getText()) {
            return source;
        }
        // Only the inserted range is processed; the whole source is reused when it already is that
        // range, which avoids a copy.
        CharSequence text = start == 0 && end == source.length() ? source : source.subSequence(start, end);
        // Under InputFilter, a non-null return replaces source's start-to-end range in the view,
        // so the processed text is what gets inserted.
        return EmojiCompat.get().process(text, 0, text.length());
    }
}
