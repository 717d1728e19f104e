/*
 * Pins the string and request extensions of app.text to exact outputs: decimal and currency
 * formatting under a US default locale, space grouping, character masking, the safe-text check
 * with and without Khmer, and header merging on an OkHttp request.
 */
package app.text

import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

class TextFormatUtilsTest {

    @Test
    fun amountsAreGroupedAndMaskedAsShown() {
        // The default locale is set first because the grouping and decimal separators expected
        // below are the US ones.
        Locale.setDefault(Locale.US)
        assertEquals("1,234.57", "1234.567".formatDecimal())
        assertEquals("0", "abc".formatDecimal())
        assertEquals("5.00", "5".formatCurrency())
        assertEquals("123 456 7", "1234567".groupWithSpaces())
        // With no indices, "abcd" has its two ends masked; with 0 and 3 listed, those two are kept
        // and the middle is masked.
        assertEquals("•bc•", "abcd".maskCharacters(intArrayOf()))
        assertEquals("a••d", "abcd".maskCharacters(intArrayOf(0, 3)))
    }

    @Test
    fun safeTextAcceptsKhmerOnlyWhenAllowed() {
        assertTrue("Shop 1.a_b".isSafeText(false))
        assertFalse("ហាង".isSafeText(false))
        assertTrue("ហាង".isSafeText(true))
        assertFalse("a\tb".isSafeText(true))
    }

    @Test
    fun existingHeadersWinOverAddedOnes() {
        val request = Request.Builder().url("http://localhost/").header("Accept-Language", "km").build()
        // The added map only supplies headers the request lacks, so km stays while X-App is added.
        val merged = request.applyHeaders(mapOf("Accept-Language" to "en", "X-App" to "merchant")).build()
        assertEquals("km", merged.header("Accept-Language"))
        assertEquals("merchant", merged.header("X-App"))
    }
}
