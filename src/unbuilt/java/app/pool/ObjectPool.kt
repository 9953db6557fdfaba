/*
 * Holds up to a fixed number of object references, 256 by default, as a last-in-first-out stack.
 * pop returns the most recently added item, or null when empty, and clears that slot. When the
 * pool is full, push silently drops the item and release returns false. Before adding, release
 * scans every held item and throws if the same instance is already present.
 */
package app.pool

class ObjectPool {
    val items: Array<Any?>
    var size: Int = 0

    constructor(maxSize: Int) {
        if (maxSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
        this.items = arrayOfNulls(maxSize)
    }

    constructor() {
        this.items = arrayOfNulls(256)
    }

    fun pop(): Any? {
        if (size > 0) {
            val item = items[size - 1] as Any
            items[size - 1] = null
            size--
            return item
        }
        return null
    }

    fun push(instance: Any) {
        if (size < items.size) {
            items[size++] = instance
        }
    }

    fun release(instance: Any): Boolean {
        var found = false
        for (i in 0 until size) {
            if (items[i] === instance) {
                found = true
                break
            }
        }
        if (found) throw IllegalStateException("Already in the pool!")
        return if (size < items.size) {
            items[size++] = instance
            true
        } else {
            false
        }
    }
}
