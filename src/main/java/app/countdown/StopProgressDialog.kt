/*
 * Shows an untitled dialog on a transparent window whose progress indicator plays its frame
 * animation, and exposes the time-left view for the caller to update after onCreate.
 */
package app.countdown

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.velrimex.morningroutines.R

/**
 * A null context throws at once through the non-null assertion.
 */
class StopProgressDialog(context: Context?, themeResId: Int) : Dialog(context!!, themeResId) {

	@JvmField
	var mTimeLeftView: TextView? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Must precede setContentView below; a window rejects features once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

		setContentView(R.layout.dialog_stop_progress)

		// start animation
		val progressListAnimation: AnimationDrawable =
				(findViewById<View>(R.id.progressIndicator))!!.background as AnimationDrawable
		progressListAnimation.start()

		// Stays null until onCreate has run.
		mTimeLeftView = findViewById<View>(R.id.timeLeft) as TextView
	}
}
