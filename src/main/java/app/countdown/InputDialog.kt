/*
 * Asks the user for one line of text in an untitled dialog with a title, an input pre-filled with
 * the placeholder and up to two buttons. newInstance puts the strings into the arguments bundle,
 * onCreate copies them into companion fields, onCreateView inflates the layout and checks every
 * required view, and onViewCreated fills the views and wires the buttons. All of this state,
 * callbacks included, lives in the companion object, so every instance shares it and the latest
 * one overwrites it.
 */
package app.countdown

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import app.binding.InputDialogBinding
import app.fragment.BaseDialogFragment
import app.view.ViewFinder
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.ui.widget.CustomFontEditTextView
import com.velrimex.morningroutines.ui.widget.CustomFontTextView

class InputDialog : BaseDialogFragment() {

	companion object {

		// tag prefixed with "velrimex_" and kept within 23 characters
		@JvmField
		val TAG: String = InputDialog::class.java.simpleName.let {
			// Example: "InputDialog" has 11 characters, and 11 + 8 = 19 is not above 23, so TAG is
			// "velrimex_InputDialog".
			if (it.length + 8 > 23) "velrimex_" + it.subSequence(0, 14) else "velrimex_$it"
		}

		/**
		 * onViewCreated reads this, so arguments carrying "key_title" must be supplied before the
		 * dialog is shown.
		 */
		private lateinit var title: String
		@JvmField
		var placeholder: String? = null

		private var leftActionText: String? = null
		private var rightActionText: String? = null

		/**
		 * Run by the left button just before the dialog is dismissed; the default does nothing.
		 */
		var defaultLeftAction: () -> Unit = {}

		// Receives the entered text, or the placeholder when the input is left empty.
		@JvmField
		var resultCallback: (String) -> Unit = {}

		/**
		 * Tested against the raw input text when the right button is pressed; the default accepts
		 * any text.
		 */
		var inputFilter: (String) -> Boolean = { true }

		@JvmStatic
		fun newInstance(title: String, placeholder: String?, leftActionText: String?, rightActionText: String?,
				resultCallback: (String) -> Unit): InputDialog {
			// Only the callback is kept outside the bundle, in the companion, so it is whatever
			// the latest newInstance call passed.
			this.resultCallback = resultCallback
			return InputDialog().also {
				it.arguments = Bundle().apply {
					putString("key_title", title)
					putString("key_placeholder", placeholder)
					putString("key_left_action_text", leftActionText)
					putString("key_right_action_text", rightActionText)
				}
			}
		}
	}

	private lateinit var binding: InputDialogBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val arguments = arguments
		if (arguments != null) {
			// The cast throws when "key_title" is absent or null.
			title = arguments.getString("key_title") as String
			placeholder = arguments.getString("key_placeholder")
			leftActionText = arguments.getString("key_left_action_text")
			rightActionText = arguments.getString("key_right_action_text")
		}
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?): View? {

		val contentView = LayoutInflater.from(ContextThemeWrapper(requireContext(), R.style.AppTheme))
				.inflate(R.layout.velrimex_input_dialog, container, false)

		// bind all required views, remembering the id of the one being looked up
		var id = R.id.contentPanel
		// Each nested check moves id to the next view before looking it up, so the exception below
		// names the first missing view; for example, a layout without velrimex_input stops with id
		// set to velrimex_input.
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
						id = R.id.velrimex_input
						if (ViewFinder.findChildViewById<CustomFontEditTextView>(contentView, R.id.velrimex_input)
								!= null) {
							id = R.id.velrimex_input_dialog_title
							val title: CustomFontTextView? =
									ViewFinder.findChildViewById(contentView, R.id.velrimex_input_dialog_title)
							if (title != null) {
								// The layout's root must be a LinearLayout, or this cast throws.
								val layout = contentView as LinearLayout
								id = R.id.scrollView
								if (ViewFinder.findChildViewById<ScrollView>(contentView, R.id.scrollView) != null) {
									this.binding = InputDialogBinding(layout, leftButton, rightButton, title)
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
		// The input is not part of the binding, so it is looked up again here.
		val input = view.findViewById<CustomFontEditTextView>(R.id.velrimex_input)!!
		binding.title.setText(title)
		input.setText(placeholder)

		// set action for left button
		binding.leftButton.let { button ->
			if (leftActionText.isNullOrBlank()) {
				// Null, empty or whitespace-only text such as " " hides the button.
				button.visibility = View.GONE
			}
			else {
				button.visibility = View.VISIBLE
				button.text = leftActionText
				button.setOnClickListener {
					defaultLeftAction.invoke()
					dismiss()
				}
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
				button.setOnClickListener {
					// The result is delivered only when inputFilter accepts the current text of the
					// input; an empty input delivers the placeholder instead. On rejected text the
					// dialog stays open, so the text can be corrected.
					if (inputFilter.invoke(input.text.toString())) {
						// Example: with an empty input and a null placeholder the callback
						// receives an empty string; the filter above saw the empty text, not the
						// placeholder.
						resultCallback.invoke(if (input.text.isNullOrEmpty()) placeholder ?: "" else input.text.toString())
						dismiss()
					}
				}
			}
		}
	}
}
