/*
 * Lets the user set, replace or delete the child's photo, taken with the camera or picked from the
 * device, and then move on to HomeActivity. A camera shot goes to a temporary file whose path
 * pendingImagePath holds. It is cropped into a square file beside it, copied into app storage
 * under a timestamp name, and that name is stored as the photo name. onActivityResult runs these
 * steps by request code and deletes the temporary file when a capture or crop is cancelled.
 * loadChildImage displays the stored photo, and imageLoaded tells onDeletePhotoClick whether there
 * is anything to delete. The camera path waits on the permission check in onTakeImageClick, or on
 * a later grant in onRequestPermissionsResult.
 */
package com.velrimex.morningroutines.ui;

import kotlin.jvm.internal.Intrinsics;
import app.coroutine.DependencyFactory;

import a6.ClickAction;

import app.callback.ImageResultCallback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.os.BundleKt;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;

import kotlin.Pair;

import app.alarm.ImageFiles;
import app.alarm.AppUtils;
import app.alarm.PermissionHelper;
import app.alarm.AnalyticsLogger;

import di.AppComponent;

import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.layout.ActivitySetChildsImageBinding;

import app.purchase.BaseActivity;

import app.countdown.MessageDialog;

import app.dialog.MessageDialogFactory;

import app.view.ViewFinder;

public final class SetChildImageActivity extends BaseActivity {
    /** "devco_" plus the first 14 characters of the class name. */
    public static final String LOG_TAG = "devco_SetChildImageA";

    public AnalyticsLogger trackingHelper;
    public PermissionHelper requestPermissionHelper;
    /**
     * Set in launchCamera before the camera starts. It is cleared after the square copy is saved,
     * or when a capture or crop is cancelled.
     */
    public String pendingImagePath;
    /**
     * Becomes true only once the image request has been handed to the image view in
     * loadChildImage. onDeletePhotoClick shows a toast instead of its dialog while this is false.
     */
    public boolean imageLoaded;
    public ActivitySetChildsImageBinding binding;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity is started. Picker results go to ImageResultCallback, not to onActivityResult.
     */
    public final ActivityResultLauncher photoPickerLauncher;

