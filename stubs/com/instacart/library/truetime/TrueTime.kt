// Stand-in for TrueTime (com.github.instacart.truetime-android, served only by JitPack, not by Maven Central): one SNTP query whose offset then corrects the device clock.
package com.instacart.library.truetime

import android.os.SystemClock
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Date

open class TrueTime {

    companion object {
        // Seconds from 1900 (NTP era 0) to 1970.
        private const val OFFSET_1900_TO_1970 = 2208988800L
        private const val NTP_PORT = 123

        // NTP time minus SystemClock.elapsedRealtime(), known after the first successful query;
        // elapsed time keeps counting when the user changes the device clock.
        @Volatile
        private var offsetFromElapsed: Long? = null

        @JvmStatic
        fun isInitialized(): Boolean = offsetFromElapsed != null

        /** The corrected time; throws IllegalStateException before a query has succeeded. */
        @JvmStatic
        fun now(): Date {
            val offset = offsetFromElapsed
                ?: throw IllegalStateException("You need to call init() on TrueTime at least once.")
            return Date(SystemClock.elapsedRealtime() + offset)
        }

        /** Asks the host once (client mode, version 3) and keeps the offset it gives. */
        @JvmStatic
        internal fun requestTime(host: String, timeoutMillis: Int) {
            DatagramSocket().use { socket ->
                socket.soTimeout = timeoutMillis
                val buffer = ByteArray(48)
                buffer[0] = 0x1B
                val requestTime = System.currentTimeMillis()
                val requestTicks = SystemClock.elapsedRealtime()
                writeTimestamp(buffer, 40, requestTime)
                socket.send(DatagramPacket(buffer, buffer.size, InetAddress.getByName(host), NTP_PORT))
                val response = DatagramPacket(buffer, buffer.size)
                socket.receive(response)
                val responseTicks = SystemClock.elapsedRealtime()
                val responseTime = requestTime + (responseTicks - requestTicks)
                val originateTime = readTimestamp(buffer, 24)
                val receiveTime = readTimestamp(buffer, 32)
                val transmitTime = readTimestamp(buffer, 40)
                // Only a zero transmit time is rejected; the library also throws
                // InvalidNtpServerResponseException for a bad leap indicator, mode or stratum and
                // for an oversized root delay or dispersion.
                if (transmitTime == 0L) throw IllegalStateException("NTP server sent no time")
                val clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2
                // The offset lives only in memory and is lost with the process; the library can
                // also keep it in SharedPreferences when its cache is enabled.
                offsetFromElapsed = responseTime + clockOffset - responseTicks
            }
        }

        private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
            val seconds = read32(buffer, offset)
            val fraction = read32(buffer, offset + 4)
            return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
        }

        private fun read32(buffer: ByteArray, offset: Int): Long =
            (0..3).fold(0L) { acc, i -> (acc shl 8) or (buffer[offset + i].toLong() and 0xFF) }

        private fun writeTimestamp(buffer: ByteArray, offset: Int, millis: Long) {
            val seconds = millis / 1000 + OFFSET_1900_TO_1970
            val fraction = (millis % 1000) * 0x100000000L / 1000
            for (i in 0..3) buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            for (i in 0..3) buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }
}
