/*
 * States a map screen can show: four states without data, results carrying a zone validation
 * count, a QR payload or branch locator data, and two error kinds.
 */
package app.map

import app.merchant.model.BranchLocatorsData
import com.daltabex.payway.core.util.exception.WrappedException

sealed class UiResult {
    object Idle : UiResult()

    object Loading : UiResult()

    object Dismissed : UiResult()

    object Completed : UiResult()

    data class ResultZoneValidation(val items: Int) : UiResult()

    data class ResultGetQr(val items: Any) : UiResult()

    data class Result(val items: BranchLocatorsData) : UiResult()

    data class Error(val error: WrappedException) : UiResult()

    data class ErrorZoneValidation(val error: WrappedException) : UiResult()
}
