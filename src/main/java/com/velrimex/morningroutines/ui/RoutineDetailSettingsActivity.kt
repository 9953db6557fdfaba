/*
 * Lets the user edit one routine's settings (name, duration, minimal duration, three switches and
 * a custom square image) and, for on-demand routines, start that routine's flow. Name and duration
 * edits go to RoutineViewModel. An image comes from the camera or the system photo picker, goes
 * through Crop's square cropper, and is copied to a file named by ImageFiles; refreshImagePreview
 * then redraws it. tempFilePath is shared by launchCamera, onActivityResult and the saved instance
 * state: while it is set, a crop result counts as coming from the camera. The companion's panel
 * updaters read binding, so they only work after onCreate has inflated it.
 */
package com.velrimex.morningroutines.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.alarm.AnalyticsLogger
import app.alarm.AppUtils
import app.alarm.ImageFiles
import app.alarm.PermissionHelper
import app.countdown.DeleteImageDialog
import app.countdown.DurationCallback
import app.countdown.DurationPickerDialog
import app.countdown.ImageDeleteCallback
import app.countdown.ImagePickerCallbacks
import app.countdown.ImagePickerDialog
import app.countdown.InputDialog
import app.model.RoutineType
import app.databinding.ActivityRoutineDetailSettingsBinding
import app.purchase.BaseActivity
import app.purchase.PurchaseManager
import app.purchase.SettingsCheckedChangeListener
import app.routine2.RoutineState
import app.routine2.RoutineViewModel
import ui.routine.GrayscaleTransformation
import app.util.isOnDemand
import com.velrimex.morningroutines.R
import app.model.RoutineData as RoutineDataObject
import app.flow.ActivityFlowStarter
import app.purchase.RoutineSettingsSupplier
import lazy.SupplierViewModelFactory
import com.velrimex.morningroutines.ui.flow.MainFlowActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.soundcloud.android.crop.Crop
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RoutineDetailSettingsActivity : BaseActivity(), DurationCallback, ImagePickerCallbacks,
    ImageDeleteCallback {

    lateinit var binding: ActivityRoutineDetailSettingsBinding
    /**
     * The view model is built by SupplierViewModelFactory. setRoutine feeds it in both onCreate
     * and onResume.
     */
    val viewModel: RoutineViewModel by viewModels { SupplierViewModelFactory(RoutineSettingsSupplier(this, 0)) }
    val routineType: RoutineType by lazy {
        // The cast throws if the launching intent has no "routine_type" extra. Because of lazy,
        // this happens on first use, not at construction.
        intent.getSerializableExtra("routine_type") as RoutineType
    }
    /**
     * Both transformations are built in onCreate. refreshImagePreview applies the active one to
     * enabled or on-demand routines and the inactive one to the rest.
     */
    var activeImageTransformation: Transformation? = null
    var inactiveImageTransformation: Transformation? = null
    /**
     * This is the path of the full-size camera capture. launchCamera sets it, and it is cleared
     * after the camera crop is copied or when the capture or crop does not return OK. It survives
     * recreation through onSaveInstanceState.
     */
    var tempFilePath: String? = null

    /**
     * Set in onCreate from the "routine_data_object" extra. It supplies type, schedule, timing,
     * name and enabled flag to every handler below.
     */
    lateinit var routineDataObject: RoutineDataObject

    @Inject
    lateinit var trackingHelper: AnalyticsLogger

    @Inject
    lateinit var requestPermissionHelper: PermissionHelper

    @Inject
    lateinit var purchaseManager: PurchaseManager

    /**
     * The three listeners differ only in the index passed to SettingsCheckedChangeListener (0, 1
     * and 2). onCreate attaches them to the enabled, timer and minimal switches.
     */
    @JvmField
    val enabledSwitchListener = SettingsCheckedChangeListener(this, 0)

    @JvmField
    val timerEnabledSwitchListener = SettingsCheckedChangeListener(this, 1)

    @JvmField
    val minimalEnabledSwitchListener = SettingsCheckedChangeListener(this, 2)

    val photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // Crop writes its square output to a fixed file named "cropped" in the cache
                // directory, replacing any earlier one. start(this) reports back through
                // onActivityResult with Crop.REQUEST_CROP.
                Crop.of(uri, Uri.fromFile(File(cacheDir, "cropped"))).asSquare().start(this)
            }
        }

    companion object {
        /**
         * Aliasing Crop.REQUEST_CROP means that the picker's Crop.start and the camera's explicit
         * crop intent both arrive under this one request code.
         */
        private const val RC_CROP = Crop.REQUEST_CROP
        private const val RC_ON_DEMAND_ACTIVITY = 1257
        private const val RC_TAKE_PICTURE = 1

        @JvmField
        val logTag = "velrimex_${RoutineDetailSettingsActivity::class.java.simpleName.take(14)}"

        @JvmStatic
        fun squareFileName(fileName: String): String {
            // Splits at the last dot, so "/x/img.jpg" becomes "/x/img_square.jpg". The name must
            // contain a dot.
            val extension = fileName.substring(fileName.lastIndexOf("."))
            val name = fileName.substring(0, fileName.lastIndexOf("."))
            return "${name}_square${extension}"
        }

        @JvmStatic
        fun updateDurationPanel(
            routineDetailSettingsActivity: RoutineDetailSettingsActivity,
            routineState: RoutineState
        ) {
            // For on-demand routines only the enabled flag counts. Otherwise the timer must also
            // be on: enabled=true with timerEnabled=false disables the panel.
            var isEnabled = if (routineDetailSettingsActivity.isOnDemand) {
                routineState.enabled
            } else {
                routineState.enabled && routineState.timerEnabled
            }

            with(routineDetailSettingsActivity.binding) {
                val durationTextView = activityDuration
                activityDurationPanel.isEnabled = isEnabled
                activityDurationTitle.isEnabled = isEnabled
                durationTextView.isEnabled = isEnabled
                durationTextView.text = AppUtils.formatDurationLong(
                    routineDetailSettingsActivity.resources,
                    routineState.duration
                )
                // The minimal-duration switch follows the same flag as the duration panel, not its
                // own minimalDurationEnabled state.
                activityMinimalEnabledSwitchPanel.isEnabled = isEnabled
                activityMinimalEnabledSwitchTitle.isEnabled = isEnabled
                activityMinimalEnabledSwitch.isEnabled = isEnabled
            }
        }

        @JvmStatic
        fun updateMinimalDurationPanel(
            routineDetailSettingsActivity: RoutineDetailSettingsActivity,
            routineState: RoutineState
        ) {
            // Adds minimalDurationEnabled to the duration panel's condition. For example, a
            // scheduled routine with enabled and timerEnabled true but minimalDurationEnabled
            // false shows this panel disabled.
            var isPanelEnabled = if (routineDetailSettingsActivity.isOnDemand) {
                (routineState.enabled && routineState.minimalDurationEnabled)
            } else {
                (routineState.enabled && routineState.timerEnabled
                        && routineState.minimalDurationEnabled)
            }

            with(routineDetailSettingsActivity.binding) {
                val minimalDurationTextView = activityMinimalDuration
                activityMinimalDurationPanel.isEnabled = isPanelEnabled
                activityMinimalDurationTitle.isEnabled = isPanelEnabled
                minimalDurationTextView.isEnabled = isPanelEnabled
                // The text is refreshed even while the panel is disabled, so the shown value
                // always matches routineState.
                minimalDurationTextView.text = AppUtils.formatDurationLong(
                    routineDetailSettingsActivity.resources,
                    routineState.minimalDuration
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // This is the return from MainFlowActivity started by onStartOnDemandActivityClick. On
        // this result code the routine image file is deleted, the code is passed on to this
        // activity's caller, and the screen closes.
        if (requestCode == RC_ON_DEMAND_ACTIVITY && resultCode == 4867) {
            commitImageChanges()

            setResult(4867)
            finish()
            return
        }

        // A cancelled or failed camera capture, or crop, deletes the capture's temporary file, so
        // a later crop counts as a photo-picker one; the crop's result then goes on to its own
        // branch below. Other non-OK results go to super.
        if (resultCode != RESULT_OK) {
            // Any request other than camera or crop with a non-OK result is left to the base
            // class.
            if (requestCode != RC_TAKE_PICTURE && requestCode != RC_CROP) {
                super.onActivityResult(requestCode, resultCode, intent)
                return
            }
            if (tempFilePath != null) {
                File(tempFilePath!!).delete()
                tempFilePath = null
            }
            if (requestCode == RC_TAKE_PICTURE) {
                return
            }
        }

        when (requestCode) {
            // The camera wrote to tempFilePath. The square crop goes to a sibling file, and
            // tempFilePath stays set so the crop result takes the camera branch.
            RC_TAKE_PICTURE -> if (tempFilePath != null) {
                val sourceImage = File(tempFilePath!!)
                val destinationFile = File(squareFileName(tempFilePath!!))
                val sourceUri = Uri.fromFile(sourceImage)
                val destinationUri = Uri.fromFile(destinationFile)

                val cropIntent =
                    Crop.of(sourceUri, destinationUri).asSquare()
                        .getIntent(this)
                startActivityForResult(cropIntent!!, RC_CROP)
            }

            RC_CROP -> {
                var filePath: String? = null
                var success = false

                when (resultCode) {
                    // An empty tempFilePath means the crop came from the photo picker, so the
                    // image is read from Crop's output URI carried in the intent.
                    RESULT_OK -> if (TextUtils.isEmpty(tempFilePath)) {
                        if (intent != null) {
                            val src = Crop.getOutput(intent)

                            // A URI without a path ends handling here, and nothing is copied.
                            filePath = src!!.path ?: return
                            val srcFile = File(filePath!!)
                            // A missing source file is only logged. copyImage then decides whether
                            // the step succeeds.
                            if (!srcFile.exists()) {
                                Log.w(logTag, "File does not exists: ${srcFile.path}")
                            }

                            val fileName = ImageFiles.getActivityImageName(
                                routineDataObject.type,
                                routineDataObject.schedule,
                                isOnDemand
                            ) ?: return

                            // The old image is deleted before the copy. If the copy then fails,
                            // the routine is left with no image.
                            ImageFiles.deleteImage(this, fileName)

                            try {
                                success = ImageFiles.copyImage(this, fileName, srcFile)
                            } catch (e: IOException) {
                                Log.e(logTag, "Could not save image.", e)
                                Toast.makeText(
                                    this,
                                    R.string.error_could_not_save_the_picture,
                                    Toast.LENGTH_LONG
                                ).show()
                            }

                            // On a false result or an IOException the preview is not refreshed.
                            if (!success) {
                                return
                            }

                            refreshImagePreview()
                        }
                    } else {
                        // Camera path: the square file produced by the crop is copied into the
                        // routine's image name.
                        val fileName = ImageFiles.getActivityImageName(
                            routineDataObject.type,
                            routineDataObject.schedule,
                            isOnDemand
                        ) ?: return

                        ImageFiles.deleteImage(this, fileName)

                        try {
                            success = ImageFiles.copyImage(
                                this,
                                fileName,
                                File(squareFileName(tempFilePath!!))
                            )
                            // Only the full-size capture is removed. This happens after a
                            // successful copy call, so an IOException leaves tempFilePath set.
                            if (tempFilePath != null) {
                                File(tempFilePath!!).delete()
                                tempFilePath = null
                            }
                        } catch (e: IOException) {
                            Log.e(logTag, "Could not save user taken picture.", e)
                            Toast.makeText(
                                this,
                                R.string.error_could_not_save_the_picture,
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        if (!success) {
                            return
                        }

                        refreshImagePreview()
                    }

                    // A non-OK crop arrives here after the earlier block has cleared tempFilePath.
                    // Only Crop's error code shows a message; a plain cancel falls to the else
                    // branch.
                    Crop.RESULT_ERROR -> {
                        Toast.makeText(this, Crop.getError(intent).message, Toast.LENGTH_SHORT)
                            .show()
                    }

                    else -> return
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fetches the services from the app component before any handler can use them.
        val appComponent = AppUtils.getAppComponent(applicationContext)
        trackingHelper = appComponent.trackingHelperProvider.get()
        requestPermissionHelper = appComponent.requestPermissionHelperProvider.get()
        purchaseManager = appComponent.purchaseManagerProvider.get()

        binding = ActivityRoutineDetailSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        routineDataObject =
            intent.getSerializableExtra("routine_data_object") as RoutineDataObject

        // Hands the routine and its type to the view model, then launches ActivityFlowStarter in
        // lifecycleScope.
        viewModel.setRoutine(routineDataObject, routineType)
        lifecycleScope.launch(block = ActivityFlowStarter(this, null, 5) as suspend CoroutineScope.() -> Unit)

        // Both transformations share the border width and corner radius. Only the border colour
        // differs: white for active, a disabled colour for inactive.
        if (activeImageTransformation == null || inactiveImageTransformation == null) {
            activeImageTransformation = RoundedTransformationBuilder()
                .borderColor(resources.getColor(android.R.color.white))
                .borderWidth(resources.getDimension(R.dimen.round_corner_view_transformation_border_width))
                .cornerRadius(resources.getDimension(R.dimen.round_corner_view_transformation_corner_radius))
                .build()
            inactiveImageTransformation = RoundedTransformationBuilder()
                .borderColor(resources.getColor(R.color.settings_text_secondary_disabled))
                .borderWidth(resources.getDimension(R.dimen.round_corner_view_transformation_border_width))
                .cornerRadius(resources.getDimension(R.dimen.round_corner_view_transformation_corner_radius))
                .build()
        }

        if (savedInstanceState != null) {
            // Restores a pending camera capture path so a capture result that arrives after
            // recreation can still be cropped.
            tempFilePath = savedInstanceState.getString("temp_file_path")
        }

        // The start button is shown only for on-demand routines.
        binding.startActivity.visibility =
            if (!isOnDemand) View.GONE else View.VISIBLE

        binding.activityEnabledSwitch.setOnCheckedChangeListener(enabledSwitchListener)
        binding.activityTimerEnabledSwitch.setOnCheckedChangeListener(timerEnabledSwitchListener)
        binding.activityMinimalEnabledSwitch.setOnCheckedChangeListener(minimalEnabledSwitchListener)
    }

    override fun onDestroy() {
        super.onDestroy()

        // For on-demand routines the image file is deleted when the screen goes, but not when it is
        // only recreated for a configuration change such as a rotation.
        if (isOnDemand && !isChangingConfigurations) {
            // commitImageChanges deletes the routine's image file and then refreshes the preview.
            commitImageChanges()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked. Request code 2
        // continues to the camera; any other granted code opens Crop's image picker.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // On denial, a snackbar offers a shortcut to this app's system details settings, where
            // permissions can be granted by hand.
            PermissionHelper.showSnackbarWithAction(
                findViewById(R.id.content_view),
                R.string.msg_permissions_denied,
                View.OnClickListener {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                },
            )
        } else if (requestCode == 2) {
            launchCamera()
        } else {
            Crop.pickImage(this)
        }
        // The base class is called after this activity's own handling, whichever branch ran.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Re-sends the routine from the launching intent on every resume, so the view model is
        // reset to that object each time the screen returns.
        viewModel.setRoutine(routineDataObject, routineType)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("temp_file_path", tempFilePath)
    }

    /**
     * This is private, but the companion's updaters can read it because they sit inside the class.
     */
    private val isOnDemand: Boolean
        get() = routineType.isOnDemand

    fun onActivityImageClick(view: View) {
        // The dialog's camera, pictures and remove choices come back through onCameraClicked,
        // onPicturesClicked and onRemoveClicked.
        ImagePickerDialog().show(supportFragmentManager, ImagePickerDialog.TAG)
    }

    fun onActivityNameClick(view: View) {
        // The dialog opens with the routine's current name. A confirmed name goes to
        // viewModel.updateName.
        InputDialog.newInstance(
            getString(R.string.title_activity_name),
            routineDataObject.name,
            getString(R.string.cancel),
            getString(R.string.ok),
            { name: String -> viewModel.updateName(name) }
        )
            .show(supportFragmentManager, InputDialog.TAG)
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    fun onChangeRoutineDurationClick(view: View) {
        trackViewItem("Duration Button Pressed")

        // Token 0 is sent back in onDurationSet, which routes it to updateDuration. The dialog
        // starts from the timing stored in routineDataObject.
        val message = getString(R.string.title_change_activity_duration)
        val duration = routineDataObject.timing.duration
        val timePickerDialog = DurationPickerDialog()
        val bundle = Bundle()
        bundle.putInt("token", 0)
        bundle.putString("title", message)
        bundle.putLong("current_value", duration)
        bundle.putBoolean("used_as_time_picker", false)
        timePickerDialog.arguments = bundle
        timePickerDialog.show(supportFragmentManager, DurationPickerDialog::class.java.simpleName)
    }

    fun onChangeRoutineMinimalDurationClick(view: View) {
        trackViewItem("Minimal Duration Button Pressed")

        val minimalDurationMessage = getString(R.string.title_change_activity_minimal_duration)
        val duration = routineDataObject.timing.minimalDuration
        val minimalDurationDialog = DurationPickerDialog()
        val timePickerArguments = Bundle()
        // Token 1 routes the chosen value to updateMinimalDuration in onDurationSet.
        timePickerArguments.putInt("token", 1)
        timePickerArguments.putString("title", minimalDurationMessage)
        timePickerArguments.putLong("current_value", duration)
        timePickerArguments.putBoolean("used_as_time_picker", false)
        minimalDurationDialog.arguments = timePickerArguments
        minimalDurationDialog.show(
            supportFragmentManager,
            DurationPickerDialog::class.java.simpleName
        )
    }

    fun onStartOnDemandActivityClick(view: View) {
        // The result of this launch is handled by the RC_ON_DEMAND_ACTIVITY branch of
        // onActivityResult.
        AppUtils.markActivityStarted(this)
        val flowIntent = Intent(this, MainFlowActivity::class.java)
        flowIntent.putExtra("routine_type", routineType)
        flowIntent.putExtra("on_demand_routine_object", routineDataObject)
        startActivityForResult(flowIntent, RC_ON_DEMAND_ACTIVITY)
    }

    fun commitImageChanges() {
        // No file is deleted when ImageFiles gives no name for this routine, but the preview is
        // refreshed either way.
        val filename = ImageFiles.getActivityImageName(
            routineDataObject.type,
            routineDataObject.schedule,
            isOnDemand
        )
        if (filename != null) {
            ImageFiles.deleteImage(this, filename)
        }
        refreshImagePreview()
    }

    fun launchCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Does nothing when no app can handle an image capture.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var file: File? = null
            try {
                // If the temp file cannot be created, the failure is logged and no capture starts.
                file = ImageFiles.createImageFile(this)
            } catch (ioException: IOException) {
                Log.e(logTag, "Could not create temporary file for taking image.", ioException)
            }

            if (file != null) {
                // The path must be stored before the capture starts, because the result handler
                // and the saved state both read it.
                tempFilePath = file.path
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, ImageFiles.getUriForFile(this, file))
                startActivityForResult(takePictureIntent, RC_TAKE_PICTURE)
            }
        }
    }

    fun refreshImagePreview() {
        val imageView = binding.selectedImage
        val textView = binding.activityImageEdit
        val customImageFile =
            ImageFiles.getRoutineImageFile(
                this,
                routineDataObject.type,
                routineDataObject.schedule,
                isOnDemand
            )

        // A missing file shows the "no image selected" text and hides the view.
        if (customImageFile == null || !customImageFile.exists()) {
            textView.text = getString(R.string.msg_no_image_selected)
            imageView.visibility = View.GONE
            return
        }

        var checksum = logTag
        textView.text = null
        imageView.visibility = View.VISIBLE

        if (customImageFile.exists()) {
            // The preview is a square half the display width. On a 1080-pixel-wide screen it is
            // 540 by 540.
            val size = windowManager.defaultDisplay.let { Point().apply(it::getSize) }.x / 2
            binding.selectedImage.layoutParams.width = size
            binding.selectedImage.layoutParams.height = size
            binding.selectedImage.requestLayout()

            try {
                // The file's MD5 is Picasso's stable key, so a new image saved under the same path
                // gets a new cache entry. If hashing fails the load is skipped.
                checksum = AppUtils.computeMd5(customImageFile)
            } catch (e: IOException) {
                Log.d(logTag, "Could not find file for checksum.", e)
                return
            }

            val request = Picasso.get()
                .load(customImageFile)
                .stableKey(checksum)
                .resize(size, size)
                .centerCrop()

            // Disabled scheduled routines are shown in grayscale with the disabled border. The
            // grayscale is added first, so it runs before the border.
            if (routineDataObject.enabled || isOnDemand) {
                activeImageTransformation?.let { request.transform(it) }
            } else {
                request.transform(GrayscaleTransformation())
                inactiveImageTransformation?.let { request.transform(it) }
            }
            request.placeholder(R.drawable.bg_custom_image_placeholder)
                .error(R.drawable.bg_custom_image_placeholder).into(binding.selectedImage)
        } else {
            Log.e(logTag, "File does not exists: " + customImageFile.path)
        }
    }

    // Logs a "view_item" analytics event for this settings screen.
    private fun trackViewItem(contentType: String) {
        val bundle = Bundle()
        bundle.putString("content", "Settings Detail Screen")
        bundle.putString("content_type", contentType)
        // Events go straight to FirebaseAnalytics, using the tracking helper's context.
        FirebaseAnalytics.getInstance(trackingHelper.context).logEvent("view_item", bundle)
    }

    override fun onCameraClicked() {
        trackViewItem("Activity Image - Camera Pressed")

        // When the helper returns true the camera opens at once. Otherwise the launchCamera branch
        // of onRequestPermissionsResult (request code 2) is the other way to reach it.
        if (requestPermissionHelper.requestPermissionsIfNeeded(
                this,
                PermissionHelper.CAMERA_PERMISSIONS
            )
        ) {
            launchCamera()
        }
    }

    override fun onDurationSet(token: Int, value: Long) {
        when (token) {
            // The token values match the ones set by the two duration click handlers. Any other
            // token throws.
            0 -> {
                trackViewItem("Duration Set To: $value")

                viewModel.updateDuration(value)
            }

            1 -> {
                trackViewItem("Minimal Duration Set To: $value")

                viewModel.updateMinimalDuration(value)
            }

            else -> {
                throw IllegalArgumentException("Unsupported token#$token")
            }
        }
    }

    override fun onPicturesClicked() {
        trackViewItem("Activity Image - Photo Library Pressed")

        // Limits the system picker to images. A picked URI goes to the square crop set up in
        // photoPickerLauncher.
        photoPickerLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    override fun onRemoveClicked() {
        val file =
            ImageFiles.getRoutineImageFile(
                this,
                routineDataObject.type,
                routineDataObject.schedule,
                isOnDemand
            )
        // The delete dialog opens only if the routine has an image file on disk. Otherwise a short
        // toast says there is nothing to delete.
        if (file != null && file.exists()) {
            trackViewItem("Activity Image - Delete Current Image Pressed")
            DeleteImageDialog().show(supportFragmentManager, DeleteImageDialog.TAG)
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.title_no_image_to_delete),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }
}
