/*
 * Creates view models from a set of class-to-lambda initializers and supports only the overload
 * that receives CreationExtras. The overload without extras always throws. The extras are passed
 * unchanged to the matching initializer.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // The loop does not stop at a match, so when several initializers share a class, the last
        // one wins.
        initializers.forEach {
            if (it.viewModelClass == modelClass) {
                viewModel = it.initializer.invoke(extras) as? ViewModel
            }
        }
        // No matching initializer throws IllegalArgumentException naming the requested class.
        requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }
        // The unchecked cast holds because the initializer was chosen by an exact class match.
        return viewModel as T
    }
}
