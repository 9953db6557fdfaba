package app.countdown

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import app.fragment.BaseDialogFragment
import com.velrimex.morningroutines.R
import java.util.Locale

/**
 * Alert dialog asking the user to confirm the deletion of the current image
 */
class DeleteImageDialog : BaseDialogFragment() {

	companion object {

		// tag prefixed with "velrimex_" and kept within 23 characters
		@JvmField
		val TAG: String = DeleteImageDialog::class.java.simpleName.let {
			// Example: "DeleteImageDialog" has 17 characters, 26 with the prefix, so it is cut to
			// "velrimex_DeleteImageDia", which has 23 characters.
			if (it.length + 8 > 23) "velrimex_" + it.subSequence(0, 14) else "velrimex_$it"
		}
	}

	// callback object to the implementing activity
	@JvmField
	var callbacks: ImageDeleteCallback? = null


	override fun onDetach() {
		super.onDetach()

		// Cleared so that a click arriving after detach reaches no activity; the OK handler uses a
		// safe call.
		callbacks = null
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

		return dialog
	}

	override fun onAttach(activity: Activity) {
		super.onAttach(activity)

		// The host activity must implement Callbacks; any other host fails here as soon as it
		// attaches.
		if (activity is ImageDeleteCallback) {
			callbacks = activity
		}
		else {
			throw IllegalStateException("Activity has to implement Callbacks.")
		}
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?): View? {

		val view = LayoutInflater.from(ContextThemeWrapper(requireContext(), R.style.AppTheme))
				.inflate(R.layout.alert_dialog_custom_message, container, false)

		// modify title
		val titleView: TextView = view.findViewById(R.id.alertTitle)!!
		titleView.setText(R.string.title_delete_current_image)

		// modify message
		val messageView: TextView = view.findViewById(R.id.message)!!
		messageView.setText(R.string.msg_delete_current_image)

		// positive button
		val buttonOKView: TextView = view.findViewById(R.id.button1)!!
		// Shows the ok string with only its first letter in upper case, e.g. "OK" becomes "Ok".
		// The string must not be empty.
		buttonOKView.text = getString(R.string.ok).substring(0, 1).uppercase(Locale.getDefault()) +
				getString(R.string.ok).substring(1).lowercase(Locale.getDefault())
		// Commits the image changes on the host, then closes.
		buttonOKView.setOnClickListener(DismissClickListener(this, 0))

		// negative button
		val buttonCancelView: TextView = view.findViewById(R.id.button2)!!
		buttonCancelView.setText(R.string.cancel)
		buttonCancelView.setOnClickListener { dismiss() }

		return view
	}

}
