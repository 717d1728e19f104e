package app.di

import app.crypto.HmacPasswordEncryptor
import app.params.a_2
import xp.h_2

object SingletonServiceDefinition : (h_2, a_2) -> HmacPasswordEncryptor {
    /**
     * Creates a new encryptor per call; it takes no dependencies from scope.
     */
    override fun invoke(scope: h_2, parameter: a_2): HmacPasswordEncryptor {
        return HmacPasswordEncryptor()
    }
}
