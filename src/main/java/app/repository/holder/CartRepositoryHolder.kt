/*
 * Holds a LoanApi and exposes it through the public repository property.
 */
package app.repository.holder

import app.api2.LoanApi

class CartRepositoryHolder(val repository: LoanApi)
