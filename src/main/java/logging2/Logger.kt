/*
 * Shared, volatile LogSink slot for info messages and throwables, null until set.
 */
package logging2

object Logger {

    @JvmField
    @Volatile
    var sink: LogSink? = null

    interface LogSink {
        fun info(message: String)
        fun error(throwable: Throwable)
    }

}
