package com.daltabex.payway.data.db

import app.valtelio.ValteLioRepository
import x2.n_2

abstract class AppDatabase : n_2() {
    /**
     * Each subclass supplies the repository used for mini-service data.
     */
    abstract fun valteLioRepository(): ValteLioRepository
}
