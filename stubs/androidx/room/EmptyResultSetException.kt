// Stand-in for androidx.room.EmptyResultSetException of room-rxjava2, which no registry here serves.
package androidx.room

/**
 * Thrown when a query that must return a row (a Single) finds none.
 */
class EmptyResultSetException(message: String) : RuntimeException(message)
