/*
 * Declares a value parser that reads one V from a JsonReader, given a scale factor.
 */
package qb;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface d0_2<V> {
   V b(JsonReader reader, float scale) throws IOException;
}
