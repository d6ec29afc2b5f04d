/*
 * Runs queued tasks from a lazily created ring buffer and tracks holders of the loop in one packed
 * counter. The final decrement calls shutdown once any confined use has been counted.
 */
package app.eventloop

import kotlinx.coroutines.CoroutineDispatcher
import util.ArrayRingQueue

internal abstract class EventLoop : CoroutineDispatcher() {
    var useCount: Long = 0
    var shutdownPending: Boolean = false
    var queue: ArrayRingQueue<QueuedTask<*>>? = null

    fun enqueue(task: QueuedTask<*>) {
        val queue = queue ?: ArrayRingQueue<QueuedTask<*>>().also { this.queue = it }
        // Ring buffer insert; the buffer grows once the tail catches up with the head
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // Masking wraps the index (size 8, tail 7 gives 0), which relies on a power-of-two array
        // size.
        queue.tail = (tail + 1) and (elements.size - 1)
        if (queue.tail == queue.head) queue.grow()
    }

    fun processNextEvent(): Boolean {
        val queue = queue ?: return false
        val head = queue.head
        var task: QueuedTask<*>? = null
        // Equal head and tail means empty, which is why enqueue grows rather than let a full
        // buffer reach that state.
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            task = element as QueuedTask<*>
        }
        if (task == null) return false
        task.run()
        return true
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) shutdownPending = true
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) return
        if (shutdownPending) shutdown()
    }

    /**
     * One unconfined plus three confined uses gives 4294967299, which is at or above the
     * 4294967296 threshold.
     */
    fun isUnconfinedActive(): Boolean = useCount >= useCountDelta(unconfined = true)

    open fun shutdown() {}

    // Unconfined uses are counted in the upper 32 bits of the use count
    fun useCountDelta(unconfined: Boolean) = if (unconfined) (1L shl 32) else 1L
}
