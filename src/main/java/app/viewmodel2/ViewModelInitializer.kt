package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Pairs a view model class with the lambda that builds it from CreationExtras.
 */
class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (CreationExtras) -> T
)
