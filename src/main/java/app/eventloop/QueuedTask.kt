/*
 * EventLoop runs these one per processNextEvent call, oldest first, as EventLoopTest checks.
 */
package app.eventloop

/**
 * A task that EventLoop queues and runs.
 */
interface QueuedTask<T> {
    fun run()
}
