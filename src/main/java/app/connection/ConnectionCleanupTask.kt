/*
 * Runs one pass of idle-connection eviction over a pool and returns how long to wait before the
 * next pass. Under each connection's lock it counts in-use and idle connections and tracks the
 * connection that has been idle longest. It then evicts that connection if it is past keep-alive
 * or too many connections are idle, or else works out a delay.
 */
package app.connection

import app.concurrent.TaskBase

class ConnectionCleanupTask(
  private val pool: ConnectionPool,
  name: String,
) : TaskBase(name, internal = true) {
  /**
   * Returns 0 to run again at once, a positive delay in nanoseconds, or -1 when the pool held no
   * connections during the scan.
   */
  override fun runOnce(): Long {
    val pool = this.pool
    val now = System.nanoTime()

    var inUseConnectionCount = 0
    var idleConnectionCount = 0
    var longestIdleConnection: RealConnection? = null
    var longestIdleDurationNs = Long.MIN_VALUE

    for (connection in pool.connections) {
      synchronized(connection) {
        if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
          inUseConnectionCount++
        } else {
          idleConnectionCount++

          val idleDurationNs = now - connection.idleAtNanos
          if (idleDurationNs > longestIdleDurationNs) {
            longestIdleDurationNs = idleDurationNs
            longestIdleConnection = connection
          }
        }
      }
    }

    when {
      longestIdleDurationNs >= pool.keepAliveDurationNs ||
        idleConnectionCount > pool.maxIdleConnections -> {
        val target = longestIdleConnection!!
        var wasDroppedFromPool = false
        // Checks again under the lock: if the connection gained an allocation or its idle start
        // moved since the scan, it stays in the pool.
        synchronized(target) {
          if (target.allocations.isEmpty() &&
            target.idleAtNanos + longestIdleDurationNs == now
          ) {
            target.noNewExchanges = true
            pool.connections.remove(target)
            wasDroppedFromPool = true
          }
        }
        if (wasDroppedFromPool) {
          // The socket is closed outside the lock; assertion errors and runtime exceptions
          // propagate, other exceptions are ignored.
          try {
            target.socket!!.close()
          } catch (e: AssertionError) {
            throw e
          } catch (e: RuntimeException) {
            throw e
          } catch (_: Exception) {
          }

          if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll()
          }

          return 0L
        }
        // The connection is no longer idle or no longer the oldest; run again right away.
        return 0L
      }
      idleConnectionCount > 0 -> {
        // Example: a keep-alive of 300 s and an oldest idle time of 120 s give a wait of 180 s, in
        // nanoseconds.
        return pool.keepAliveDurationNs - longestIdleDurationNs
      }
      inUseConnectionCount > 0 -> {
        return pool.keepAliveDurationNs
      }
      else -> {
        return -1
      }
    }
  }
}
