/*
 * Lets the user pick or capture the child's photo, offers to delete it, and shows a rounded square
 * preview of the current one. A photo comes either from the system photo picker, whose result goes
 * to a callback registered at construction, or from the camera. A capture is written to a
 * temporary file and cropped to a square copy beside it. That copy is saved under a new name from
 * ImageFiles.timestamp, which is then recorded as the current photo name. The pending capture path
 * lives in tempFilePath and is kept across recreation through the saved-instance state. The
 * camera, library and delete buttons also log an analytics event.
 */
package com.velrimex.morningroutines.ui;

import kotlin.jvm.internal.Intrinsics;
import app.coroutine.DependencyFactory;

import a6.ClickAction;

import app.callback.ImageResultCallback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.os.BundleKt;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.widget.CustomFontTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;

import kotlin.Pair;

import app.alarm.ImageFiles;
import app.alarm.AppUtils;
import app.alarm.PermissionHelper;
import app.alarm.AnalyticsLogger;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import app.purchase.BaseActivity;

import app.countdown.MessageDialog;

import app.dialog.MessageDialogFactory;

import di.AppComponent;

import app.view.ViewFinder;

public final class ChildImageActivity extends BaseActivity {
    /** "sampleco_" plus the first 14 characters of the class name, 23 characters in all. */
    public static final String TAG = "sampleco_ChildImageActi";
    /**
     * Assigned in onCreate once every required view is found, and any read before that throws.
     */
    public ScreenBinding binding;
    /**
     * Must be registered during construction, since registerForActivityResult may not be called
     * once the activity is started. Its results go to the ImageResultCallback.
     */
    public final ActivityResultLauncher photoPickerLauncher;
    /**
     * Built once in onCreate before the first preview, and updateImagePreview throws if it is
     * still unset.
     */
    public Transformation roundViewTransformation;
    /**
     * Path of the full-size camera capture while it awaits cropping, and null when no capture is
     * pending.
     */
    public String tempFilePath;
    /**
     * True only while a preview load has been requested for an existing file. It decides whether
     * delete shows a confirmation or a toast.
     */
    public boolean hasImage;
    /**
     * Both helpers are taken from the app component in onCreate, and the click handlers throw if
     * they are still unset.
     */
    public PermissionHelper requestPermissionHelper;
    public AnalyticsLogger trackingHelper;

