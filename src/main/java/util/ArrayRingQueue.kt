/*
 * grow treats the array as full, copying every slot and setting tail to the old size, so it must
 * run only when tail has met head.
 */
package util

/**
 * The array behind a ring queue: elements from head up to tail, wrapping at the end. Its length
 * stays a power of two.
 */
class ArrayRingQueue<T> {
    var elements: Array<Any?> = arrayOfNulls(16)
    var head = 0
    var tail = 0

    /**
     * Called when the tail has caught up with the head: doubles the array and lays the queue out
     * from index 0 in its queued order.
     */
    fun grow() {
        val size = elements.size
        val grown = arrayOfNulls<Any?>(size shl 1)
        // With 16 slots and head 5, slots 5..15 land at 0..10 and slots 0..4 land at 11..15. Then
        // head becomes 0 and tail becomes 16.
        elements.copyInto(grown, 0, head, size)
        elements.copyInto(grown, size - head, 0, head)
        elements = grown
        head = 0
        tail = size
    }
}
