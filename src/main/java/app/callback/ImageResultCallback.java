/*
 * Starts the crop library on a picked image, writing into the activity's cache directory. The
 * cropped result arrives later through the activity's own result handling, and kind is stored but
 * not read.
 */
package app.callback;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * Result of the photo picker on the child-image screens (kind 3 settings, kind 5 set-up): a picked
 * image is cropped square into the cache file "cropped"; the crop returns to the activity with
 * request 6709 and the file in the "output" extra. No pick, nothing happens.
 */
public final class ImageResultCallback implements ActivityResultCallback<Uri> {
    public final int kind;
    public final Activity activity;

    public ImageResultCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri != null) {
            // Every crop writes to the same file name, so a new pick overwrites the previous crop.
            Crop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), "cropped"))).asSquare().start(activity);
        }
    }
}
