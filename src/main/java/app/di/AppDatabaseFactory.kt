/*
 * Koin definition that builds the Room AppDatabase, stored under the name app_db.
 */
package app.di

import androidx.room.Room
import com.daltabex.payway.data.db.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * The database is built on the application context rather than a shorter-lived one.
 */
val appDatabase: Definition<AppDatabase> = {
    Room.databaseBuilder(androidContext().applicationContext, AppDatabase::class.java, "app_db").build()
}
