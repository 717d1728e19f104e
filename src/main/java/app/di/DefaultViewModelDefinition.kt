package app.di

import app.ui.DisposingViewModel
import app.params.a_2
import xp.h_2

object DefaultViewModelDefinition : (h_2, a_2) -> DisposingViewModel {
    /**
     * Needs nothing from the scope; each call creates a new view model.
     */
    override fun invoke(scope: h_2, parameter: a_2): DisposingViewModel {
        return DisposingViewModel()
    }
}
