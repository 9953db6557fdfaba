/*
 * Lets the user view and change the settings of one morning or evening activity: whether it is
 * enabled, whether it uses a timer, its duration and minimal duration, its name and, for custom
 * activities, a picture. onCreate reads the row URI and the evening flag from the intent, builds
 * two rounded image transformations, binds the views and starts a CursorLoader, and onLoadFinished
 * hands the single row to a bind method that fills the fields and views. Each user change is
 * written through an ActivityUpdater call first, then a setter updates the matching field and
 * views, so the fields mirror what was last written. Pictures come from the camera or the photo
 * library, are cropped to a square and stored under a fixed slot name per custom activity type.
 * Most interactions also log a Firebase Analytics "view_item" event carrying the activity name.
 */
package com.velrimex.morningroutines.ui;

import android.Manifest;
import android.app.LoaderManager;
import android.content.AsyncQueryHandler;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import com.velrimex.morningroutines.MorningRoutinesApplication;
import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.model.ActivityProjection;
import com.velrimex.morningroutines.model.EveningActivityDataObject;
import com.velrimex.morningroutines.model.EveningActivityType;
import com.velrimex.morningroutines.model.MorningActivityDataObject;
import com.velrimex.morningroutines.model.MorningActivityType;
import com.velrimex.morningroutines.provider.ActivityContract;
import ui.routine.GrayscaleTransformation;
import com.velrimex.morningroutines.util.ActivityUpdater;
import com.velrimex.morningroutines.util.FileChecksum;
import com.velrimex.morningroutines.util.Logger;
import com.velrimex.morningroutines.util.PermissionHelper;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.IOException;

import app.alarm.AppUtils;
import app.alarm.ImageFiles;
import app.countdown.DurationCallback;
import app.countdown.ImagePickerCallbacks;
import app.countdown.ImagePickerDialog;
import app.purchase.BaseActivity;

/**
 * Acts as the cursor loader callback for the activity row and as the receiver for the duration
 * dialog, the image picker dialog and the photo delete dialog, so all their results arrive in
 * methods of this class.
 */
