package app.merchant

import com.daltabex.payway.data.db.AppDatabase

/**
 * Holds the app database instance.
 */
class DatabaseHolder(val database: AppDatabase)
