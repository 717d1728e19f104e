/*
 * Holds one process-wide lock flag, marked volatile so a write on any thread is seen by the next
 * read.
 */
package app.lockscreen

/**
 * App-wide lock flag. A host screen that must not show the lock screen over itself
 * (PayByQrActivity) only marks the app locked; the next host screen that resumes asks for the PIN,
 * and entering it clears the flag.
 */
object LockState {

    @Volatile
    var isLocked: Boolean = false
}
