package logging

abstract class Logger(@JvmField val level : LogLevel) {
    fun debug(msg : String) = log(msg, LogLevel.DEBUG)
    // Only messages at or above the configured level are emitted
    fun log(msg : String, lvl : LogLevel) { if (level <= lvl) emit(msg, lvl) }
    fun isEnabled(lvl : LogLevel) = (level <= lvl)

    /**
     * The message lambda runs only when the level is enabled, so disabled messages cost no string
     * building.
     */
    fun logLazy(lvl : LogLevel, msg : () -> String) {
        if (isEnabled(lvl)) log(msg(), lvl)
    }

    abstract fun emit(msg: String, level : LogLevel)
}
