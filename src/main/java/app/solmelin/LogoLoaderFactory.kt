/*
 * Function object that returns a new BusinessLogoLoader on each call, so it can be passed directly
 * as a lazy initializer.
 */
package app.solmelin

import logo.BusinessLogoLoader

object LogoLoaderFactory : () -> BusinessLogoLoader {

    override fun invoke(): BusinessLogoLoader = BusinessLogoLoader()
}
