package app.emoji.widget;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

import androidx.core.util.Preconditions;

/**
 * Helper that adds emoji processing to a {@link TextView} through its input filters and
 * transformation method.
 */
public final class EmojiTextViewHelper {
  /**
   * Every public call goes through this delegate; it is always a ConfigAwareHelper, so nothing is
   * applied to the TextView while EmojiCompat.j is null.
   */
  public final HelperBase delegate;

  /**
   * Default constructor.
   *
   * @param textView the TextView instance, cannot be {@code null}
   */
  public EmojiTextViewHelper(@NonNull TextView textView) {
    // Checked here because the helpers below use textView without checking it themselves.
    Preconditions.checkNotNull(textView, "textView cannot be null");
      delegate = new ConfigAwareHelper(textView);
  }

  /**
   * Base of the helpers; every method is overridden by the subclasses.
   */
  public static class HelperBase {
    @NonNull
    public InputFilter[] applyFilters(@NonNull InputFilter[] filters) {
      throw null;
    }

    public void setEnabled(boolean enabled) {
    throw null;
    }

    public boolean isEnabled() {
    throw null;
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
      throw null;
    }

    public void updateTransformationMethod(final boolean enabled) {
      throw null;
    }
  }

  /**
   * Keeps the TextView's transformation method and input filters in step with the enabled flag.
   */
  public static final class EnabledHelper extends HelperBase {

    public boolean enabled;
    public final TextView textView;
    public final PrefsStore filter;

    /**
     * Default constructor.
     *
     * @param textView the TextView instance, cannot be {@code null}
     */
    public EnabledHelper(final TextView textView) {
      this.textView = textView;
      this.enabled = true;
      // One filter instance per helper. applyFilters compares by identity against it, so this
      // helper adds it at most once.
      this.filter = new PrefsStore(textView);
    }

    @Override
    public boolean isEnabled() {
      return enabled;
    }

    @Override
    public void setEnabled(final boolean enabled) {
      // The flag is set first because wrapTransformationMethod and applyFilters both branch on it.
      // Reapplying both makes one toggle add or strip the wrapper and the filter together.
      this.enabled = enabled;
      textView.setTransformationMethod(wrapTransformationMethod(
          textView.getTransformationMethod()));
      textView.setFilters(applyFilters(textView.getFilters()));
    }

    @Override
    public void updateTransformationMethod(final boolean enabled) {
      // Only wraps. Passing false leaves the current method alone, unlike setEnabled(false), which
      // unwraps it.
      if (enabled) {
        textView.setTransformationMethod(wrapTransformationMethod(
            textView.getTransformationMethod()));
      }
    }

    /**
     * When enabled, returns {@code filters} with this helper's {@link PrefsStore} filter appended,
     * or {@code filters} itself if it already contains it. When disabled, every
     * {@link PrefsStore} filter is removed from the returned array.
     *
     * @param filters the current input filters
     * @return the resulting array of input filters
     */
    @NonNull
    @Override
    public InputFilter[] applyFilters(@NonNull final InputFilter[] filters) {
      // Removal matches any PrefsStore, not only this helper's own instance.
      if (!enabled) {
        // when disabled, don't wrap ever.
        // if the filters already contain one remove and return the new array
        SparseArray<PrefsStore> emojiInputFilters = null;
        for (int i = 0; i < filters.length; i++) {
          final InputFilter filter = filters[i];
          if (filter instanceof PrefsStore) {
            if (emojiInputFilters == null) {
              // since its unlikely that we'd have more than 1 item in the
              // filters array, we can ballpark 1 here
              emojiInputFilters = new SparseArray<>(1);
            }
            // Keyed by index so the copy loop below can skip those positions.
            emojiInputFilters.put(i, (PrefsStore) filter);
          }
        }
        if (emojiInputFilters == null) {
          // The same array comes back when nothing is removed.
          return filters;
        }

        // Example: 4 filters, 1 of them a PrefsStore, give a new array of 3 in the original order.
        final int sz = filters.length - emojiInputFilters.size();
        final InputFilter[] newFilters = new InputFilter[sz];
        for (int i = 0, j = 0; i < filters.length; i++) {
          if (emojiInputFilters.indexOfKey(i) < 0) {
            newFilters[j] = filters[i];
            j++;
          }
        }
        return newFilters;
      }
      // the filter is added only once
      for (final InputFilter filter : filters) {
        // Identity check. A different PrefsStore instance does not match, so this helper's filter
        // is still appended.
        if (filter == this.filter) {
          return filters;
        }
      }
      final InputFilter[] newFilters = new InputFilter[filters.length + 1];
      System.arraycopy(filters, 0, newFilters, 0, filters.length);
      newFilters[filters.length] = filter;
      return newFilters;
    }

    @Override
    public TransformationMethod wrapTransformationMethod(
        final TransformationMethod transformationMethod) {
      if (enabled) {
        // Password fields are never wrapped, and an existing wrapper is not wrapped again.
        if (!(transformationMethod instanceof EmojiTransformationMethod)
                && !(transformationMethod instanceof PasswordTransformationMethod)) {
          return new EmojiTransformationMethod(transformationMethod);
        } else {
          return transformationMethod;
        }
      } else if (transformationMethod instanceof EmojiTransformationMethod) {
        // Unwraps one level and restores the method that was wrapped, which may be null.
        return ((EmojiTransformationMethod) transformationMethod).delegate;
      } else {
        return transformationMethod;
      }
    }
  }

  /**
   * Forwards to {@link EnabledHelper} only once EmojiCompat has been configured.
   */
  public static final class ConfigAwareHelper extends HelperBase {

    public final EnabledHelper enabledHelper;

    /**
     * Default constructor.
     *
     * @param textView the TextView instance, cannot be {@code null}
     */
    public ConfigAwareHelper(final TextView textView) {
      this.enabledHelper = new EnabledHelper(textView);
    }

    @Override
    public boolean isEnabled() {
      // Reads the flag directly, so it reflects setEnabled calls made while EmojiCompat.j was
      // null.
      return enabledHelper.enabled;
    }

    @Override
    public void setEnabled(final boolean enabled) {
      // While EmojiCompat.j is null only the flag changes. The TextView keeps its current filters
      // and method until a later call.
      if (!EmojiCompat.isConfigured()) {
        // EmojiCompat is not configured, just update the internal flag
        enabledHelper.enabled = enabled;
      } else {
        enabledHelper.setEnabled(enabled);
      }
    }

    @Override
    public void updateTransformationMethod(final boolean enabled) {
      if (!EmojiCompat.isConfigured()) {
        return;
      }
      enabledHelper.updateTransformationMethod(enabled);
    }

    @NonNull
    @Override
    public InputFilter[] applyFilters(@NonNull final InputFilter[] filters) {
      // Until EmojiCompat.j is set, the filters pass through unchanged.
      if (!EmojiCompat.isConfigured()) {
        return filters;
      }
      return enabledHelper.applyFilters(filters);
    }

    @Override
    public TransformationMethod wrapTransformationMethod(
        final TransformationMethod transformationMethod) {
      // Until EmojiCompat.j is set, the method passes through unchanged.
      if (!EmojiCompat.isConfigured()) {
        return transformationMethod;
      }
      return enabledHelper.wrapTransformationMethod(transformationMethod);
    }
  }
}
