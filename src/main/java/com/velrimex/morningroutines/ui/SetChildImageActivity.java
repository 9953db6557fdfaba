package com.velrimex.morningroutines.ui;

import kotlin.jvm.internal.Intrinsics;
import app.coroutine.DependencyFactory;

import a6.ClickAction;

import app.callback.ImageResultCallback;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.os.BundleKt;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;

import kotlin.Pair;

import app.alarm.ImageFiles;
import app.alarm.PreferenceStore;
import app.alarm.AppUtils;
import app.alarm.PermissionHelper;
import app.alarm.TimerState;
import app.alarm.AnalyticsLogger;

import di.AppComponent2;

import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.layout.ActivitySetChildsImageBinding;

import app.purchase.BaseActivity;

import app.countdown.MessageDialog;

import app.dialog.MessageDialogFactory;

import app.view.ViewFinder;

/**
 * Sets the child's photo. The camera path saves a picture to a temporary file and crops it square.
 * The cropped file is copied into a timestamp-named image, and that name goes into preferences.
 * Delete asks for confirmation; next goes on to the home screen.
 */
public final class SetChildImageActivity extends BaseActivity {
    /**
     * The condition is always true, so the tag is "devco_" plus the first 14 characters:
     * "devco_SetChildImageA". That is 20 characters, under the 23 that Android once allowed for a
     * log tag.
     */
    public static final String LOG_TAG = 21 + 8 > 23 ? "devco_" + "SetChildImageActivity".subSequence(0, 14)
            : "devco_".concat("SetChildImageActivity");

    public AnalyticsLogger trackingHelper;
    public PermissionHelper requestPermissionHelper;
    public String pendingImagePath;
    public boolean imageLoaded;
    public ActivitySetChildsImageBinding binding;
    public final ActivityResultLauncher photoPickerLauncher;

    public SetChildImageActivity() {
        ActivityResultContracts.PickVisualMedia contract = new ActivityResultContracts.PickVisualMedia();
        // Registered in the constructor, so the launcher exists before the activity starts;
        // onUploadImageClick launches it.
        photoPickerLauncher = registerForActivityResult(contract, new ImageResultCallback(5, this));
    }

    /**
     * The crop is written to this name. The crop result finds the file by calling this again on
     * the same pendingImagePath, so both calls must see the same input. Null gives an empty
     * string.
     */
    public static String buildSquareFileName(String str) {
        if (str != null) {
            String substring = str.substring(str.lastIndexOf("."));
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            String substring2 = str.substring(0, str.lastIndexOf("."));
            Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
            return substring2 + "_square" + substring;
        }
        return "";
    }

