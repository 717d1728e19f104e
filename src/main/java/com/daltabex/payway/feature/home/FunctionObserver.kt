/*
 * Adapts a Kotlin function to a lifecycle Observer. Its equality and hash follow the wrapped
 * function, so two wrappers of the same function compare equal.
 */
package com.daltabex.payway.feature.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(@field:JvmField val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {

    override fun onChanged(t: T) = function(t)
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
