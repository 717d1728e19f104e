package app.merchant.model

import hk.d_2
import ji.j_2

class JsonPropertyMapper(val gson: j_2) : d_2 {
    /**
     * A non-String input throws; any failure inside runCatching yields null.
     */
    override fun apply(t: Any?): Any? {
        val jsontProperty = t as String
        return runCatching {
            gson.b(CashierFragment::class.java, jsontProperty) as CashierFragment?
        }.getOrNull()
    }
}
