package app.countdown

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.NumberPicker
import android.widget.TextView
import app.fragment.BaseDialogFragment
import com.velrimex.morningroutines.R

/**
 * A [BaseDialogFragment] which provides spinners to pick a duration/time
 */
class DurationPickerDialog : BaseDialogFragment() {

	// the arbitrary value to identify the used call
	@JvmField internal var requestToken: Int = 0

	// a flag indicating whether the dialog is used as time picker
	@JvmField internal var usedAsTimePicker: Boolean = false

	//-----------------------------------------------------------------------------------------------
	// view references
	//-----------------------------------------------------------------------------------------------

	// hours picker
	@JvmField internal var hoursPicker: NumberPicker? = null

	// minutes picker
	@JvmField internal var minutesPicker: NumberPicker? = null

	//-----------------------------------------------------------------------------------------------
	// callbacks
	//-----------------------------------------------------------------------------------------------

	// callback object to the implementing activity
	@JvmField internal var callbacks: DurationCallback? = null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)

		// hide the title
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

		return dialog
	}

	override fun onAttach(activity: Activity) {
		super.onAttach(activity)

		// The host activity must implement DurationCallback; any other host fails here as soon as
		// it attaches.
		if(activity is DurationCallback) {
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
				.inflate(R.layout.alert_dialog_custom_duration_view, container, false)

		// get arguments
		val arguments = arguments ?: throw IllegalStateException("Arguments need to be supplied.")

		// title
		val titleView: TextView = view.findViewById(R.id.alertTitle)!!
		titleView.text = arguments.getString("title", null)

		// request token
		requestToken = arguments.getInt("token", 0)

		// flag whether the dialog is used as time picker
		usedAsTimePicker = arguments.getBoolean("used_as_time_picker", false)

		// current duration
		val currentDuration = arguments.getLong("current_value", 0)

		// initialize values
		val hours: Int = (currentDuration / (1000*60*60)).toInt()
		// Milliseconds are split into whole hours and the remaining minutes, and seconds are
		// dropped. Example: 5,430,000 ms gives 1 hour and 30 minutes.
		val minutes: Int = ((currentDuration % (1000*60*60)) / (1000*60)).toInt()

		// initialize hours
		val hoursTitleView: TextView = view.findViewById(R.id.title_hours)!!
		// The plural form is chosen for the initial value, and "%1$d " is stripped so that only
		// the unit word remains as the label.
		hoursTitleView.text = resources.getQuantityString(R.plurals.plurals_hour, hours).replace(
				"%1\$d ", "")

		hoursPicker = view.findViewById<View>(R.id.hoursPicker) as NumberPicker
		hoursPicker?.minValue = 0
		// Hours run from 0 to 23 and minutes from 0 to 59, so the longest duration that can be
		// picked is 23 h 59 min.
		hoursPicker?.maxValue = 23
		hoursPicker?.value = hours

		// initialize minutes
		val minutesTitleView: TextView = view.findViewById(R.id.title_minutes)!!
		minutesTitleView.text = resources.getQuantityString(R.plurals.plurals_minute, minutes).replace(
				"%1\$d ", "")

		minutesPicker = view.findViewById<View>(R.id.minutesPicker) as NumberPicker
		minutesPicker?.minValue = 0
		minutesPicker?.maxValue = 59
		minutesPicker?.value = minutes

		// positive button: return duration
		val buttonOKView: TextView = view.findViewById(R.id.button1)!!
		buttonOKView.setText(R.string.save)
		buttonOKView.setOnClickListener {
			// Converted back to milliseconds as a Long; e.g. 2 h 15 min gives 8,100,000.
			val duration =
					(hoursPicker?.value?.toLong() ?: 0) * 1000*60*60 +
					(minutesPicker?.value?.toLong() ?: 0) * 1000*60

			// This happens only when both pickers show 0 outside the time-picker use (00:00 is a
			// valid time). The error is shown and the dialog stays open.
			if(duration <= 0 && !usedAsTimePicker){
				Commons.showSnackbarOnError(
						activity,
						getString(R.string.error_invalid_time, "0"),
						null)
			}
			else {
				// The token is passed back unchanged so the activity can tell which request this
				// result answers.
				callbacks?.onDurationSet(requestToken, duration)
				dismiss()
			}
		}

		// negative button
		val buttonCancelView: TextView = view.findViewById(R.id.button2)!!
		buttonCancelView.setText(R.string.cancel)
		buttonCancelView.setOnClickListener { dismiss() }

		return view
	}

}
