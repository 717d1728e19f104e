/*
 * Room database base type that exposes a single abstract accessor for the ValteLioRepository.
 */
package com.daltabex.payway.data.db

import app.valtelio.ValteLioRepository
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun valteLioRepository(): ValteLioRepository
}