    /**
     * imageLoaded becomes true only once the request is sent into the image view, and delete
     * relies on it. With no stored name or no file, nothing else changes, including the delete
     * button and border.
     */
    public final void loadChildImage() {
        String photoName = AppUtils.getPhotoName(this);
        imageLoaded = false;
        File imageFile = ImageFiles.getImageFile(this, photoName);
        if (!TextUtils.isEmpty(photoName) && imageFile.exists()) {
            if (imageFile.exists()) {
                try {
                    String computeMd5 = AppUtils.computeMd5(imageFile);
                    RequestCreator imageRequest = Picasso.get().load(imageFile);
                    // The file's MD5 is the request signature, tying the loaded image to the file
                    // contents and not only to its name.
                    imageRequest.stableKey(computeMd5);
                    imageRequest.error(com.velrimex.morningroutines.R.drawable.theme_placeholder);
                    imageRequest.placeholder(com.velrimex.morningroutines.R.drawable.theme_placeholder);
                    ActivitySetChildsImageBinding activitySetChildsImageBinding = this.binding;
                    if (activitySetChildsImageBinding != null) {
                        imageRequest.into((ShapeableImageView) activitySetChildsImageBinding.kidsImage);
                        imageLoaded = true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } catch (IOException e) {
                    // After a checksum failure the image is not requested and imageLoaded stays
                    // false. The delete button and border below are still shown.
                    Log.d(LOG_TAG, "Could not find file for checksum.", e);
                }
                ActivitySetChildsImageBinding deleteBinding = this.binding;
                if (deleteBinding != null) {
                    ((ImageView) deleteBinding.deleteButton).setVisibility(0);
                    ActivitySetChildsImageBinding borderBinding = this.binding;
                    if (borderBinding != null) {
                        ((ShapeableImageView) borderBinding.kidsImageBorder).setVisibility(0);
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
        // -1 is RESULT_OK. Request 1 is the camera capture and 6709 the crop.
        if (resultCode != -1) {
            // A cancelled or failed capture, or crop of it, deletes the temporary file and clears
            // the path. Request 6709 treats an empty pendingImagePath as a crop that did not start
            // from a capture.
            if (requestCode == 1 || requestCode == 6709) {
                String imagePath = pendingImagePath;
                if (imagePath != null) {
                    new File(imagePath).delete();
                    pendingImagePath = null;
                    return;
                }
                return;
            }
            super.onActivityResult(requestCode, resultCode, intent);
        } else if (requestCode == 1) {
            String takenImagePath = pendingImagePath;
            if (takenImagePath != null) {
                File file = new File(takenImagePath);
                // Crops the capture square into a file beside it, named by buildSquareFileName.
                Uri fromFile = Uri.fromFile(new File(buildSquareFileName(takenImagePath)));
                Crop cropHelper = Crop.of(Uri.fromFile(file), fromFile);
                cropHelper.asSquare();
                Intent cropIntent = cropHelper.getIntent(this);
                Intrinsics.checkNotNull(cropIntent);
                startActivityForResult(cropIntent, 6709);
            }
        } else if (requestCode == 6709) {
            boolean saved = false;
            // With no pending capture, the cropped file comes from the "output" Uri extra of the
            // result.
            if (TextUtils.isEmpty(pendingImagePath)) {
                if (intent != null) {
                    String path = ((Uri) intent.getParcelableExtra("output")).getPath();
                    if (path != null) {
                        File croppedFile = new File(path);
                        // A missing file is only logged. The copy is still tried, and its failure
                        // is reported by the catch below.
                        if (!croppedFile.exists()) {
                            Log.w(LOG_TAG, "File does not exists: " + croppedFile.getPath());
                        }
                        // The copy is stored under a timestamp name. That name becomes the photo
                        // name, and the image is reloaded, only when the copy succeeds.
                        String timestamp = ImageFiles.timestamp();
                        try {
                            saved = ImageFiles.copyImage(this, timestamp, croppedFile);
                        } catch (IOException e) {
                            Log.e(LOG_TAG, "Could not save image.", e);
                            Toast.makeText(this, com.velrimex.morningroutines.R.string.error_could_not_save_the_picture, 1).show();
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
            // Camera path: the square crop is copied and the original capture deleted. If the copy
            // throws, the capture stays and pendingImagePath keeps its value.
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
                Toast.makeText(this, com.velrimex.morningroutines.R.string.error_could_not_save_the_picture, 1).show();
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
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppComponent2 appComponent = (AppComponent2) AppUtils.getAppComponent(applicationContext);
        PreferenceStore preferenceStore = (PreferenceStore) appComponent.preferenceStoreProvider.get();
        this.timerState = (TimerState) appComponent.timerStateProvider.get();
        this.trackingHelper = (AnalyticsLogger) appComponent.trackingHelperProvider.get();
        this.requestPermissionHelper = (PermissionHelper) appComponent.requestPermissionHelperProvider.get();

        View inflate = getLayoutInflater().inflate(com.velrimex.morningroutines.R.layout.activity_set_childs_image, null, false);
        // As in the other screen, missingId names the first required view the layout lacks. The
        // camera, gallery, guideline and tutorial views are only checked for presence and are not
        // kept in the binding.
        int missingId = com.velrimex.morningroutines.R.id.btn_camera;
        if ((ImageView) ViewFinder.find(inflate, com.velrimex.morningroutines.R.id.btn_camera) != null) {
            missingId = com.velrimex.morningroutines.R.id.btn_delete;
            ImageView deleteButton = (ImageView) ViewFinder.find(inflate, com.velrimex.morningroutines.R.id.btn_delete);
            if (deleteButton != null) {
                missingId = com.velrimex.morningroutines.R.id.btn_gallery;
                if ((ImageView) ViewFinder.find(inflate, com.velrimex.morningroutines.R.id.btn_gallery) != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    missingId = com.velrimex.morningroutines.R.id.guideline_profile_image_bottom;
                    if ((Guideline) ViewFinder.find(inflate, com.velrimex.morningroutines.R.id.guideline_profile_image_bottom) != null) {
                        missingId = com.velrimex.morningroutines.R.id.guideline_profile_image_top;
                        if ((Guideline) ViewFinder.find(inflate, com.velrimex.morningroutines.R.id.guideline_profile_image_top) != null) {
                            missingId = com.velrimex.morningroutines.R.id.kids_image;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.find(inflate, com.velrimex.morningroutines.R.id.kids_image);
                            if (shapeableImageView != null) {
                                missingId = com.velrimex.morningroutines.R.id.kids_image_border;
                                ShapeableImageView borderImageView = (ShapeableImageView) ViewFinder.find(inflate, com.velrimex.morningroutines.R.id.kids_image_border);
                                if (borderImageView != null) {
                                    missingId = com.velrimex.morningroutines.R.id.tutorial_text;
                                    if ((CustomFontTextView) ViewFinder.find(inflate, com.velrimex.morningroutines.R.id.tutorial_text) != null) {
                                        this.binding = new ActivitySetChildsImageBinding(constraintLayout, deleteButton, shapeableImageView, borderImageView);
                                        setContentView(constraintLayout);
                                        ColorStateList.valueOf(-16777216);
                                        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                                        Resources.getSystem().getDisplayMetrics();
                                        ColorStateList.valueOf(getColor(android.R.color.white));
                                        getResources().getDimension(com.velrimex.morningroutines.R.dimen.round_corner_view_transformation_border_width);
                                        getResources().getDimension(com.velrimex.morningroutines.R.dimen.round_corner_view_transformation_corner_radius);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void onDeletePhotoClick(View view) {
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger != null) {
            FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", BundleKt.bundleOf(new Pair<>("content", "Set Child's Image Activity Screen"), new Pair<>("content_type", "Delete Current Image Button Pressed")));
            // imageLoaded is false both when no photo is stored and when loading it failed; either
            // way only a short toast shows. The analytics event above is logged in both cases.
            if (!this.imageLoaded) {
                Toast.makeText(this, getResources().getString(com.velrimex.morningroutines.R.string.title_no_image_to_delete), 0).show();
                return;
            }
            String dialogTag = MessageDialog.TAG;
            String string = getString(com.velrimex.morningroutines.R.string.title_delete_current_image);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Confirming runs the callback built from this activity; cancel has no action.
            MessageDialog dialog = MessageDialogFactory.create(string, getString(com.velrimex.morningroutines.R.string.msg_delete_current_image), getString(com.velrimex.morningroutines.R.string.ok), new DependencyFactory(11, this), getString(com.velrimex.morningroutines.R.string.cancel), null, 32);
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
            // Marks the tutorial as shown before leaving. finish() removes this screen, so going
            // back from home does not return here.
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
        // Only the first grant result counts, and 0 is PERMISSION_GRANTED. An empty array, as
        // after an interrupted request, counts as denied. Once granted, request 2 continues to the
        // camera and request 3 to the image picker.
        if (grantResults.length == 0 || grantResults[0] != 0) {
            if (this.requestPermissionHelper != null) {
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void onTakeImageClick(View view) {
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger != null) {
            FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", BundleKt.bundleOf(new Pair<>("content", "Set Child's Image Activity Screen"), new Pair<>("content_type", "Camera Button Pressed")));
            PermissionHelper permissionHelper = this.requestPermissionHelper;
            if (permissionHelper != null) {
                // If the permissions are not yet held, nothing launches here. The camera starts
                // from onRequestPermissionsResult with request code 2 once granted.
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
            this.photoPickerLauncher.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE), null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
        throw null;
    }

    /**
     * Does nothing when no app handles the capture intent or the temporary file cannot be created.
     * The path is stored before launch because onActivityResult for request 1 reads the capture
     * from it, not from the result intent.
     */
    public final void launchCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = null;
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                file = ImageFiles.createImageFile(this);
            } catch (IOException e) {
                Log.e(LOG_TAG, "Could not create temporary file for taking image.", e);
            }
            if (file != null) {
                this.pendingImagePath = file.getPath();
                intent.putExtra("output", ImageFiles.getUriForFile(this, file));
                startActivityForResult(intent, 1);
            }
        }
    }
}