    public ChildImageActivity() {
        this.photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ImageResultCallback(3, this));
    }

    /**
     * Shows either the placeholder text or a loaded preview of the saved photo, and sets hasImage
     * to match.
     */
    public final void updateImagePreview() {
        String photoName = AppUtils.getPhotoName(this);
        // Reset first, so every early return below leaves the state as no image.
        this.hasImage = false;
        File imageFile = ImageFiles.getImageFile(this, photoName);
        ScreenBinding imageBinding = this.binding;
        if (imageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FrameLayout imageSelectedLayout = (FrameLayout) imageBinding.s;
        CustomFontTextView noImageText = (CustomFontTextView) imageBinding.t;
        ImageView imageView = (ImageView) imageBinding.u;
        // An empty photo name or a missing file shows the placeholder.
        if (!TextUtils.isEmpty(photoName) && imageFile.exists()) {
            noImageText.setVisibility(View.GONE);
            imageSelectedLayout.setVisibility(View.VISIBLE);
            if (imageFile.exists()) {
                Point point = new Point();
                getWindowManager().getDefaultDisplay().getSize(point);
                // The preview is a square half the display width: a 1080 px wide display gives 540
                // by 540.
                int size = point.x / 2;
                imageView.getLayoutParams().width = size;
                imageView.getLayoutParams().height = size;
                imageView.requestLayout();

                // An MD5 of the contents serves as the loader's stable key, so the key changes
                // when a new photo is saved. On failure hasImage stays false.
                String checksum;
                try {
                    checksum = AppUtils.computeMd5(imageFile);
                } catch (IOException e) {
                    // Returns before any load is started, so the image view keeps whatever it
                    // showed before.
                    Log.d(TAG, "Could not find file for checksum.", e);
                    return;
                }
                // Picasso loads asynchronously, so hasImage becomes true once the request is
                // queued, not when the image appears.
                RequestCreator request = Picasso.get().load(imageFile);
                request.stableKey(checksum);
                request.resize(size, size);
                request.centerCrop();
                Transformation circleTransform = this.roundViewTransformation;
                if (circleTransform == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("roundViewTransformation");
                    throw null;
                }
                // The rounded transformation is applied after the resize and center crop to the
                // square.
                request.transform(circleTransform);
                ScreenBinding previewBinding = this.binding;
                if (previewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                request.into((ImageView) previewBinding.u);
                this.hasImage = true;
                return;
            }
            Log.e(TAG, "File does not exists: " + imageFile.getPath());
            return;
        }
        noImageText.setVisibility(View.VISIBLE);
        imageSelectedLayout.setVisibility(View.GONE);
    }

    public final void onDeletePhotoClick(View view) {
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
            throw null;
        }
        Bundle bundle = BundleKt.bundleOf(new Pair<>("content", "Settings - Child's Image Screen"),
                new Pair<>("content_type", "Delete Current Image Button Pressed"));
        // Each button logs a view_item event with the screen name as content and the pressed
        // button as content_type.
        FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", bundle);
        // A confirmation dialog is shown only when a preview is actually loaded. Otherwise a short
        // toast appears.
        if (this.hasImage) {
            String title = getString(R.string.title_delete_current_image);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            // Built with title, message, cancel and ok labels plus a DependencyFactory bound to
            // this activity, and shown under MessageDialog.TAG.
            MessageDialogFactory.create(title, getString(R.string.msg_delete_current_image), getString(R.string.cancel), null, getString(R.string.ok), new DependencyFactory(8, this), 8).show(getSupportFragmentManager(), MessageDialog.TAG);
            return;
        }
        Toast.makeText(this, getResources().getString(R.string.title_no_image_to_delete), Toast.LENGTH_SHORT).show();
    }

    public final void onTakeImageClick(View view) {
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
            throw null;
        }
        Bundle bundle = BundleKt.bundleOf(new Pair<>("content", "Settings - Child's Image Screen"), new Pair<>("content_type", "Camera Button Pressed"));
        FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", bundle);
        PermissionHelper permissionHelper = this.requestPermissionHelper;
        if (permissionHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestPermissionHelper");
            throw null;
        }
        // The camera opens here only when the helper returns true. When it returns false, a later
        // permission result with request code 2 opens it instead.
        if (permissionHelper.requestPermissionsIfNeeded(this, PermissionHelper.CAMERA_PERMISSIONS)) {
            launchCamera();
        }
    }

    public final void onUploadImageClick(View view) {
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
            throw null;
        }
        Bundle bundle = BundleKt.bundleOf(new Pair<>("content", "Settings - Child's Image Screen"),
                new Pair<>("content_type", "Photo Library Button Pressed"));
        FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", bundle);
        // The picker is limited to images, and its result reaches the ImageResultCallback
        // registered in the constructor, not onActivityResult.
        this.photoPickerLauncher.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE), null);
    }

    /**
     * Starts the camera app to write a full-size photo into a new temporary file. It does nothing
     * when no app handles image capture or the file cannot be created.
     */
    public final void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file;
            try {
                file = ImageFiles.createImageFile(this);
            } catch (IOException e) {
                Log.e(TAG, "Could not create temporary file for taking image.", e);
                file = null;
            }
            if (file != null) {
                // The path is stored before launching because onActivityResult reads the capture
                // location back from this field.
                this.tempFilePath = file.getPath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageFiles.getUriForFile(this, file));
                // Request code 1 marks a camera capture in onActivityResult.
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Derives the cropped copy's path by inserting _square before the last dot, so
     * /cache/IMG_1.jpg gives /cache/IMG_1_square.jpg. A non-null name must contain a dot, since
     * both substrings cut at lastIndexOf. A null name gives null_square.jpeg, because
     * concatenation renders null as the text null.
     */
    public static String toSquareFileName(String fileName) {
        String extension;
        if (fileName != null) {
            extension = fileName.substring(fileName.lastIndexOf("."));
            Intrinsics.checkNotNullExpressionValue(extension, "substring(...)");
        } else {
            extension = ".jpeg";
        }
        String baseName;
        if (fileName != null) {
            baseName = fileName.substring(0, fileName.lastIndexOf("."));
            Intrinsics.checkNotNullExpressionValue(baseName, "substring(...)");
        } else {
            baseName = null;
        }
        return baseName + "_square" + extension;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are handled first, so below this point resultCode is
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            // A cancelled capture, or crop of it, deletes the temporary file and clears its path.
            if (requestCode == 1 || requestCode == Crop.REQUEST_CROP) {
                if (this.tempFilePath != null) {
                    new File(this.tempFilePath).delete();
                }
                this.tempFilePath = null;
                return;
            }
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        boolean saved = false;
        if (requestCode != 1) {
            if (requestCode != Crop.REQUEST_CROP) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // With no capture path held, the crop's output location is read from the result's
            // EXTRA_OUTPUT extra instead.
            if (TextUtils.isEmpty(this.tempFilePath)) {
                String path = ((Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
                if (path != null) {
                    File file = new File(path);
                    if (!file.exists()) {
                        // A missing file is only logged, and copyImage is still attempted.
                        Log.w(TAG, "File does not exists: " + file.getPath());
                    }
                    // The new name becomes the current photo only after copyImage returns true, so
                    // a failed copy keeps the old photo.
                    String photoName = ImageFiles.timestamp();
                    try {
                        saved = ImageFiles.copyImage(this, photoName, file);
                    } catch (IOException e) {
                        Log.e(TAG, "Could not save image.", e);
                        Toast.makeText(this, R.string.error_could_not_save_the_picture, Toast.LENGTH_LONG).show();
                    }
                    if (saved) {
                        AppUtils.setPhotoName(this, photoName);
                        updateImagePreview();
                    }
                }
                return;
            }
            // A capture path is held, so the square copy beside it is the crop output to save.
            String photoName = ImageFiles.timestamp();
            try {
                // On success the full-size capture is deleted and the path cleared. If copyImage
                // throws, both steps are skipped and a toast is shown instead.
                saved = ImageFiles.copyImage(this, photoName, new File(toSquareFileName(this.tempFilePath)));
                if (this.tempFilePath != null) {
                    new File(this.tempFilePath).delete();
                }
                this.tempFilePath = null;
            } catch (IOException e) {
                Log.e(TAG, "Could not save user taken picture.", e);
                Toast.makeText(this, R.string.error_could_not_save_the_picture, Toast.LENGTH_LONG).show();
            }
            if (saved) {
                AppUtils.setPhotoName(this, photoName);
                updateImagePreview();
            }
            return;
        }
        // A finished capture is cropped to a square written beside it, and the flow resumes on the
        // REQUEST_CROP result. A null path does nothing.
        String capturePath = this.tempFilePath;
        if (capturePath != null) {
            File capture = new File(capturePath);
            File output = new File(toSquareFileName(capturePath));
            Uri source = Uri.fromFile(capture);
            Crop crop = Crop.of(source, Uri.fromFile(output));
            // asSquare fixes the crop's aspect ratio at one to one.
            crop.asSquare();
            Intent cropIntent = crop.getIntent(this);
            Intrinsics.checkNotNull(cropIntent);
            startActivityForResult(cropIntent, Crop.REQUEST_CROP);
        }
    }

    /**
     * Navigates back exactly as the system back action would.
     */
    public final void onSettingsClicked(View view) {
        onBackPressed();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Only the first result is checked. An empty array, as from an interrupted request, counts
        // as denied and shows the snackbar.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper permissionHelper = this.requestPermissionHelper;
            if (permissionHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requestPermissionHelper");
                throw null;
            }
            // On denial, a snackbar on content_view shows the denied message with an action bound
            // to this activity.
            PermissionHelper.showSnackbarWithAction(findViewById(R.id.content_view), R.string.msg_permissions_denied, new ClickAction(3, this));
        } else if (requestCode == 2) {
            launchCamera();
        } else {
            Crop.pickImage(this);
        }
        // The superclass is still notified whatever the outcome.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Keeps a pending capture path so that a result delivered after the activity is recreated
        // can still find the file. onCreate reads it back.
        outState.putString("temp_file_path", this.tempFilePath);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppComponent appComponent = AppUtils.getAppComponent(applicationContext);
        appComponent.settingsStoreProvider.get();
        timerState = appComponent.timerStateProvider.get();
        trackingHelper = appComponent.analyticsLoggerProvider.get();
        // These are fetched before any view work because the click handlers rely on the analytics
        // logger and permission helper.
        requestPermissionHelper = appComponent.permissionHelperProvider.get();

        View view = getLayoutInflater().inflate(R.layout.activity_image, null, false);
        // Tracks the id of the view being looked up, for the error message if it is missing
        int missingId = R.id.back_title;
        // Each required view is checked in order, and the first missing one falls through to the
        // exception at the end.
        if (ViewFinder.findChildViewById(view, R.id.back_title) != null) {
            missingId = R.id.camera;
            RelativeLayout cameraLayout = ViewFinder.findChildViewById(view, R.id.camera);
            if (cameraLayout != null) {
                missingId = R.id.camera_text;
                CustomFontTextView cameraText = ViewFinder.findChildViewById(view, R.id.camera_text);
                if (cameraText != null) {
                    // The inflated root must be a ScrollView, and it becomes the content view.
                    ScrollView scrollView = (ScrollView) view;
                    missingId = R.id.delete_text;
                    if (ViewFinder.findChildViewById(view, R.id.delete_text) != null) {
                        missingId = R.id.image_selected;
                        FrameLayout imageSelected = ViewFinder.findChildViewById(view, R.id.image_selected);
                        if (imageSelected != null) {
                            missingId = R.id.library_text;
                            if (ViewFinder.findChildViewById(view, R.id.library_text) != null) {
                                missingId = R.id.no_image_selected;
                                CustomFontTextView noImageSelected = ViewFinder.findChildViewById(view, R.id.no_image_selected);
                                if (noImageSelected != null) {
                                    missingId = R.id.photo_text;
                                    if (ViewFinder.findChildViewById(view, R.id.photo_text) != null) {
                                        missingId = R.id.selected_image;
                                        ImageView selectedImage = ViewFinder.findChildViewById(view, R.id.selected_image);
                                        if (selectedImage != null) {
                                            missingId = R.id.title;
                                            if (ViewFinder.findChildViewById(view, R.id.title) != null) {
                                                this.binding = new ScreenBinding(scrollView, cameraLayout, cameraText, imageSelected, noImageSelected, selectedImage, 7);
                                                setContentView(scrollView);

                                                // Restores a capture path saved by
                                                // onSaveInstanceState, so a pending camera or crop
                                                // result still finds its file.
                                                if (savedInstanceState != null) {
                                                    this.tempFilePath = savedInstanceState.getString("temp_file_path");
                                                }

                                                // The transformation must exist before
                                                // updateImagePreview runs below, which throws if it
                                                // is unset.
                                                RoundedTransformationBuilder transformBuilder = new RoundedTransformationBuilder();
                                                // White border, with width and corner radius read
                                                // from dimension resources in pixels.
                                                transformBuilder.borderColor(ColorStateList.valueOf(getColor(android.R.color.white)));
                                                transformBuilder.borderWidth(getResources().getDimension(R.dimen.round_corner_view_transformation_border_width));
                                                transformBuilder.cornerRadius(getResources().getDimension(R.dimen.round_corner_view_transformation_corner_radius));
                                                this.roundViewTransformation = transformBuilder.build();

                                                // Shows the saved photo, or the placeholder, as soon
                                                // as the screen appears.
                                                updateImagePreview();

                                                ScreenBinding imageBinding = this.binding;
                                                if (imageBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                RelativeLayout cameraButton = (RelativeLayout) imageBinding.q;
                                                CustomFontTextView cameraLabel = (CustomFontTextView) imageBinding.r;
                                                PackageManager packageManager = getPackageManager();
                                                // Camera controls are hidden only when the device
                                                // has neither a rear nor a front camera.
                                                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) && !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                                                    cameraLabel.setVisibility(View.GONE);
                                                    cameraButton.setVisibility(View.GONE);
                                                    return;
                                                }
                                                cameraLabel.setVisibility(View.VISIBLE);
                                                cameraButton.setVisibility(View.VISIBLE);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the first missing id into its resource name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
