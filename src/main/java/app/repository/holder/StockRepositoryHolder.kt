/*
 * Holds a HistoryApi and exposes it through the public repository property.
 */
package app.repository.holder

import app.api2.HistoryApi

class StockRepositoryHolder(val repository: HistoryApi)
