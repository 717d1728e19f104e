package qb;

import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * Key names for a reader lookup. A name's position in this list is the index a match returns.
 */
public final class c0_2 {
   public static final JsonReader.Options a = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");
}
