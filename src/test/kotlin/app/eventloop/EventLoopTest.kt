/*
 * Tests EventLoop through a subclass whose dispatch does nothing and whose shutdown only counts
 * calls. Each task appends its number to ran, so the order of ran is the run order.
 */
package app.eventloop

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Runnable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EventLoopTest {
    private class Loop : EventLoop() {
        var shutdowns = 0
        override fun dispatch(context: CoroutineContext, block: Runnable) = Unit
        override fun shutdown() {
            shutdowns++
        }
    }

    private val ran = mutableListOf<Int>()

    private fun task(n: Int) = object : QueuedTask<Unit> {
        override fun run() {
            ran += n
        }
    }

    @Test
    fun tasksRunInQueuedOrderAcrossTheWrapAndAGrow() {
        val loop = Loop()
        assertFalse(loop.processNextEvent())
        (0 until 10).forEach { loop.enqueue(task(it)) }
        // Five tasks run and five stay queued. The thirty added below make thirty-five, more than
        // the sixteen slots hold.
        repeat(5) { assertTrue(loop.processNextEvent()) }
        // The tail wraps past the 16-slot array's end, then catches up with the head and grows it.
        (10 until 40).forEach { loop.enqueue(task(it)) }
        while (loop.processNextEvent()) Unit
        // A task lost or repeated at the wrap or during the grow would break the run of 0 to 39.
        assertEquals((0 until 40).toList(), ran)
        assertFalse(loop.processNextEvent())
    }

    @Test
    fun theLastConfinedUseShutsTheLoopDownButUnconfinedUsesAloneDoNot() {
        val unconfinedOnly = Loop()
        unconfinedOnly.incrementUseCount(unconfined = true)
        assertTrue(unconfinedOnly.isUnconfinedActive())
        unconfinedOnly.decrementUseCount(unconfined = true)
        // Ending the only use, an unconfined one, shuts nothing down.
        assertEquals(0, unconfinedOnly.shutdowns)

        val mixed = Loop()
        mixed.incrementUseCount(unconfined = false)
        mixed.incrementUseCount(unconfined = false)
        mixed.incrementUseCount(unconfined = true)
        assertTrue(mixed.isUnconfinedActive())
        mixed.decrementUseCount(unconfined = false)
        mixed.decrementUseCount(unconfined = false)
        // Both confined uses have ended, yet the still-open unconfined use holds off shutdown.
        assertEquals(0, mixed.shutdowns)
        mixed.decrementUseCount(unconfined = true)
        // With confined uses taken, the loop shuts down once, when the last use of either kind
        // ends.
        assertEquals(1, mixed.shutdowns)
    }
}
