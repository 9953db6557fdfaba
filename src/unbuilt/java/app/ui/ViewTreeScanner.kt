/*
 * Lazily yields a view and then, if it is a ViewGroup, all of its descendants.
 */
package app.ui

import android.view.View
import android.view.ViewGroup

import androidx.core.view.descendants

class ViewTreeScanner(private val view: View) {
    fun scan(): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(view.descendants)
        }
    }
}
