/*
 * Shows a title, a message and up to two buttons in an untitled dialog. onCreate copies the
 * argument strings into companion fields, onCreateView inflates the layout and checks every
 * required view before building the binding, and onViewCreated fills the views and attaches the
 * buttons. The strings and both button actions live in the companion object, so every instance
 * shares them and the latest onCreate or assignment replaces them.
 */
package app.countdown

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.fragment.BaseDialogFragment
import app.frame.VelrimexDialogBinding
import app.view.ViewFinder
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.ui.widget.CustomFontTextView

class MessageDialog : BaseDialogFragment() {

	companion object {

		// tag prefixed with "velrimex_" and kept within 23 characters
		@JvmField
		val TAG: String = MessageDialog::class.java.simpleName.let {
			// Example: "MessageDialog" has 13 characters, and 13 + 8 = 21 is not above 23, so TAG
			// is "velrimex_MessageDialog".
			if (it.length + 8 > 23) "velrimex_" + it.subSequence(0, 14) else "velrimex_$it"
		}

		/**
		 * Assigned only in onCreate from the "key_title" argument, where the cast throws if the
		 * entry is absent or null.
		 */
		private lateinit var title: String
		private var message: String? = null

		private var leftActionText: String? = null
		private var rightActionText: String? = null

		/**
		 * Public and shared by every instance until reassigned.
		 */
		@JvmField
		var defaultLeftAction: () -> Unit = {}
		@JvmField
		var defaultRightAction: () -> Unit = {}
	}

	private lateinit var binding: VelrimexDialogBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val arguments = arguments
		if (arguments != null) {
			title = arguments.getString("key_title") as String
			message = arguments.getString("key_message")
			leftActionText = arguments.getString("key_left_action_text")
			rightActionText = arguments.getString("key_right_action_text")
		}
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?): View? {

		// Comes before the inflated view becomes the dialog's content, since a window rejects
		// feature requests once content is set; when the dialog or its window is null nothing is
		// requested.
		dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

		val contentView = LayoutInflater.from(ContextThemeWrapper(requireContext(), R.style.AppTheme))
				.inflate(R.layout.velrimex_dialog, container, false)

		// bind all required views, remembering the id of the one being looked up
		var id = R.id.contentPanel
		// Lookups run in a fixed order with id updated before each, so the exception names the
		// first missing view; here the message view is checked between the right button and the
		// title.
		if (ViewFinder.findChildViewById<LinearLayout>(contentView, R.id.contentPanel) != null) {
			id = R.id.velrimex_button_left
			val leftButton: CustomFontTextView? =
					ViewFinder.findChildViewById(contentView, R.id.velrimex_button_left)
			if (leftButton != null) {
				id = R.id.velrimex_button_panel
				if (ViewFinder.findChildViewById<LinearLayout>(contentView, R.id.velrimex_button_panel) != null) {
					id = R.id.velrimex_button_right
					val rightButton: CustomFontTextView? =
							ViewFinder.findChildViewById(contentView, R.id.velrimex_button_right)
					if (rightButton != null) {
						id = R.id.velrimex_dialog_message
						val message: TextView? =
								ViewFinder.findChildViewById(contentView, R.id.velrimex_dialog_message)
						if (message != null) {
							id = R.id.velrimex_dialog_title
							val title: CustomFontTextView? =
									ViewFinder.findChildViewById(contentView, R.id.velrimex_dialog_title)
							if (title != null) {
								val layout = contentView as LinearLayout
								id = R.id.scrollView
								if (ViewFinder.findChildViewById<ScrollView>(contentView, R.id.scrollView) != null) {
									this.binding = VelrimexDialogBinding(layout, leftButton, rightButton, message, title)
									return layout
								}
							}
						}
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " +
				contentView.resources.getResourceName(id))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.title.setText(title)
		// A null message shows empty text.
		binding.message.setText(message)

		// set action for left button
		binding.leftButton.let { button ->
			if (leftActionText.isNullOrBlank()) {
				button.visibility = View.GONE
			}
			else {
				button.visibility = View.VISIBLE
				button.text = leftActionText
				// Runs the shared left action, then closes the dialog.
				button.setOnClickListener(ActionClickListener(this, 0))
			}
		}

		// set action for right button
		binding.rightButton.let { button ->
			if (rightActionText.isNullOrBlank()) {
				button.visibility = View.GONE
			}
			else {
				button.visibility = View.VISIBLE
				button.text = rightActionText
				// Same listener type as the left button, told apart only by index 1 instead of 0.
				button.setOnClickListener(ActionClickListener(this, 1))
			}
		}
	}
}
