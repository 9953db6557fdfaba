/*
 * Sets a photo either as the default image or for one custom morning activity slot, taken with the
 * camera or picked from the gallery and always cropped to a square. A null intent data URI means
 * default mode: the saved file gets a timestamp name, which is recorded as the photo name.
 * Otherwise the loader reads the activity at that URI, and its type selects a fixed slot file
 * name. In the camera path, permission request 2 leads to a capture into a temp file (request 1),
 * then a crop into its _square sibling, then saveCameraPhoto. In the gallery path, request 3 leads
 * to the picker, then a crop into the cache directory, then handleCroppedImage. tempFilePath marks
 * a camera flow in progress and survives recreation through saved state; hasImage, set by the
 * display code, gates deletion.
 */
package com.velrimex.morningroutines.ui;

import android.Manifest;
import android.app.Activity;
import androidx.fragment.app.FragmentManager;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.model.ActivityProjection;
import com.velrimex.morningroutines.model.MorningActivityDataObject;
import com.velrimex.morningroutines.model.MorningActivityType;
import com.velrimex.morningroutines.util.FileChecksum;
import com.velrimex.morningroutines.util.Logger;
import com.velrimex.morningroutines.util.PermissionHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.IOException;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;

import app.alarm.AppUtils;
import app.alarm.ImageFiles;
import app.purchase.BaseActivity;

/**
 * Activity for taking a photo or selecting an existing photo.
 */
public class KidsImageActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        DeletePhotoDialog.PhotoDeleteListener {

    private final static String TAG = Logger.createTag("ImageActivity");

    /** The type of the loaded morning activity */
    private MorningActivityType activitySlot;

    /** Display transformation for framing the image */
    private Transformation transformation;

    /**
     * Taken from the intent in onCreate. Null selects default mode; otherwise this is the URI the
     * loader queries for the activity whose slot file is edited.
     */
    private Uri imageUri;

    /** The file path to the temporary image file */
    private String tempFilePath;

    /** View for "No image selected" */
    private View noImageView;

    /** View for "image selected" */
    private View imageSelectedView;

    /** The image view for displaying the selected image */
    private ImageView selectedImageView;

    /** Helper for requesting permissions */
    private PermissionHelper permissionHelper;

    /** Whether an image is currently shown */
    private boolean hasImage;

    /**
     * Crops an image from the specified Uri
     */
    private void cropImage(Uri sourceUri) {
        // Gallery picks are cropped square into the same cache file name every time. The result
        // returns as Crop.REQUEST_CROP while tempFilePath is empty.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop crop = Crop.of(sourceUri, outputUri);
        crop.asSquare();
        crop.start(this);
    }

    private File createTempImageFile() {
        // Returns null when the file cannot be created; startCameraWithOutput then does not launch
        // the camera.
        File photoFile = null;
        try {
            photoFile = ImageFiles.createImageFile(this);
        } catch (IOException e) {
            Logger.error(TAG, "Could not create temporary file for taking image.", e);
        }

        return photoFile;
    }

    private void deleteDefaultImage() {
        // Only the stored photo name is changed, by setting it to null.
        AppUtils.setPhotoName(KidsImageActivity.this, null);
    }

    private void deleteSlotImage() {
        ImageFiles.deleteImage(this, getSlotFileName());
    }

    private void deleteImage() {
        // A null imageUri means the screen edits the default image recorded as the photo name.
        // Otherwise it edits the fixed slot file of the loaded activity.
        if (imageUri == null) {
            deleteDefaultImage();
        } else {
            deleteSlotImage();
        }
    }

    private void resetImage() {
        deleteImage();
        refreshImageView();
    }

