/*
 * Lazily walks a chain of values. The first value comes from getInitialValue, and each later one
 * comes from getNextValue applied to the value before it. A null ends iteration for good. Values
 * are computed only when hasNext or next finds none ready, so repeated hasNext calls do not
 * advance the chain.
 */
package app.sequence

import java.util.NoSuchElementException

class GeneratorIterator(val sequence: FlowCompletedListener) : Iterator<Any?> {
    // -2: not started, -1: next value pending, 0: exhausted, 1: value ready
    var state = -2
    var nextValue: Any? = null

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): Any? {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = nextValue as Any
        state = -1;
        return result
    }

    fun computeNext() {
        val value = if (state == -2) {
            sequence.getInitialValue()
        } else {
            sequence.getNextValue(nextValue!!)
        }
        nextValue = value
        state = if (value == null) 0 else 1
    }
}
