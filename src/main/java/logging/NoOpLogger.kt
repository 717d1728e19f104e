package logging

// Logger that discards every message
class NoOpLogger : Logger(LogLevel.NONE) {
    /**
     * Level NONE already filters DEBUG, INFO and ERROR before emit is reached.
     */
    override fun emit(msg: String, level: LogLevel) {
        // No operation - does nothing
    }
}
