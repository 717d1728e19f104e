/*
 * Holds nothing but the handler slot. listener stays null until a host sets it, so callers must
 * allow for null.
 */
package dialog

import cashier.state.CashierEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet shown while a cashier request runs. [listener] is the host's handler for that
 * request's events; it is set each time the sheet attaches to its host.
 */
class ProgressSheet : BottomSheetDialogFragment() {
    var listener: ((CashierEvent) -> Unit)? = null
}
