/*
 * Adds nothing to BaseFragment; it passes both constructor arguments straight through.
 */
package app.ui

import app.viewmodel.BaseViewModel
import kotlin.reflect.KClass

abstract class BaseViewModelFragment<V : BaseViewModel>(viewModelClass: KClass<V>, layoutId: Int)
    : BaseFragment<V>(viewModelClass, layoutId)