public class MorningActivityDetailSettingsActivity extends BaseActivity
    implements
    LoaderManager.LoaderCallbacks<Cursor>,
    DurationCallback,
    ImagePickerCallbacks,
    DeletePhotoDialog.PhotoDeleteListener
{
    /**
     * Tag passed to every Logger call in this class.
     */
    private static final String logTag = Logger.createTag("MorningActivityDetailSettingsActivity");

    /**
     * Views are looked up in bindViews, which onCreate skips when the intent has no data URI; the
     * setters below use them without null checks, so they must only run after bindViews.
     */
    private TextView titleView;
    private CompoundButton activitySwitch;
    private View durationPanel;
    private View minimalSwitchPanel;
    private View minimalDurationPanel;
    private View durationTitle;
    private View minimalSwitchTitle;
    private View minimalDurationTitle;
    private TextView minimalDurationText;
    private CompoundButton minimalDurationSwitch;
    private TextView durationText;
    private View timerSwitchPanel;
    private View timerSwitchTitle;
    private CompoundButton timerSwitch;
    private View activityNameTitle;
    private View activityImageTitle;
    private EditText nameEdit;
    private TextView imageEdit;

    /**
     * Row URI from the intent, used by the CursorLoader and passed to every ActivityUpdater call.
     */
    private Uri activityUri;
    /**
     * Parsed from the URI in readIntentData; only read for the error message when the loader finds
     * no row.
     */
    private String activityId;
    /**
     * Cached copies of the stored settings, kept in step by the set methods; the enable checks for
     * the duration panels read these fields rather than the switches.
     */
    private boolean activityEnabled;
    private boolean minimalEnabled;
    /**
     * Durations are in milliseconds, as the comparisons with DateUtils.MINUTE_IN_MILLIS show.
     */
    private long duration;
    private long minimalDuration;
    private boolean timerEnabled;

    /**
     * Set once from the intent extra; selects the evening or morning contract, type field and
     * image name table throughout.
     */
    private boolean eveningMode = false;

    /**
     * Only the type for the current mode is assigned, in the matching bind method; the other one
     * stays null.
     */
    private MorningActivityType morningActivityType;
    private EveningActivityType eveningActivityType;

    /**
     * Made visible only for the four custom activity types of the current mode.
     */
    private View customImagePanel;

    private ImageView selectedImage;
    /**
     * Built in onCreate with the same border width and corner radius; the active one has a white
     * border, the inactive one the disabled secondary text color.
     */
    private Transformation activeTransformation;
    private Transformation inactiveTransformation;

    /**
     * Path of the camera output file while a capture and its crop are pending; kept across
     * recreation through onSaveInstanceState and cleared by deleteTempFile. A non-empty value is
     * what marks a crop result as coming from the camera.
     */
    private String tempFilePath;

    /**
     * Display name shown in the title, put into every analytics bundle and passed to the
     * ActivityUpdater calls; replaced on every name edit.
     */
    private String activityName;

    private PermissionHelper permissionHelper;
    /**
     * Filled by the component injection in onCreate and then registered as a lifecycle observer;
     * its isPurchased result decides whether the name field can be edited.
     */
    public BillingClient billingClient;

    /**
     * Each switch listener logs an analytics event with the activity name and new state, then acts
     * on it. The update switch methods detach these listeners while they set a switch from code,
     * so loading a value neither logs nor saves again.
     */
    private final CompoundButton.OnCheckedChangeListener activityEnabledListener =
        new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Bundle bundle = new Bundle();
                bundle.putString(
                    "content",
                    "Settings - " + activityName);
                bundle.putString(
                    "content_type",
                    "Activity Enabled: " + isChecked
                );
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(
                    "view_item",
                    bundle
                );

                // Enabling is saved at once; disabling first asks the provider how many activities
                // are still enabled.
                onActivityEnabledToggled(isChecked);
            }
        };

    private final CompoundButton.OnCheckedChangeListener minimalEnabledListener =
        new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Bundle bundle = new Bundle();
                bundle.putString(
                    "content",
                    "Settings - " + activityName);
                bundle.putString(
                    "content_type",
                    "Minimal Duration Enabled: " + isChecked
                );
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(
                    "view_item",
                    bundle
                );
                // Turning the minimal duration on or off also resets its value and may raise the
                // duration.
                onMinimalDurationToggled(isChecked);
            }
        };

    private final CompoundButton.OnCheckedChangeListener timerEnabledListener =
        new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Bundle bundle = new Bundle();
                bundle.putString(
                    "content",
                    "Settings - " + activityName);
                bundle.putString(
                    "content_type",
                    "Timer Enabled: " + isChecked
                );
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(
                    "view_item",
                    bundle
                );
                // The timer choice is saved and then the duration panels are re-enabled or
                // disabled to match.
                onTimerToggled(isChecked);
            }
        };

    /**
     * Writes the value first, then updates the field and text, so the field always holds the last
     * value sent to the updater.
     */
    private void saveDuration(long duration) {
        ActivityUpdater activityUpdater = new ActivityUpdater(this);
        activityUpdater.updateDuration(activityUri, duration, activityName, eveningMode);
        setDuration(duration);
    }

    private void saveMinimalDuration(long minimalDuration) {
        ActivityUpdater activityUpdater = new ActivityUpdater(this);
        activityUpdater.updateMinimalDuration(activityUri, minimalDuration, activityName, eveningMode);
        setMinimalDuration(minimalDuration);
    }

    /**
     * Enabling the minimal duration resets it to one minute and disabling sets it to zero. Only
     * the enabled flag and, when raised, the duration are written through the updater here; the
     * new minimal value is set on the field and text only.
     */
    private void setMinimalDurationEnabled(boolean minimalEnabled) {
        long minimalDuration;
        ActivityUpdater activityUpdater = new ActivityUpdater(this);
        activityUpdater.updateMinimalEnabled(activityUri, minimalEnabled, activityName, eveningMode);
        // Example: duration 60000 ms and the switch turned on gives a minimal of 60000 ms, which
        // is not below the duration, so the duration is raised to 120000 ms and stored.
        minimalDuration = minimalEnabled ? DateUtils.MINUTE_IN_MILLIS : 0;
        setMinimalDuration(minimalDuration);
        // The duration must stay longer than the minimal duration.
        if (minimalDuration >= duration) {
            duration = minimalDuration + DateUtils.MINUTE_IN_MILLIS;
            activityUpdater.updateDuration(activityUri, duration, activityName, eveningMode);
            setDuration(duration);
        }
        // The switch and the minimal rows are updated last, once both durations are settled.
        setMinimalEnabled(minimalEnabled);
    }

    private void launchCapture(Intent captureIntent) {
        File output = createTempFile();
        startCaptureWithOutput(captureIntent, output);
    }

    /**
     * A null file, from a failed createTempFile, starts nothing and gives no feedback.
     */
    private void startCaptureWithOutput(Intent captureIntent, File output) {
        if (output != null) {
            // Stored before launching so the crop and save steps, and a recreated activity, can
            // find the capture.
            tempFilePath = output.getPath();
            // The camera app writes to the content URI from ImageFiles.getUriForFile; request code
            // 1 is what onActivityResult recognises as a capture.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, ImageFiles.getUriForFile(this, output));
            startActivityForResult(captureIntent, 1);
        }
    }

    /**
     * The count is read before this activity is saved as disabled, so it still includes it: with 2
     * or more enabled the others keep running, with 1 this is the last one and must stay on.
     */
    private void handleEnabledCount(int count) {
        if (count > 1) {
            saveActivityEnabled(false);
        } else {
            keepLastActivityEnabled();
        }
    }

    /**
     * Returns false when the intent has no data URI; onCreate then stops before binding views or
     * starting the loader.
     */
    private boolean readIntentData() {
        eveningMode = getIntent().getBooleanExtra("bIsEveningActivity", false);
        activityUri = getIntent().getData();
        if (activityUri == null) {
            return false;
        }
        // The id is parsed with the contract of the mode from the extra, so the extra has to match
        // the kind of URI passed.
        activityId = eveningMode ?
            ActivityContract.EveningActivities.getId(activityUri) :
            ActivityContract.MorningActivities.getId(activityUri);
        return true;
    }

    private void setActivityEnabled(boolean enabled) {
        // The field is set before the views, because setDetailsEnabled and the image reload it
        // triggers read activityEnabled.
        activityEnabled = enabled;
        updateActivitySwitch(enabled);
        setDetailsEnabled(enabled);
    }

    private void updateActivitySwitch(boolean enabled) {
        // Detaching the listener keeps this programmatic change from logging and from calling
        // onActivityEnabledToggled again.
        activitySwitch.setOnCheckedChangeListener(null);
        activitySwitch.setChecked(enabled);
        activitySwitch.setOnCheckedChangeListener(activityEnabledListener);
    }

    /**
     * Turns every detail view on or off with the activity. The duration rows also depend on the
     * timer, so they are delegated with the current timerEnabled value.
     */
    private void setDetailsEnabled(boolean enabled) {
        timerSwitchPanel.setEnabled(enabled);
        timerSwitchTitle.setEnabled(enabled);
        timerSwitch.setEnabled(enabled);
        updateDurationPanels(timerEnabled);
        activityNameTitle.setEnabled(enabled);
        activityImageTitle.setEnabled(enabled);
        nameEdit.setEnabled (enabled);
        imageEdit.setEnabled(enabled);
        customImagePanel.setEnabled(enabled);
        // Reloads the picture so its grayscale and border style follow the new enabled state.
        refreshImageViews();
    }

    private void setTimerEnabled (boolean timerEnabled) {
        // Field first, because updateDurationPanels reads it through updateMinimalDurationViews.
        this.timerEnabled = timerEnabled;
        updateTimerSwitch(timerEnabled);
        updateDurationPanels(timerEnabled);
    }

    private void updateTimerSwitch(boolean timerEnabled) {
        timerSwitch.setOnCheckedChangeListener(null);
        timerSwitch.setChecked(timerEnabled);
        timerSwitch.setOnCheckedChangeListener(timerEnabledListener);
    }

    private void updateDurationPanels(boolean timerEnabled) {
        // Example: activity enabled but timer off disables the duration and minimal switch rows;
        // the minimal duration rows also need minimalEnabled.
        boolean durationPanelsEnabled = activityEnabled && timerEnabled;

        durationPanel.setEnabled(durationPanelsEnabled);
        durationTitle.setEnabled(durationPanelsEnabled);
        durationText.setEnabled(durationPanelsEnabled);
        minimalSwitchPanel.setEnabled(durationPanelsEnabled);
        minimalSwitchTitle.setEnabled(durationPanelsEnabled);
        minimalDurationSwitch.setEnabled(durationPanelsEnabled);
        updateMinimalDurationViews(minimalEnabled);
    }

    private void setMinimalDuration(long minimalDuration) {
        this.minimalDuration = minimalDuration;
        String durationString = AppUtils.formatDurationLong(getResources(), minimalDuration);
        minimalDurationText.setText(durationString);
    }

    private void showEveningImage(EveningActivityType activityType) {
        showImage(getEveningImageName(activityType));
    }

    private void showMorningImage(MorningActivityType activityType) {
        showImage(getMorningImageName(activityType));
    }

    private void setDuration(long duration) {
        this.duration = duration;
        String durationString = AppUtils.formatDurationLong(getResources(), duration);
        durationText.setText(durationString);
    }

    private void setMinimalEnabled(boolean minimalEnabled) {
        this.minimalEnabled = minimalEnabled;
        updateMinimalSwitch(minimalEnabled);
        updateMinimalDurationViews(minimalEnabled);
    }

    private void updateMinimalSwitch(boolean minimalEnabled) {
        minimalDurationSwitch.setOnCheckedChangeListener(null);
        minimalDurationSwitch.setChecked(minimalEnabled);
        minimalDurationSwitch.setOnCheckedChangeListener(minimalEnabledListener);
    }

    private void updateMinimalDurationViews(boolean minimalEnabled) {
        // All three flags must be true, so a disabled activity or timer greys out the minimal
        // duration even when it is switched on.
        boolean minimalDurationViewsEnabled = activityEnabled && timerEnabled && minimalEnabled;
        minimalDurationPanel.setEnabled(minimalDurationViewsEnabled);
        minimalDurationTitle.setEnabled(minimalDurationViewsEnabled);
        minimalDurationText.setEnabled(minimalDurationViewsEnabled);
    }

    /**
     * Library picks are cropped to a square into one fixed file named "cropped" in the cache
     * directory, so each pick overwrites the last; the result returns with Crop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        Uri output = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop crop = Crop.of(uri, output);
        crop.asSquare();
        crop.start(this);
    }

    /**
     * Checks the slot file on disk for the current mode and type. With an image the hint text is
     * cleared and the picture shown and reloaded; without one the hint message is shown and the
     * image view removed from the layout.
     */
    private void refreshImageViews() {
        boolean hasImage = eveningMode ? hasEveningImage(eveningActivityType) : hasMorningImage(morningActivityType);
        if (hasImage) {
            imageEdit.setText(null);
            selectedImage.setVisibility(View.VISIBLE);
            if (eveningMode) {
                showEveningImage(eveningActivityType);
            } else {
                showMorningImage(morningActivityType);
            }
        } else {
            imageEdit.setText(R.string.msg_no_image_selected);
            selectedImage.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null after logging when the file cannot be created; callers treat null as no
     * capture.
     */
    private File createTempFile() {
        File output = null;
        try {
            output = ImageFiles.createImageFile(this);
        } catch (IOException e) {
            Logger.error(logTag, "Could not create temporary file for taking image.", e);
        }
        return output;
    }

    /**
     * Sizes the image view to a square half the display width and loads the named slot file into
     * it.
     */
    private void showImage(String name) {
        if (selectedImage == null) {
            return;
        }

        File file = ImageFiles.getImageFile(this, name);
        // An empty name or a missing file leaves the view as it was.
        if (TextUtils.isEmpty(name) || (file.exists() == false)) {
            return;
        }

        if (file.exists()) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Example: a display 1080 px wide gives a 540 by 540 px view, and the image is resized
            // to the same size.
            int width = size.x / 2;
            int height = width;
            selectedImage.getLayoutParams().width = width;
            selectedImage.getLayoutParams().height = height;
            selectedImage.requestLayout();
            loadImage(file, width, height);
        } else {
            Logger.info(logTag, "File does not exists: " + file.getPath());
        }
    }

    /**
     * Runs after the user confirms deletion in DeletePhotoDialog.
     */
    private void clearActivityImage() {
        // Without an activity URI only the recorded photo name is reset; otherwise the slot file
        // for the current type is deleted. The views are refreshed in both cases.
        if (activityUri == null) {
            AppUtils.setPhotoName(this, null);
        } else {
            String imageName =
                eveningMode ?
                    getEveningImageName(eveningActivityType) :
                    getMorningImageName(morningActivityType);
            ImageFiles.deleteImage(this, imageName);
        }
        refreshImageViews();
    }

    private void setActivityName(String activityName) {
        this.activityName = activityName;
        titleView.setText(activityName);
    }

    /**
     * The capture starts only when some installed app can handle the intent; otherwise nothing
     * happens and no message is shown.
     */
    private void startCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            launchCapture(captureIntent);
        }
    }

    /**
     * Maps each custom evening type to its own slot name; any other type, including null, falls
     * back to the first slot's name.
     */
    private String getEveningImageName(EveningActivityType activityType) {
        String imageName;
        if (activityType == EveningActivityType.CUSTOM_ACTIVITY_FIRST) {
            imageName = "custom_evening_activity_1";
        } else if (activityType == EveningActivityType.CUSTOM_ACTIVITY_SECOND) {
            imageName = "custom_evening_activity_2";
        } else if (activityType == EveningActivityType.CUSTOM_ACTIVITY_THIRD) {
            imageName = "custom_evening_activity_3";
        } else if (activityType == EveningActivityType.CUSTOM_ACTIVITY_FOURTH) {
            imageName = "custom_evening_activity_4";
        } else {
            imageName = "custom_evening_activity_1";
        }
        return imageName;
    }

    /**
     * Same mapping for morning types; the morning names differ from the evening names, so the two
     * modes never share an image file.
     */
    private String getMorningImageName(MorningActivityType activityType) {
        String imageName;
        if (activityType == MorningActivityType.CUSTOM_ACTIVITY_FIRST) {
            imageName = "custom_activity_1";
        } else if (activityType == MorningActivityType.CUSTOM_ACTIVITY_SECOND) {
            imageName = "custom_activity_2";
        } else if (activityType == MorningActivityType.CUSTOM_ACTIVITY_THIRD) {
            imageName = "custom_activity_3";
        } else if (activityType == MorningActivityType.CUSTOM_ACTIVITY_FOURTH) {
            imageName = "custom_activity_4";
        } else {
            imageName = "custom_activity_1";
        }
        return imageName;
    }

    // An activity may only be disabled while at least one other activity stays enabled.
    private void queryEnabledCount() {
        // The enabled-count URI answers one row with one column, the number of enabled morning
        // or evening activities. An empty cursor throws.
        // The token -1 and the null cookie are not used in the callback.
        new AsyncQueryHandler(getContentResolver()) {
            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                if (cursor.moveToFirst() == false) {
                    throw new IllegalStateException("Getting number of enabled activities failed.");
                }

                // onQueryComplete owns the returned cursor, so it is closed here after the single
                // value has been read.
                int enabledCount = cursor.getInt(0);
                cursor.close();
                handleEnabledCount(enabledCount);
            }
        }.startQuery(
            -1,
            null,
            eveningMode ? ActivityContract.EveningActivities.CONTENT_ENABLED_COUNT_URI : ActivityContract.MorningActivities.CONTENT_ENABLED_COUNT_URI,
            null,
            null,
            null,
            null
        );
    }

    /**
     * Inserts "_square" before the last dot, for example /pics/IMG_1.jpg becomes
     * /pics/IMG_1_square.jpg. A path without a dot makes lastIndexOf return -1 and substring
     * throw.
     */
    private String getSquareImagePath(String imagePath) {
        String extension = imagePath.substring(imagePath.lastIndexOf("."));
        String squarePath = imagePath.substring(0, imagePath.lastIndexOf("."))
            + "_square"
            + extension;
        return squarePath;
    }

    /**
     * A non-empty tempFilePath means the crop started from a camera capture. Otherwise it came
     * from a library pick and the result intent carries the cropped file. A crop error is shown
     * as a toast. A crop of a capture that does not come back OK deletes the capture, so the next
     * crop is taken as a library pick.
     */
    private void handleCropResult(int resultCode, Intent result) {
        // A successful crop of a capture saves the square copy next to it; otherwise the cropped
        // file named in the result intent is saved.
        if (resultCode == RESULT_OK) {
            if (TextUtils.isEmpty(tempFilePath) == false) {
                saveCapturedImage();
            } else {
                handlePickedImage(result);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (resultCode != RESULT_OK && TextUtils.isEmpty(tempFilePath) == false) {
            deleteTempFile();
        }
    }

    /**
     * Listeners are attached here before any data is bound; the switches are later set through the
     * update switch methods, which detach them. The name watcher stays attached, so the
     * nameEdit.setText calls in the bind methods trigger it.
     */
    private void bindViews() {
        titleView = findViewById(R.id.activity_title);
        activitySwitch = findViewById(R.id.activity_enabled_switch);
        activitySwitch.setOnCheckedChangeListener(activityEnabledListener);
        durationPanel = findViewById(R.id.activity_duration_panel);
        durationTitle = findViewById(R.id.activity_duration_title);
        durationText = findViewById(R.id.activity_duration);
        minimalSwitchPanel = findViewById(R.id.activity_minimal_enabled_switch_panel);
        minimalSwitchTitle = findViewById(R.id.activity_minimal_enabled_switch_title);
        minimalDurationSwitch = findViewById(R.id.activity_minimal_enabled_switch);
        minimalDurationSwitch.setOnCheckedChangeListener(minimalEnabledListener);
        minimalDurationPanel = findViewById(R.id.activity_minimal_duration_panel);
        minimalDurationTitle = findViewById(R.id.activity_minimal_duration_title);
        minimalDurationText = findViewById(R.id.activity_minimal_duration);
        timerSwitchPanel = findViewById(R.id.activity_timer_enabled_switch_panel);
        timerSwitchTitle = findViewById(R.id.activity_timer_enabled_switch_title);
        timerSwitch = findViewById(R.id.activity_timer_enabled_switch);
        timerSwitch.setOnCheckedChangeListener(timerEnabledListener);
        activityNameTitle = findViewById(R.id.title_activity_name);
        activityImageTitle = findViewById(R.id.title_activity_image);
        nameEdit = findViewById(R.id.activity_name_edit);
        nameEdit.addTextChangedListener(nameWatcher);
        imageEdit = findViewById(R.id.activity_image_edit);
        customImagePanel = findViewById(R.id.custom_activity_image_panel);
        selectedImage = findViewById(R.id.selected_image);
    }

    private boolean hasEveningImage(EveningActivityType type) {
        String path = getEveningImageName(type);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = ImageFiles.getImageFile(this, path);
        return file.exists();
    }

    private boolean hasMorningImage(MorningActivityType type) {
        String path = getMorningImageName(type);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = ImageFiles.getImageFile(this, path);
        return file.exists();
    }

    /**
     * If the checksum cannot be computed, the image is not loaded at all and the view keeps its
     * previous content. For a disabled activity the GrayscaleTransformation is applied before the
     * inactive border transformation.
     */
    private void loadImage(File file, int width, int height) {
        String key = null;
        try {
            // The file checksum serves as the Picasso stable key, so a new image saved under the
            // same slot name gets a new key and is not served from the cache.
            key = FileChecksum.calculate(file);
        } catch (IOException e) {
            Logger.warn(logTag, "Could not find file for checksum.", e);
            return;
        }
        RequestCreator requestCreator = Picasso.get().load(file);
        requestCreator.stableKey(key);
        // Resized to the square view size and center-cropped so the image fills it without
        // distortion.
        requestCreator.resize(width, height);
        requestCreator.centerCrop();

        // Disabled activities get an extra transformation and the inactive border.
        Transformation transformation;
        if (!activityEnabled) {
            requestCreator.transform(new GrayscaleTransformation());
            transformation = inactiveTransformation;
        } else {
            transformation = activeTransformation;
        }
        requestCreator.transform(transformation);

        // The same drawable is shown while loading and when loading fails.
        requestCreator.error(R.drawable.bg_custom_image_placeholder);
        requestCreator.placeholder(R.drawable.bg_custom_image_placeholder);
        requestCreator.into(selectedImage);
    }

    private void onActivityEnabledToggled(boolean enabled) {
        // Disabling is decided asynchronously; until the count arrives the switch shows off while
        // the stored state and activityEnabled still say enabled.
        if (enabled) {
            saveActivityEnabled(true);
        } else {
            queryEnabledCount();
        }
    }

    /**
     * Request code 1 is the camera capture started in startCaptureWithOutput. A library pick
     * passes its data URI on to a crop, and the crop result is handled at the end.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            cropCapturedImage();
        } else if (requestCode == Crop.REQUEST_PICK) {
            // The picker result carries the chosen image URI, which is handed to startCrop.
            Uri sourceUri = data.getData();
            startCrop(sourceUri);
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCropResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onTimerToggled(boolean enabled) {
        saveTimerEnabled(enabled);
    }

    /**
     * Setters run in this order so each later one recomputes the panel enables with the fields
     * already loaded. setActivityEnabled refreshes the image before the type field is assigned, so
     * the refresh at the end is what shows the image for this type.
     */
    private void bindEveningActivity(EveningActivityDataObject data) {
        setActivityName(data.getDisplayName(this));
        setActivityEnabled(data.isEnabled());
        setTimerEnabled(data.isTimerEnabled());
        setDuration(data.getDuration());
        setMinimalEnabled(data.hasMinimalDuration());
        setMinimalDuration(data.getMinimalDuration());
        eveningActivityType = data.getActivityType();
        boolean isCustomActivity =
            (eveningActivityType == EveningActivityType.CUSTOM_ACTIVITY_FIRST ||
                eveningActivityType == EveningActivityType.CUSTOM_ACTIVITY_SECOND ||
                eveningActivityType == EveningActivityType.CUSTOM_ACTIVITY_THIRD ||
                eveningActivityType == EveningActivityType.CUSTOM_ACTIVITY_FOURTH);
        customImagePanel.setVisibility(isCustomActivity ? View.VISIBLE : View.GONE);
        // Name editing requires a purchase. The setText below still runs and triggers nameWatcher,
        // which logs and saves the loaded name back.
        nameEdit.setEnabled(billingClient.isPurchased());
        nameEdit.setText(data.getDisplayName(this));
        refreshImageViews();
    }

    /**
     * Same steps as bindEveningActivity, for the morning types and slot names.
     */
    private void bindMorningActivity(MorningActivityDataObject data) {
        setActivityName(data.getDisplayName(this));
        setActivityEnabled(data.isEnabled());
        setTimerEnabled(data.isTimerEnabled());
        setDuration(data.getDuration());
        setMinimalEnabled(data.hasMinimalDuration());
        setMinimalDuration(data.getMinimalDuration());
        morningActivityType = data.getActivityType();
        boolean isCustomActivity =
            (morningActivityType == MorningActivityType.CUSTOM_ACTIVITY_FIRST ||
            morningActivityType == MorningActivityType.CUSTOM_ACTIVITY_SECOND ||
            morningActivityType == MorningActivityType.CUSTOM_ACTIVITY_THIRD ||
            morningActivityType == MorningActivityType.CUSTOM_ACTIVITY_FOURTH);
        customImagePanel.setVisibility(isCustomActivity ? View.VISIBLE : View.GONE);
        nameEdit.setEnabled(billingClient.isPurchased());
        nameEdit.setText(data.getDisplayName(this));
        refreshImageViews();
    }

    /**
     * Keeps the duration above the minimal duration, lowering the minimal when needed.
     */
    private void onDurationSelected(long duration) {
        // Example: minimal 2 min and 5 min chosen saves 5 min. Minimal 5 min and 3 min chosen: 3
        // min is above one minute, so 3 min is saved and the minimal lowered to 2 min 59 s.
        if (duration > minimalDuration) {
            saveDuration(duration);
        } else if (duration > DateUtils.MINUTE_IN_MILLIS) {
            saveDuration(duration);
            saveMinimalDuration(duration - DateUtils.SECOND_IN_MILLIS);
        } else {
            Toast.makeText(
                this,
                R.string.error_duration_cannot_be_less_than_minimal,
                Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * The minimal must be strictly below the current duration; an equal or larger value shows the
     * error and saves nothing.
     */
    private void onMinimalDurationSelected(long duration) {
        if (duration < this.duration) {
            saveMinimalDuration(duration);
        } else {
            Toast.makeText(
                this,
                R.string.error_duration_cannot_be_less_than_minimal,
                Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Crops the capture into its "_square" sibling file; saveCapturedImage reads that same derived
     * path, so both sides must use getSquareImagePath.
     */
    private void cropCapturedImage() {
        File inputImage = new File(tempFilePath);
        File outputFile = new File(getSquareImagePath(tempFilePath));
        Crop crop = Crop.of(Uri.fromFile(inputImage), Uri.fromFile(outputFile));
        crop.asSquare();
        crop.start(this);
    }

    private void handlePickedImage(Intent result) {
        Uri uri = Crop.getOutput(result);
        File file = new File(uri.getPath());

        // A missing output file is only logged; saveSelectedFile still runs and the copy decides
        // the outcome.
        if (file.exists() == false) {
            Logger.warn(logTag, "File does not exists: " + file.getPath());
        }

        saveSelectedFile(file);
    }

    /**
     * Reached when the activity being disabled is the only enabled one.
     */
    private void keepLastActivityEnabled() {
        // The listener is still attached, so this goes through activityEnabledListener, which logs
        // the event and saves the activity as enabled again.
        activitySwitch.setChecked(true);
        Toast
            .makeText(this, R.string.error_last_activity_enabled, Toast.LENGTH_LONG)
            .show();
    }

    /**
     * Without an activity URI, a new temp name is used and recorded as the photo name.
     * Otherwise the fixed slot file is deleted first and then overwritten. The temp capture file
     * is only deleted when the copy does not throw; on failure tempFilePath stays set.
     */
    private void saveCapturedImage() {
        String newImageName;
        boolean saved = false;
        // Without an activity URI a new timestamp name is used and recorded as the photo name
        // after a successful copy; with one, the fixed slot name is reused.
        if (activityUri == null) {
            newImageName = ImageFiles.timestamp();
        } else {
            newImageName = eveningMode
                ? getEveningImageName(eveningActivityType)
                : getMorningImageName(morningActivityType);
            // The old slot file is removed before the copy, so if the copy then fails the activity
            // is left without an image.
            ImageFiles.deleteImage(this, newImageName);
        }

        try {
            saved = ImageFiles.copyImage(
                this,
                newImageName,
                new File(getSquareImagePath(tempFilePath))
            );
            // Reached only when copyImage did not throw, whatever its boolean result.
            deleteTempFile();
        } catch (IOException e) {
            Logger.error(logTag, "Could not save user taken picture.", e);
            Toast
                .makeText(this, R.string.error_could_not_save_the_picture, Toast.LENGTH_LONG)
                .show();
        }

        // The views are refreshed only after a copy that reports success.
        if (saved) {
            if (activityUri == null) {
                AppUtils.setPhotoName(this, newImageName);
            }
            refreshImageViews();
        }
    }

    private void deleteTempFile() {
        new File(tempFilePath).delete();
        // Clearing the path makes later crop results count as library picks.
        tempFilePath = null;
    }

    /**
     * Returns false after logging and a toast when the copy throws; a false result from copyImage
     * itself gives no toast.
     */
    private boolean saveImageFile(File file, String imageName) {
        boolean saved = false;
        try {
            saved = ImageFiles.copyImage(this, imageName, file);
        } catch (IOException e) {
            Logger.error(logTag, "Could not save image.", e);
            Toast.makeText(this, R.string.error_could_not_save_the_picture, Toast.LENGTH_LONG)
                .show();
        }
        return saved;
    }

    /**
     * Stores a cropped library image into the slot of the current type.
     */
    private void saveSelectedFile(File file) {
        String imageName = eveningMode
            ? getEveningImageName(eveningActivityType)
            : getMorningImageName(morningActivityType);
        // Same delete-then-copy order as for captures; there is no photo-name branch here, so the
        // slot name is always used.
        ImageFiles.deleteImage(this, imageName);
        if (saveImageFile(file, imageName)) {
            refreshImageViews();
        }
    }

    /**
     * Writes the flag, then updates the field, switch and detail views.
     */
    private void saveActivityEnabled(boolean enabled) {
        ActivityUpdater activityUpdater = new ActivityUpdater(this);
        activityUpdater.updateActivityEnabled(activityUri, enabled, activityName, eveningMode);
        setActivityEnabled(enabled);
    }
    /**
     * Called on every text change of the name field, so each edit is written and shown in the
     * title at once.
     */
    private void saveActivityName(String newName) {
        ActivityUpdater activityUpdater = new ActivityUpdater(this);
        activityUpdater.updateName(activityUri, newName, eveningMode);
        setActivityName(newName);
    }

    private void saveTimerEnabled(boolean enabled) {
        ActivityUpdater activityUpdater = new ActivityUpdater(this);
        activityUpdater.updateTimerEnabled(activityUri, enabled, activityName, eveningMode);
        setTimerEnabled(enabled);
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are required by the interface and do
     * nothing.
     */
    private final TextWatcher nameWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            Bundle bundle = new Bundle();
            bundle.putString(
                "content",
                "Settings - " + activityName);
            bundle.putString(
                "content_type",
                "Activity Name Set To: " + s.toString()
            );
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(
                "view_item",
                bundle
            );

            // The full current text is saved, including an empty string when the field is cleared.
            saveActivityName(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Opens the photo library picker once storage permissions are available.
     */
    @Override
    public void onPicturesClicked () {
        Bundle bundle = new Bundle();
        bundle.putString(
            "content",
            "Settings - " + activityName);
        bundle.putString(
            "content_type",
            "Activity Image - Photo Library Pressed"
        );
        FirebaseAnalytics.getInstance(this).logEvent(
            "view_item",
            bundle
        );

        String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        // When requestPermissions returns true the picker opens at once; otherwise request code 3
        // is what onRequestPermissionsResult receives for this path.
        if (permissionHelper.requestPermissions(3, permissions)) {
            Crop.pickImage(this);
        }
    }

    @Override
    public void onPhotoDeleteConfirmed () {
        clearActivityImage();
    }

    /**
     * Starts a camera capture once camera and storage permissions are available.
     */
    @Override
    public void onCameraClicked () {
        Bundle bundle = new Bundle();
        bundle.putString(
            "content",
            "Settings - " + activityName);
        bundle.putString(
            "content_type",
            "Activity Image - Camera Pressed"
        );
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(
            "view_item",
            bundle
        );

        String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        // Request code 2 routes a later grant back to startCamera in onRequestPermissionsResult.
        if (permissionHelper.requestPermissions(2, permissions)) {
            startCamera();
        }
    }

    /**
     * Asks for confirmation before deleting the current image.
     */
    @Override
    public void onRemoveClicked () {
        boolean hasImage = eveningMode ? hasEveningImage(eveningActivityType) : hasMorningImage(morningActivityType);
        // With no image a toast is shown and neither the analytics event nor the dialog follows.
        if (!hasImage) {
            String message = getResources().getString(R.string.title_no_image_to_delete);
            Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(
            "content",
            "Settings - " + activityName);
        bundle.putString(
            "content_type",
            "Activity Image - Delete Current Image Pressed"
        );
        FirebaseAnalytics.getInstance(this).logEvent(
            "view_item",
            bundle
        );

        // Nothing is deleted here; the delete happens in onPhotoDeleteConfirmed when the dialog
        // reports confirmation.
        new DeletePhotoDialog().show(getSupportFragmentManager(), "DeletePhotoDialog");
    }

    /**
     * Queries the single activity row with the shared projection and no selection or sort; the
     * loader id is always 0.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(
                this,
                activityUri,
                ActivityProjection.PROJECTION,
                null, null, null
        );
    }

    /**
     * The loader owns the cursor, so it is only rewound here in both branches, to be read from its
     * start when the loader delivers it again (after a rotation). A missing row throws after the
     * rewind, so nothing is bound.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Logger.debug(logTag, "onLoadFinished");
        MorningActivityDataObject morningActivityData = null;
        EveningActivityDataObject eveningActivityData = null;
        if (eveningMode) {
            try {
                if (cursor.moveToFirst()) {
                    eveningActivityData = EveningActivityDataObject.fromCursor(cursor);
                } else {
                    throw new IllegalArgumentException("No morning activity found for specified id#" + activityId);
                }
            } finally {
                cursor.moveToPosition(-1);
            }
            // Binding happens after the cursor has been rewound in the finally block.
            bindEveningActivity(eveningActivityData);
        } else {
            try {
                if (cursor.moveToFirst()) {
                    morningActivityData = MorningActivityDataObject.fromCursor(cursor);
                } else {
                    throw new IllegalArgumentException("No morning activity found for specified id#" + activityId);
                }
            } finally {
                cursor.moveToPosition(-1);
            }
            bindMorningActivity(morningActivityData);
        }
    }

    /**
     * No field keeps a reference to the cursor, so there is nothing to clear here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public void onMinimalDurationToggled(boolean checked) {
        setMinimalDurationEnabled(checked);
    }

    /**
     * Both navigation handlers do the same: go up to the parent activity declared for this screen.
     */
    public void onMorningActivitiesClick(View view) {
        NavUtils.navigateUpFromSameTask(this);
    }

    public void onEveningActivitiesClick(View view) {
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MorningRoutinesApplication) getApplicationContext()).component.inject(this);
        setContentView(R.layout.activity_settings_morning_activity_detail);
        // Ties the billing client to this activity's lifecycle.
        getLifecycle().addObserver(billingClient);
        permissionHelper = new PermissionHelper(this);

        // Without a data URI the layout stays on screen with no views bound and no loader started.
        if (readIntentData() == false) {
            return;
        }
        // Both transformations are null on a new instance, so they are built here on every
        // creation.
        if ((activeTransformation == null) || (inactiveTransformation == null)) {
            RoundedTransformationBuilder transformBuilder = new RoundedTransformationBuilder();
            transformBuilder.borderColor(getResources().getColor(android.R.color.white));
            transformBuilder.borderWidth(getResources().getDimension(
                    R.dimen.round_corner_view_transformation_border_width));
            transformBuilder.cornerRadius(getResources().getDimension(
                    R.dimen.round_corner_view_transformation_corner_radius));
            activeTransformation = transformBuilder.build();

            RoundedTransformationBuilder inactiveTransformBuilder = new RoundedTransformationBuilder();
            inactiveTransformBuilder.borderColor(getResources().getColor(R.color.settings_text_secondary_disabled));
            inactiveTransformBuilder.borderWidth(getResources().getDimension(
                    R.dimen.round_corner_view_transformation_border_width));
            inactiveTransformBuilder.cornerRadius(getResources().getDimension(
                    R.dimen.round_corner_view_transformation_corner_radius));
            inactiveTransformation = inactiveTransformBuilder.build();
        }


        // Restores the pending capture path so a capture still finishes when the activity was
        // recreated while the camera app was open.
        if (savedInstanceState != null) {
            tempFilePath = savedInstanceState.getString("temp_file_path");
        }
        bindViews();
        // Loader id 0 is the same id that onResume restarts.
        getLoaderManager().initLoader(0, null, this);
    }

    /**
     * The picker dialog reports back through onCameraClicked, onPicturesClicked or
     * onRemoveClicked.
     */
    public void onActivityImageClick (View view) {
        new ImagePickerDialog().show(getSupportFragmentManager(), "ImagePickerDialog");
    }

    /**
     * A cancelled or failed camera capture (request code 1) removes the temp file. A crop result
     * goes on to handleCropResult whatever its code; other non-OK results go to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK && requestCode != Crop.REQUEST_CROP) {
            if (requestCode == 1) {
                deleteTempFile();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
            return;
        }

        handleActivityResult(requestCode, resultCode, data);
    }

    public void onChangeActivityDurationClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(
            "content",
            "Settings - " + activityName);
        bundle.putString(
            "content_type",
            "Duration Button Pressed"
        );
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(
            "view_item",
            bundle
        );

        // Token 0 routes the chosen value back through onDurationSet to onDurationSelected; the
        // current duration is the starting value.
        DurationDialog.newInstance(
                0,
                getString(R.string.title_change_activity_duration),
                duration,
                false
        ).show(getSupportFragmentManager(), DurationDialog.class.getSimpleName());
    }

    public void onChangeMinimalDurationClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(
            "content",
            "Settings - " + activityName);
        bundle.putString(
            "content_type",
            "Minimal Duration Button Pressed"
        );
        FirebaseAnalytics.getInstance(this).logEvent(
            "view_item",
            bundle
        );

        // Token 1 routes the chosen value to onMinimalDurationSelected, starting from the current
        // minimal duration.
        DurationDialog.newInstance(
                1,
                getString(R.string.title_change_activity_minimal_duration),
                minimalDuration,
                false
        ).show(getSupportFragmentManager(), DurationDialog.class.getSimpleName());
    }

    /**
     * Only the first grant result is checked. Request code 2 comes from onCameraClicked; any other
     * code, including 3 from onPicturesClicked, opens the image picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 2:
                    startCamera();
                    break;
                case 3:
                default:
                    Crop.pickImage(this);
                    break;
            }
        } else {
            // A denial, or an empty result array, shows the permission message in the content
            // view.
            permissionHelper.showPermissionDenied(findViewById(R.id.content_view));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This restarts the loader on every resume, so the screen rebinds from the provider each
        // time, including right after the initLoader in onCreate. Without a data URI onCreate
        // started no loader, and there is nothing to load.
        if (activityUri != null) {
            getLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pending capture path, which may be null, for onCreate to restore.
        outState.putString("temp_file_path", tempFilePath);
    }

    @Override
    public void onDurationSet(int token, long duration) {
        // Tokens match those passed to DurationDialog.newInstance in the two click handlers.
        switch (token) {
            case 0:
                onDurationSelected(duration);
                break;
            case 1:
                onMinimalDurationSelected(duration);
                break;
            default:
                // Any other token has no handler and fails loudly.
                throw new IllegalArgumentException("Unsupported token#" + token);
        }
    }
}
