/*
 * Maps each UiResult from the map screen onto MapFragment. It loads branch data, shows error
 * dialogs, takes a map snapshot after a passing zone check, stores a fetched QR and opens the size
 * dialog, and toggles map gestures and the QR dialog's progress bar. Any other subtype falls
 * through and does nothing.
 */
package app.location

import app.map.UiResult
import app.merchant.model.BranchLocatorsData
import app.merchant.model.QrResponse
import kotlin.jvm.internal.Lambda

class SearchStateHandler(private val owner: MapFragment) : Lambda<Unit>(1), (UiResult) -> Unit {

    override fun invoke(result: UiResult) {
        when  {
            result is UiResult.Result -> {
                owner.onItemsLoaded(result.items as BranchLocatorsData)
            }
            result is UiResult.Error -> {
                result.error.status.let {
                    owner.showMessageDialog(it.message, it.code)
                }
            }
            result is UiResult.ResultZoneValidation -> {
                val isWithinZone = result.items as Int

                // Only the value 1 triggers the snapshot; any other number does nothing.
                if(isWithinZone == 1) {
                    owner.map.snapshot(MapSelectionCallbacks(owner))
                }
            }
            result is UiResult.ErrorZoneValidation -> {
                result.error.status.also {
                    // Status code "121" opens the QR option dialog instead of the message dialog.
                    if(it.code == "121") {
                        owner.qrOptionDialog.display(owner.childFragmentManager, "ChooseRequestQrOptionDialogFragment")
                    } else {
                        owner.showMessageDialog(it.message, it.code)
                    }
                }
            }
            result is UiResult.ResultGetQr -> {
                // Stored before the dialog opens, because OutletQrSubmitter later reads
                // selectedOutlet to build the QR.
                owner.selectedOutlet = result.items as QrResponse
                owner.createSaveQrSizeDialog().display(owner.childFragmentManager, "SaveQrSizeOptionBottomSheetDialog")
            }
            result is UiResult.Dismissed -> {
                // Dismissed turns all map gestures off, and Idle turns them back on.
                owner.map.uiSettings.setAllGesturesEnabled(false)
            }
            result is UiResult.Idle -> {
                owner.map.uiSettings.setAllGesturesEnabled(true)
            }
            result is UiResult.Completed -> {
                owner.qrOptionDialog.showProgress()
            }
            result is UiResult.Loading -> {
                owner.qrOptionDialog.hideProgressBar()
            }
        }
    }
}
