/*
 * Formats a map entry as "key=value", using Arrays.toString for primitive and object arrays so
 * contents print instead of an identity string; an IntArray of 1 and 2 under key "k" gives "k=[1,
 * 2]".
 */
package util.debug

import java.util.Arrays

object MapEntryFormatter : (Map.Entry<String, Any>) -> CharSequence {
  override fun invoke(entry: Map.Entry<String, Any>): String =
      "${entry.key}=${
        when (val value = entry.value) {
          is BooleanArray -> Arrays.toString(value)
          is CharArray -> Arrays.toString(value)
          is ByteArray -> Arrays.toString(value)
          is ShortArray -> Arrays.toString(value)
          is IntArray -> Arrays.toString(value)
          is FloatArray -> Arrays.toString(value)
          is LongArray -> Arrays.toString(value)
          is DoubleArray -> Arrays.toString(value)
          is Array<*> -> Arrays.toString(value)
          else -> value.toString()
        }
      }"
}
