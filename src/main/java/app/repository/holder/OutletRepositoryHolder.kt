/*
 * Holds an AccountApi and exposes it through the public repository property.
 */
package app.repository.holder

import app.api2.AccountApi

class OutletRepositoryHolder(val repository: AccountApi)
