/*
 * Builds an optional banner image URL for an outlet in one of two ways chosen by kind, returning
 * an empty OptionalValue when there is no usable banner.
 */
package app.merchant;

import java.util.concurrent.Callable;

import common.OptionalValue;

import kotlin.jvm.internal.Intrinsics;

import media.ImageUrls;

public final class BannerCallable implements Callable {
    public final String outletBanner;
    public final int kind;
    public BannerCallable(String outletBanner, int kind) {
        this.outletBanner = outletBanner;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        boolean hasBanner;
        switch(kind){
            case 0: {
                // Kind 0 accepts null, checks the text with ho.q_2.h and builds the URL with no
                // third argument.
                hasBanner = outletBanner != null && !ho.q_2.h(outletBanner);
            }
            return hasBanner
                    ? new OptionalValue<>(ImageUrls.build(outletBanner, "banner", null))
                    : new OptionalValue<>(null);

            default:{
                // Any other kind throws on null and treats only the empty string as absent, so "
                // " still builds a URL, here with 640 as the third argument.
                Intrinsics.checkNotNullParameter(outletBanner, "$outletBanner");
                hasBanner = outletBanner.length() > 0;
            }
            return hasBanner
                    ? new OptionalValue<>(ImageUrls.build(outletBanner, "banner", Integer.valueOf(640)))
                    : new OptionalValue<>(null);
        }
    }

}
