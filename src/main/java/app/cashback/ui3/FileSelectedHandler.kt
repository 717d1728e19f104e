/*
 * Uploads a picked file as a draft for the outlet shown in the outlet detail fragment, sending its
 * absolute path and the outlet id through the cashier view model's repository.
 */
package app.cashback.ui3

import app.network.handleApiResult
import app.cashier2.ResetOnClearAction as UploadEndHandler
import app.cashier2.ErrorHandler2 as UploadErrorHandler
import app.cashier2.ItemPagedHandler as UploadResultHandler
import app.cashier2.ShowLoadingAction2 as UploadStartHandler
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment
import java.io.File

class FileSelectedHandler(val outletFragment: OutletDetailFragment) : Function1<File, Unit> {
    override fun invoke(file: File) {
        val path = file.absolutePath
        val viewModel = outletFragment.cashierViewModel
        val outletId = outletFragment.outletId
        // The call is passed with four handlers built on the same view model, imported here as
        // upload start, result, error and end aliases, plus the view model's disposables.
        handleApiResult(
            viewModel.repository.sendDraft(outletId, path),
            UploadStartHandler(viewModel),
            UploadResultHandler(viewModel),
            UploadErrorHandler(viewModel),
            UploadEndHandler(viewModel),
            viewModel.disposables
        )
    }
}
