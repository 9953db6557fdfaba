/*
 * Tests of the child's photo screens. They call the click handlers and onActivityResult directly
 * instead of launching real pickers. The first test walks one ChildImageActivity through a whole
 * photo cycle: a delete with no photo, an unreadable crop, a readable crop stored under a name
 * kept in preferences, and a confirmed delete that clears that name. The second reuses the shared
 * camera-then-library helper. The third checks that every permission the photo flow asks for is
 * declared in the manifest.
 */
package com.velrimex.morningroutines.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.alarm.AppUtils;
import app.alarm.ImageFiles;
import app.alarm.PermissionHelper;
import app.countdown.MessageDialog;

import com.squareup.picasso.PicassoProvider;
import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.settings.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The child's photo: a cropped pick becomes the photo (pref_photo_name), also after a cancelled
 * photo crop; delete asks first and clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildImageScreensTest {
    @Test
    public void pickedPhotoIsStoredAndDeleted() throws IOException {
        // Android creates the library's PicassoProvider at process start; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.velrimex.morningroutines.com.squareup.picasso");
        ChildImageActivity screen = Robolectric.setupActivity(ChildImageActivity.class);
        // The handler gets no view; with no photo yet it only shows a toast.
        screen.onDeletePhotoClick(null);
        assertEquals(screen.getString(R.string.title_no_image_to_delete), ShadowToast.getTextOfLatestToast());

        // The crop of a picked image comes back with its file in "output"; one that cannot be read
        // is not saved and leaves no file behind.
        File cropped = new File(screen.getCacheDir(), "cropped");
        // The result under 6709 names a file that does not exist yet, so there is nothing to read.
        screen.onActivityResult(6709, Activity.RESULT_OK, new Intent().putExtra("output", Uri.fromFile(cropped)));
        assertEquals(screen.getString(R.string.error_could_not_save_the_picture), ShadowToast.getTextOfLatestToast());
        // The image directory is still empty, so the failed save left no file behind.
        assertEquals(0, screen.getDir("morning_routines_images", 0).list().length);
        // Once the file exists, the same result succeeds.
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[]{1, 2, 3});
        }
        screen.onActivityResult(6709, Activity.RESULT_OK, new Intent().putExtra("output", Uri.fromFile(cropped)));
        String photoName = AppUtils.getPhotoName(screen);
        // The saved name is recorded in preferences, and the file exists where ImageFiles resolves
        // that name.
        assertFalse(photoName.isEmpty());
        assertTrue(ImageFiles.getImageFile(screen, photoName).exists());
        assertTrue(screen.hasImage);
        // The file's MD5, the image's cache key, in its usual 32 lowercase hex digits.
        assertEquals("5289df737df57326fcdd22597afb1fac", AppUtils.computeMd5(cropped));

        screen.onDeletePhotoClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        // With a photo present, delete asks first, and the right-hand button confirms.
        MessageDialog dialog = (MessageDialog) screen.getSupportFragmentManager().findFragmentByTag(MessageDialog.TAG);
        dialog.requireView().findViewById(R.id.velrimex_button_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming resets the stored name to the empty string and shows the no-image view.
        assertEquals("", AppUtils.getPhotoName(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_image_selected).getVisibility());
    }

    @Test
    public void libraryPickAfterACancelledPhotoCropIsTheChildsPhoto() {
        // The camera and library buttons here are R.id.camera and R.id.library_text.
        SettingsTestSupport.INSTANCE.assertLibraryPickAfterCancelledPhotoCrop(Robolectric.setupActivity(ChildImageActivity.class), R.id.camera, R.id.library_text);
    }

    /** Android refuses without asking a permission that the manifest does not declare. */
    @Test
    public void everyRequestedPermissionIsDeclared() throws Exception {
        // KidsImageActivity, not ChildImageActivity, is the screen whose camera request is
        // checked.
        KidsImageActivity screen = Robolectric.setupActivity(KidsImageActivity.class);
        screen.onTakeImageClick(null);
        // The permissions of the last runtime request, together with the helper's fixed camera
        // set, must all appear among the manifest's requested permissions.
        List<String> asked = new ArrayList<>(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
        asked.addAll(Arrays.asList(PermissionHelper.CAMERA_PERMISSIONS));
        // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
        List<String> declared = Arrays.asList(screen.getPackageManager()
                .getPackageInfo(screen.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(declared + " lacks " + asked, declared.containsAll(asked));
    }
}