    /**
     * Launches the camera application for taking a picture.
     */
    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles image capture; then nothing happens and
        // no temp file is made.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startCameraIntent(takePictureIntent);
        }
    }

    /**
     * Returns the file name for the specific morning activity slot
     */
    private String getSlotFileName() {
        // Maps each of the four custom slots to its own file name. Any other type, including a
        // null slot before the loader has bound an activity, falls back to the first slot's name.
        return activitySlot == MorningActivityType.CUSTOM_ACTIVITY_FIRST
                ? "custom_activity_1"
                : activitySlot == MorningActivityType.CUSTOM_ACTIVITY_SECOND
                ? "custom_activity_2"
                : activitySlot == MorningActivityType.CUSTOM_ACTIVITY_THIRD
                ? "custom_activity_3"
                : activitySlot == MorningActivityType.CUSTOM_ACTIVITY_FOURTH
                ? "custom_activity_4"
                : "custom_activity_1";
    }

    private String getSquareFileName(String filePath) {
        // For "/a/img.jpg" this yields "/a/img_square.jpg": the extension is kept. A path with no
        // dot throws StringIndexOutOfBoundsException.
        String extension = filePath.substring(filePath.lastIndexOf("."));
        return filePath.substring(0, filePath.lastIndexOf(".")) + "_square" + extension;
    }

    private void handleCropResult(int code, Intent result) {
        // An empty tempFilePath marks a gallery crop, whose output is read from the result intent.
        // A set path marks a camera crop, whose output is the _square file.
        if (code == Activity.RESULT_OK) {
            if (TextUtils.isEmpty(tempFilePath)) {
                handleCroppedImage(result);
            } else {
                saveCameraPhoto();
            }
        } else if (code == Crop.RESULT_ERROR) {
            // Crop.RESULT_ERROR carries its error in the intent; other non-OK codes, such as a
            // cancel, show nothing.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
        // A crop of a camera photo that does not come back OK drops the photo, so the next crop
        // counts as a gallery pick.
        if (code != Activity.RESULT_OK && !TextUtils.isEmpty(tempFilePath)) {
            deleteTempFile();
        }
    }

    /**
     * The file's checksum becomes Picasso's stable cache key, so the cache follows content rather
     * than path, and a new image saved under the same slot name is loaded afresh. If the checksum
     * fails, nothing is loaded and hasImage stays false.
     */
    private void showImageFile(File imageFile, int width, int height) {
        String checksum;
        try {
            checksum = FileChecksum.calculate(imageFile);
        } catch (IOException e) {
            Logger.warn(TAG, "Could not find file for checksum.", e);
            return;
        }

        RequestCreator request = Picasso.get().load(imageFile);
        request.stableKey(checksum);
        request.resize(width, height);
        request.centerCrop();
        request.transform(transformation);
        request.error(R.drawable.bg_custom_image_placeholder);
        request.placeholder(R.drawable.bg_custom_image_placeholder);
        request.into(selectedImageView);
        hasImage = true;
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the camera capture from startCameraWithOutput and chains straight to the
        // crop. The pick and crop codes come from the crop library. Only OK results and crop
        // results reach here; see onActivityResult.
        if (requestCode == 1) {
            cropTempImage();
        } else if (requestCode == Crop.REQUEST_PICK) {
            cropImage(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCropResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void bindActivity(MorningActivityDataObject activity) {
        // activitySlot must be set before the refresh, because refreshSlotImage reads it to pick
        // the file name.
        String displayName = activity.getDisplayName(this);
        TextView titleView = findViewById(R.id.title);
        titleView.setText(displayName);

        activitySlot = activity.getActivityType();
        refreshImageView();
    }

    /**
     * Performs crop on image stored in temp file
     */
    private void cropTempImage() {
        // For a temp file /x/p.jpg, the crop writes /x/p_square.jpg, which saveCameraPhoto reads
        // later. tempFilePath must still be set, which after recreation depends on the restore in
        // onCreate.
        File tempFile = new File(tempFilePath);
        File squareTempFile = new File(getSquareFileName(tempFilePath));
        Uri sourceUri = Uri.fromFile(tempFile);
        Uri destinationUri = Uri.fromFile(squareTempFile);
        Crop crop = Crop.of(sourceUri, destinationUri);
        crop.asSquare();
        crop.start(this);
    }

    private void handleCroppedImage(Intent result) {
        // The existence check only logs; the copy is attempted either way.
        Uri croppedUri = Crop.getOutput(result);
        File imageFile = new File(croppedUri.getPath());
        if (!imageFile.exists()) {
            Logger.debug(TAG, "File does not exists: " + imageFile.getPath());
        }

        if (imageUri == null) {
            saveFileAsNewImage(imageFile);
        } else {
            saveFileToSlot(imageFile);
        }
    }

    /**
     * Saves the current temporary image
     */
    private void saveCameraPhoto() {
        String fileName;
        // The default image gets a fresh generated name that is recorded as the photo name. A
        // slot image reuses its fixed name, so the old file is deleted first.
        if (imageUri == null) {
            fileName = ImageFiles.timestamp();
        } else {
            fileName = getSlotFileName();
            ImageFiles.deleteImage(this, fileName);
        }

        boolean success = false;
        try {
            // Copies the squared crop output, not the raw capture.
            File tempImageFile = new File(getSquareFileName(tempFilePath));
            success = ImageFiles.copyImage(this, fileName, tempImageFile);
            // Runs only if copyImage did not throw. On IOException the temp file and tempFilePath
            // are kept.
            deleteTempFile();
        } catch (IOException e) {
            Logger.error(TAG, "Could not save user taken picture.", e);
            Toast.makeText(this, R.string.error_could_not_save_the_picture, Toast.LENGTH_LONG).show();
        }

        // The photo name is recorded only after a successful copy, so a failed copy keeps the
        // previous name.
        if (success) {
            if (imageUri == null) {
                AppUtils.setPhotoName(this, fileName);
            }

            refreshImageView();
        }
    }

    /**
     * Deletes the temporary image file
     */
    private void deleteTempFile() {
        // Deletes only the raw capture, not its _square crop output. Clearing the path makes the
        // next crop result count as a gallery crop.
        File tempFile = new File(tempFilePath);
        tempFile.delete();
        tempFilePath = null;
    }

    /**
     * Returns true only when copyImage reports success; an IOException shows a toast and returns
     * false.
     */
    private boolean saveImage(File imageFile, String name) {
        boolean success = false;
        try {
            success = ImageFiles.copyImage(KidsImageActivity.this, name, imageFile);
        } catch (IOException e) {
            Logger.error(TAG, "Could not save image.", e);
            Toast.makeText(this, R.string.error_could_not_save_the_picture, Toast.LENGTH_LONG).show();
        }
        return success;
    }

    private void saveFileToSlot(File imageFile) {
        String name = getSlotFileName();
        // The old slot file is removed first so that the copy lands under the fixed name.
        ImageFiles.deleteImage(this, name);
        if (saveImage(imageFile, name)) {
            refreshImageView();
        }
    }

    private void saveFileAsNewImage(File imageFile) {
        // A fresh timestamp name adds a new file instead of replacing one, and the name is stored
        // only if the copy succeeds.
        String name = ImageFiles.timestamp();
        if (saveImage(imageFile, name)) {
            AppUtils.setPhotoName(this, name);
            refreshImageView();
        }
    }

    /**
     * Starts the camera activity for the specified intent
     */
    private void startCameraIntent(Intent takePictureIntent) {
        File photoFile = createTempImageFile();
        startCameraWithOutput(takePictureIntent, photoFile);
    }

    /**
     * Starts the camera activity
     */
    private void startCameraWithOutput(Intent takePictureIntent, File photoFile) {
        if (photoFile != null) {
            // Stored before launch so that the result handlers and onSaveInstanceState know where
            // the capture was written.
            tempFilePath = photoFile.getPath();
            Uri photoUri = ImageFiles.getUriForFile(this, photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 1 is matched in onActivityResult and in handleActivityResult.
            startActivityForResult(takePictureIntent, 1);
        }
    }

    private void refreshSlotImage() {
        String fileName = getSlotFileName();
        showImageForName(fileName);
    }

    private void refreshDefaultImage() {
        String fileName = AppUtils.getPhotoName(this);
        showImageForName(fileName);
    }

    private void refreshImageView() {
        // Uses the same mode test as deleteImage and saveCameraPhoto: a null imageUri means the
        // default photo name; otherwise the slot file.
        if (imageUri == null) {
            refreshDefaultImage();
        } else {
            refreshSlotImage();
        }
    }

    private void showImageForName(String fileName) {
        // hasImage is cleared first and set again only by a completed showImageFile, so every
        // other path leaves it false. Without a selected_image view, the method returns before
        // touching any view.
        hasImage = false;
        if (selectedImageView == null) {
            return;
        }

        File imageFile = ImageFiles.getImageFile(this, fileName);
        if (TextUtils.isEmpty(fileName) || !imageFile.exists()) {
            noImageView.setVisibility(View.VISIBLE);
            imageSelectedView.setVisibility(View.GONE);
        } else {
            noImageView.setVisibility(View.GONE);
            imageSelectedView.setVisibility(View.VISIBLE);
            if (imageFile.exists()) {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);

                // The image is a square half the screen width. On a display 1080 pixels wide, both
                // sides are 540, and Picasso resizes to that.
                int width = size.x / 2;
                int height = width;
                selectedImageView.getLayoutParams().width = width;
                selectedImageView.getLayoutParams().height = height;
                selectedImageView.requestLayout();

                showImageFile(imageFile, width, height);
            } else {
                Logger.warn(TAG, "File does not exists: " + imageFile.getPath());
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Logger.info(TAG, "onLoadFinished");
        try {
            // Only the first row is used. An empty cursor means the intent URI matched no
            // activity, and it throws after the finally block has rewound the cursor.
            if (cursor.moveToFirst()) {
                MorningActivityDataObject activity = MorningActivityDataObject.fromCursor(cursor);
                bindActivity(activity);
            } else {
                throw new IllegalArgumentException("No morning activity found for specified uri#" + imageUri);
            }

        } finally {
            // The loader owns the cursor: it is rewound, not closed, so a delivery of the same
            // cursor again reads it from its start.
            cursor.moveToPosition(-1);
        }
    }

    @Override
    public void onPhotoDeleteConfirmed() {
        // Callback from the dialog opened by onDeletePhotoClick.
        resetImage();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A cancelled or failed camera capture removes the temp photo. A crop result goes on to
        // handleCropResult whatever its code; other non-OK results go to the superclass only.
        if (resultCode != Activity.RESULT_OK && requestCode != Crop.REQUEST_CROP) {
            // Request 1 is the camera capture, so the unused temp photo is removed.
            if (requestCode == 1) {
                deleteTempFile();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }

            return;
        }

        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        permissionHelper = new PermissionHelper(this);

        noImageView = findViewById(R.id.no_image_selected);
        imageSelectedView = findViewById(R.id.image_selected);
        selectedImageView = findViewById(R.id.selected_image);
        View cameraTextView = findViewById(R.id.camera_text);
        View cameraView = findViewById(R.id.camera);
        // Hides the camera controls on devices with no camera feature, so they cannot be tapped
        // there.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            cameraTextView.setVisibility(View.VISIBLE);
            cameraView.setVisibility(View.VISIBLE);
        } else {
            cameraTextView.setVisibility(View.GONE);
            cameraView.setVisibility(View.GONE);
        }

        // The field is null on every new instance, so the builder runs here and gives loaded
        // images a white border and rounded corners.
        if (transformation == null) {
            RoundedTransformationBuilder builder = new RoundedTransformationBuilder();
            builder.borderColor(getResources().getColor(android.R.color.white));
            builder.borderWidth(getResources().getDimension(R.dimen.round_corner_view_transformation_border_width));
            builder.cornerRadius(getResources().getDimension(R.dimen.round_corner_view_transformation_corner_radius));
            transformation = builder.build();
        }

        Intent data = getIntent();
        // With no intent, nothing is displayed and tempFilePath is not restored.
        if (data == null) {
            return;
        }

        // With no data, default mode refreshes at once. With data, the loader fetches the
        // activity, and bindActivity sets the slot before the first refresh.
        imageUri = data.getData();
        if (imageUri == null) {
            refreshImageView();
        } else {
            getLoaderManager().restartLoader(0, null, this);
            // In slot mode the camera caption is hidden but keeps its layout space.
            cameraTextView.setVisibility(View.INVISIBLE);
        }

        if (savedInstanceState != null) {
            // Restores the capture target so that a camera result arriving after recreation can
            // still find the temp file.
            tempFilePath = savedInstanceState.getString("temp_file_path");
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection or sort order is given; the intent URI alone selects the activity.
        return new CursorLoader(this, imageUri, ActivityProjection.PROJECTION, null, null, null);
    }

    public void onDeletePhotoClick(View v) {

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT, "Settings - Child's Image Screen");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Delete Current Image Button Pressed");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        // The delete dialog appears only while an image is shown. onPhotoDeleteConfirmed then deletes and
        // refreshes.
        if (!hasImage) {
            Toast.makeText(KidsImageActivity.this, getResources().getString(R.string.title_no_image_to_delete), Toast.LENGTH_SHORT).show();
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        DeletePhotoDialog deletePhotoDialog = new DeletePhotoDialog();
        deletePhotoDialog.show(fm, "DeletePhotoDialog");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first grant result is checked. Code 2 comes from onTakeImageClick; any other
        // code, such as 3 from onUploadImageClick, opens the gallery picker.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 2) {
                launchCamera();
            } else {
                Crop.pickImage(this);
            }
        } else {
            this.permissionHelper.showPermissionDenied(findViewById(R.id.content_view));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null, which a restore then reads back as null.
        outState.putString("temp_file_path", tempFilePath);
    }

    public void onSettingsClicked(View v) {
        // Starts the parent activity explicitly and finishes this one.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        startActivity(upIntent);
        finish();
    }

    public void onTakeImageClick(View v) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT, "Settings - Child's Image Screen");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Camera Button Pressed");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        String[] permissionNames = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // When requestPermissions returns true, the camera starts now; otherwise
        // onRequestPermissionsResult starts it for code 2 once the permission is granted.
        if (permissionHelper.requestPermissions(2, permissionNames)) {
            launchCamera();
        }
    }

    /**
     * Called when the "Upload image" is pressed.
     */
    public void onUploadImageClick(View v) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT, "Settings - Child's Image Screen");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Photo Library Button Pressed");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        String[] permissionNames = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // Same pattern with code 3: a true result opens the picker now; otherwise it opens from
        // onRequestPermissionsResult once the permission is granted.
        if (permissionHelper.requestPermissions(3, permissionNames)) {
            Crop.pickImage(this);
        }
    }
}
