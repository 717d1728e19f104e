package app.viewmodel

import androidx.lifecycle.ViewModel
import dialogs.DialogPresenter
import koin.a_2

abstract class BaseViewModel : ViewModel(), a_2 {

    /**
     * disposables is disposed before super.onCleared, so its cleanup runs first.
     */
    val disposables = DialogPresenter()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
