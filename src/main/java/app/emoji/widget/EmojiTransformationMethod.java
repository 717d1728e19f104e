package app.emoji.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

/**
 * A TransformationMethod implementation to enable CharSequence transforms. This is used internally
 * to convert charSequence into a Spannable that can and should display emojis.
 */
public final class EmojiTransformationMethod implements TransformationMethod {

    /**
     * May be null, in which case the source text is used as is. EmojiTextViewHelper reads this
     * field to unwrap.
     */
    public final TransformationMethod delegate;

    /**
     * Default constructor.
     *
     * @param transformationMethod that would do the actual transformation between CharSequence and
     * Spannable
     */
    public EmojiTransformationMethod(final TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(final CharSequence sourceText, @NonNull final View view) {
        // In layout editor previews the text is returned untouched, before the delegate runs.
        if (view.isInEditMode()) {
            return sourceText;
        }

        final CharSequence result;
        if (delegate != null) {
            result = delegate.getTransformation(sourceText, view);
        } else {
            result = sourceText;
        }

        // A null result from the delegate is passed on without emoji processing.
        if (result == null) {
            return null;
        }

        // 1: EmojiCompat is initialized
        if (EmojiCompat.get().getLoadState() == 1) {
            // Runs on the delegate's output, so emoji processing sees the already transformed
            // text.
            return EmojiCompat.get().process(result, 0, result.length());
        } else {
            return result;
        }
    }

    @Override
    public final void onFocusChanged(final View view, final CharSequence sourceText,
                               final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        // Only forwards. This wrapper has no focus behaviour of its own.
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
