/*
 * A view model that disposes its subscriptions when cleared, before the base cleanup runs.
 */
package app.ui

import app.viewmodel.BaseViewModel

class DisposingViewModel : BaseViewModel() {

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
