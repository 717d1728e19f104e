/*
 * Holds a SettingsApi and exposes it through the public repository property.
 */
package app.repository.holder

import app.api2.SettingsApi

class OrderRepositoryHolder(val repository: SettingsApi)
