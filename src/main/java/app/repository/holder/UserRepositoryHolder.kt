/*
 * Holds a BalanceApi and exposes it through the public repository property.
 */
package app.repository.holder

import app.api2.BalanceApi

class UserRepositoryHolder (val repository: BalanceApi)
