/*
 * Function object returning a fresh BusinessLogoLoader each time it is invoked.
 */
package app.photo

import logo.BusinessLogoLoader

object ServiceFactory : () -> BusinessLogoLoader {

    override fun invoke() = BusinessLogoLoader()
}
