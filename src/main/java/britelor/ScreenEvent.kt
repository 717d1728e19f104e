package britelor

import app.merchant.model.BriteLorDateFilters
import app.merchant.model.BriteLorResponse
import com.daltabex.payway.core.util.exception.WrappedException

/**
 * These events are fed to BriteLorViewModel.events; Result carries the chosen item with its list
 * position.
 */
sealed class ScreenEvent {


    object Initial : ScreenEvent()

    object Retry : ScreenEvent()


    data class BriteLorAndDateFiltersResult(val items: List<BriteLorDateFilters>) : ScreenEvent()


    data class Error(val e: WrappedException) : ScreenEvent()


    data class Result(val item: BriteLorResponse, val position: Int) : ScreenEvent()
}