    public SetChildImageActivity() {
        photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ImageResultCallback(5, this));
    }

    /**
     * Inserts "_square" before the last dot. Example: "/a/IMG_1.jpg" becomes
     * "/a/IMG_1_square.jpg". A null path gives "". A non-null path must contain a dot, or
     * lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException.
     */
    public static String buildSquareFileName(String path) {
        if (path != null) {
            String extension = path.substring(path.lastIndexOf("."));
            Intrinsics.checkNotNullExpressionValue(extension, "substring(...)");
            String baseName = path.substring(0, path.lastIndexOf("."));
            Intrinsics.checkNotNullExpressionValue(baseName, "substring(...)");
            return baseName + "_square" + extension;
        }
        return "";
    }

    /**
     * Resets imageLoaded first, so an empty photo name or a missing file leaves it false and the
     * delete button and border unchanged.
     */
    public final void loadChildImage() {
        String photoName = AppUtils.getPhotoName(this);
        imageLoaded = false;
        File imageFile = ImageFiles.getImageFile(this, photoName);
        if (!TextUtils.isEmpty(photoName) && imageFile.exists()) {
            if (imageFile.exists()) {
                try {
                    String checksum = AppUtils.computeMd5(imageFile);
                    // The checksum becomes Picasso's stableKey, so the cache key follows the
                    // file's content instead of its path, and a new image saved under the same
                    // name is not served from cache.
                    RequestCreator imageRequest = Picasso.get().load(imageFile);
                    imageRequest.stableKey(checksum);
                    imageRequest.error(com.velrimex.morningroutines.R.drawable.theme_placeholder);
                    imageRequest.placeholder(com.velrimex.morningroutines.R.drawable.theme_placeholder);
                    ActivitySetChildsImageBinding imageBinding = this.binding;
                    if (imageBinding != null) {
                        imageRequest.into(imageBinding.kidsImage);
                        imageLoaded = true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } catch (IOException e) {
                    // When the checksum read fails, nothing is loaded and imageLoaded stays false,
                    // but the delete button and border below are still made visible.
                    Log.d(LOG_TAG, "Could not find file for checksum.", e);
                }
                ActivitySetChildsImageBinding deleteBinding = this.binding;
                if (deleteBinding != null) {
                    deleteBinding.deleteButton.setVisibility(View.VISIBLE);
                    ActivitySetChildsImageBinding borderBinding = this.binding;
                    if (borderBinding != null) {
                        borderBinding.kidsImageBorder.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Log.e(LOG_TAG, "File does not exists: " + imageFile.getPath());
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 1 is the camera capture.
        if (resultCode != RESULT_OK) {
            // A cancelled or failed capture, or crop of it, deletes the temporary file and clears
            // the path. The crop treats an empty pendingImagePath as a crop that did not start
            // from a capture.
            if (requestCode == 1 || requestCode == Crop.REQUEST_CROP) {
                String imagePath = pendingImagePath;
                if (imagePath != null) {
                    new File(imagePath).delete();
                    pendingImagePath = null;
                    return;
                }
                return;
            }
            // Non-OK results for any other request code go to the superclass.
            super.onActivityResult(requestCode, resultCode, intent);
        } else if (requestCode == 1) {
            // After a successful capture, the shot is cropped to a square written to the file
            // named by buildSquareFileName. The original path stays in pendingImagePath so the
            // crop result can find both files.
            String takenImagePath = pendingImagePath;
            if (takenImagePath != null) {
                File file = new File(takenImagePath);
                Uri squareUri = Uri.fromFile(new File(buildSquareFileName(takenImagePath)));
                Crop crop = Crop.of(Uri.fromFile(file), squareUri);
                crop.asSquare();
                Intent cropIntent = crop.getIntent(this);
                Intrinsics.checkNotNull(cropIntent);
                // The result of this crop arrives under Crop.REQUEST_CROP in the branch below.
                startActivityForResult(cropIntent, Crop.REQUEST_CROP);
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            boolean saved = false;
            if (TextUtils.isEmpty(pendingImagePath)) {
                if (intent != null) {
                    // With no pending capture, the crop's output Uri is read from the result
                    // intent's MediaStore.EXTRA_OUTPUT extra.
                    String path = ((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
                    if (path != null) {
                        File croppedFile = new File(path);
                        if (!croppedFile.exists()) {
                            // A missing file is only logged. The copy is still attempted, and its
                            // outcome decides what happens next.
                            Log.w(LOG_TAG, "File does not exists: " + croppedFile.getPath());
                        }
                        // The timestamp names the stored copy. Once copyImage returns true, it
                        // also becomes the photo name that loadChildImage reads.
                        String timestamp = ImageFiles.timestamp();
                        try {
                            saved = ImageFiles.copyImage(this, timestamp, croppedFile);
                        } catch (IOException e) {
                            Log.e(LOG_TAG, "Could not save image.", e);
                            Toast.makeText(this, com.velrimex.morningroutines.R.string.error_could_not_save_the_picture, Toast.LENGTH_LONG).show();
                        }
                        if (saved) {
                            AppUtils.setPhotoName(this, timestamp);
                            loadChildImage();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // The square file is copied first, and then the original capture is deleted and the
            // path cleared. If copyImage throws, the original is kept and pendingImagePath stays
            // set.
            String squareTimestamp = ImageFiles.timestamp();
            try {
                saved = ImageFiles.copyImage(this, squareTimestamp, new File(buildSquareFileName(pendingImagePath)));
                String originalPath = pendingImagePath;
                if (originalPath != null) {
                    new File(originalPath).delete();
                    pendingImagePath = null;
                }
            } catch (IOException e) {
                Log.e(LOG_TAG, "Could not save user taken picture.", e);
                Toast.makeText(this, com.velrimex.morningroutines.R.string.error_could_not_save_the_picture, Toast.LENGTH_LONG).show();
            }
            if (saved) {
                AppUtils.setPhotoName(this, squareTimestamp);
                loadChildImage();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // timerState is inherited from BaseActivity. The view checks below follow one rule:
        // missingId names the view about to be looked up, and the first absent one ends in a
        // NullPointerException with its resource name.
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppComponent appComponent = AppUtils.getAppComponent(applicationContext);
        appComponent.preferenceStoreProvider.get();
        this.timerState = appComponent.timerStateProvider.get();
        this.trackingHelper = appComponent.trackingHelperProvider.get();
        this.requestPermissionHelper = appComponent.requestPermissionHelperProvider.get();

        View rootView = getLayoutInflater().inflate(com.velrimex.morningroutines.R.layout.activity_set_childs_image, null, false);
        int missingId = com.velrimex.morningroutines.R.id.btn_camera;
        if (ViewFinder.find(rootView, com.velrimex.morningroutines.R.id.btn_camera) != null) {
            missingId = com.velrimex.morningroutines.R.id.btn_delete;
            ImageView deleteButton = ViewFinder.find(rootView, com.velrimex.morningroutines.R.id.btn_delete);
            if (deleteButton != null) {
                missingId = com.velrimex.morningroutines.R.id.btn_gallery;
                if (ViewFinder.find(rootView, com.velrimex.morningroutines.R.id.btn_gallery) != null) {
                    // The root is cast before the remaining views are checked, so a layout with
                    // another root type throws ClassCastException even when every view exists.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    missingId = com.velrimex.morningroutines.R.id.guideline_profile_image_bottom;
                    if (ViewFinder.find(rootView, com.velrimex.morningroutines.R.id.guideline_profile_image_bottom) != null) {
                        missingId = com.velrimex.morningroutines.R.id.guideline_profile_image_top;
                        if (ViewFinder.find(rootView, com.velrimex.morningroutines.R.id.guideline_profile_image_top) != null) {
                            missingId = com.velrimex.morningroutines.R.id.kids_image;
                            ShapeableImageView kidsImage = ViewFinder.find(rootView, com.velrimex.morningroutines.R.id.kids_image);
                            if (kidsImage != null) {
                                missingId = com.velrimex.morningroutines.R.id.kids_image_border;
                                ShapeableImageView borderImageView = ViewFinder.find(rootView, com.velrimex.morningroutines.R.id.kids_image_border);
                                if (borderImageView != null) {
                                    missingId = com.velrimex.morningroutines.R.id.tutorial_text;
                                    if (ViewFinder.find(rootView, com.velrimex.morningroutines.R.id.tutorial_text) != null) {
                                        // The camera, gallery, guideline and tutorial views are
                                        // only checked for presence. The binding keeps only the
                                        // root, the delete button, the image and its border.
                                        this.binding = new ActivitySetChildsImageBinding(constraintLayout, deleteButton, kidsImage, borderImageView);
                                        setContentView(constraintLayout);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void onDeletePhotoClick(View view) {
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger != null) {
            // The press is logged before the imageLoaded check, so it is recorded even when there
            // is nothing to delete.
            FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", BundleKt.bundleOf(new Pair<>("content", "Set Child's Image Activity Screen"), new Pair<>("content_type", "Delete Current Image Button Pressed")));
            if (!this.imageLoaded) {
                Toast.makeText(this, getResources().getString(com.velrimex.morningroutines.R.string.title_no_image_to_delete), Toast.LENGTH_SHORT).show();
                return;
            }
            String title = getString(com.velrimex.morningroutines.R.string.title_delete_current_image);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            // The confirmation dialog runs the DependencyFactory built with this activity for its
            // OK button and has no cancel action.
            MessageDialog dialog = MessageDialogFactory.create(title, getString(com.velrimex.morningroutines.R.string.msg_delete_current_image), getString(com.velrimex.morningroutines.R.string.ok), new DependencyFactory(11, this), getString(com.velrimex.morningroutines.R.string.cancel), null, 32);
            dialog.show(getSupportFragmentManager(), MessageDialog.TAG);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
        throw null;
    }

    public final void onNextClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger != null) {
            FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", BundleKt.bundleOf(new Pair<>("content", "Set Child's Image Activity Screen"), new Pair<>("content_type", "Image Not Set")));
            // The flag is written before HomeActivity starts, and finish removes this screen so
            // Back does not return to it. The "Image Not Set" event is logged whether or not an
            // image was set.
            AppUtils.getPreferences(this).edit().putBoolean("pref_is_tutorial_already_shown", true).apply();
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
        throw null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Only the first grant result counts. An empty array, as after an interrupted request,
        // counts as denied. Once granted, request 2 continues to the camera and request 3 to the
        // image picker.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (this.requestPermissionHelper != null) {
                // A denial shows a snackbar on content_view, whose action is the ClickAction built
                // with this activity.
                PermissionHelper.showSnackbarWithAction(findViewById(com.velrimex.morningroutines.R.id.content_view), com.velrimex.morningroutines.R.string.msg_permissions_denied, new ClickAction(5, this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("requestPermissionHelper");
                throw null;
            }
        } else if (requestCode == 2) {
            launchCamera();
        } else if (requestCode == 3) {
            Crop.pickImage(this);
        }
        // The superclass is called on every path, after this method's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void onTakeImageClick(View view) {
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger != null) {
            FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", BundleKt.bundleOf(new Pair<>("content", "Set Child's Image Activity Screen"), new Pair<>("content_type", "Camera Button Pressed")));
            PermissionHelper permissionHelper = this.requestPermissionHelper;
            if (permissionHelper != null) {
                // If this returns true the camera opens at once. Otherwise nothing more happens
                // here, and a later grant for request 2 opens the camera from
                // onRequestPermissionsResult.
                if (permissionHelper.requestPermissionsIfNeeded(this, PermissionHelper.CAMERA_PERMISSIONS)) {
                    launchCamera();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("requestPermissionHelper");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
            throw null;
        }
    }

    public final void onUploadImageClick(View view) {
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger != null) {
            FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", BundleKt.bundleOf(new Pair<>("content", "Set Child's Image Activity Screen"), new Pair<>("content_type", "Photo Library Button Pressed")));
            // Limited to images, with no permission request first. The choice reaches the callback
            // registered in the constructor, not onActivityResult.
            this.photoPickerLauncher.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE), null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
        throw null;
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE or the temporary file cannot be
     * created. The path is stored before the camera starts so that onActivityResult can crop or
     * delete the file. The camera gets a Uri from ImageFiles.getUriForFile rather than
     * Uri.fromFile, and request code 1 matches the capture branch in onActivityResult.
     */
    public final void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                file = ImageFiles.createImageFile(this);
            } catch (IOException e) {
                Log.e(LOG_TAG, "Could not create temporary file for taking image.", e);
            }
            if (file != null) {
                this.pendingImagePath = file.getPath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageFiles.getUriForFile(this, file));
                startActivityForResult(intent, 1);
            }
        }
    }
}
