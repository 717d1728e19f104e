/*
 * Holds a TransferApi and exposes it through the public repository property.
 */
package app.repository.holder

import app.api2.TransferApi

class ReportRepositoryHolder (val repository: TransferApi)
