/*
 * Koin definition returning a fresh HmacPasswordEncryptor on every invocation; it needs no other
 * dependency and ignores its parameters.
 */
package app.di

import app.crypto.HmacPasswordEncryptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingletonServiceDefinition : (Scope, ParametersHolder) -> HmacPasswordEncryptor {
    override fun invoke(scope: Scope, parameter: ParametersHolder): HmacPasswordEncryptor {
        return HmacPasswordEncryptor()
    }
}
