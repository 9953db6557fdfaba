/*
 * Holds a shared helper for error snackbars. @JvmStatic lets Java code call
 * Commons.showSnackbarOnError without going through INSTANCE.
 */
package app.countdown

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.velrimex.morningroutines.R

object Commons {

	/**
	 * Shows an error message in a snackbar over the activity's content. A given action is offered
	 * under the OK label. Nothing is shown without an activity.
	 */
	@JvmStatic
	fun showSnackbarOnError(activity: Activity?, message: String, action: View.OnClickListener?) {
		// A null activity or a missing content view ends the call before any snackbar is built.
		val content = activity?.findViewById<View>(android.R.id.content) ?: return
		val snackbar = Snackbar.make(content, message, Snackbar.LENGTH_LONG)
		if (action != null) {
			snackbar.setAction(R.string.ok, action)
		}
		snackbar.show()
	}
}
