/*
 * A concrete activation view model with no overrides, so server validation errors always publish
 * an empty field map.
 */
package app.activation

import app.api2.CheckoutApi
import app.api2.LookupApi

class SimpleActivationViewModel(repository: CheckoutApi, activationWithSharedCodeRepository: LookupApi): BaseActivationViewModel(repository, activationWithSharedCodeRepository)
