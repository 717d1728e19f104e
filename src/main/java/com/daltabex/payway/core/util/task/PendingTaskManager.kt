package com.daltabex.payway.core.util.task

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PendingTaskManager(private val lifecycle: Lifecycle) : LifecycleEventObserver {
    private val pendingTasks = arrayListOf<() -> Unit>()

    init {
        // Registers at construction, so ON_DESTROY clears the queue without any extra call.
        lifecycle.addObserver(this)
    }

    /**
     * If the lifecycle is in a state at least as high as [Lifecycle.State.STARTED], the given [task]
     * will be executed immediately, otherwise, will be executed when the [Lifecycle] is resumed.
     */
    fun runWhenStarted(task: () -> Unit) {
        when {
            // A task queued below STARTED waits for ON_RESUME, not ON_START.
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> task()
            else -> pendingTasks.add(task)
        }
    }

    /** Same as runWhenStarted. */
    fun add(task: () -> Unit) = runWhenStarted(task)

    /** Same as runWhenStarted. */
    fun enqueue(task: () -> Unit) = runWhenStarted(task)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                val iterator = pendingTasks.iterator()
                // Stops if the state drops below STARTED partway through, and the rest stay queued
                // in order. A task that throws is never removed.
                while (iterator.hasNext() && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // A task that calls runWhenStarted here runs at once instead of adding to this
                    // list.
                    iterator.next().invoke()
                    iterator.remove()
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                pendingTasks.clear()
            }
            else -> {

            }
        }
    }
}
