/*
 * Holds a NotificationApi and exposes it through the public repository property.
 */
package app.repository.holder

import app.api2.NotificationApi

class ProductRepositoryHolder (val repository: NotificationApi)
