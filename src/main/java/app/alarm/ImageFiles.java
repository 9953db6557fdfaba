/*
 * Names, locates, copies and deletes JPEG images in the app's private image directory, and makes
 * content URIs for files. A logical name such as custom_activity_1 becomes JPEG_<name>.jpg through
 * getJpegFileName, and getImagePath places that under the getDir directory, so deleteImage,
 * getImageFile and copyImage agree on one path per name. createImageFile instead makes a uniquely
 * named file in the external pictures directory.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.purchase.BaseActivity;
import app.model.RoutineSchedule;
import app.model.RoutineType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ImageFiles {
    public static final String TAG;

    public static final File createImageFile(BaseActivity activity) throws IOException {
        // createTempFile creates the empty file and puts generated characters between prefix and
        // suffix, so names look like JPEG_<digits><yyyyMMdd_HHmmss>.jpg and two calls in one
        // second still get distinct files.
        File file = File.createTempFile("JPEG_", timestamp() + ".jpg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        Intrinsics.checkNotNullExpressionValue(file, "createTempFile(...)");
        return file;
    }

    public static final void deleteImage(Context context, String imageName) {
        // The result of delete is not checked, so a name with no file does nothing.
        String fileName = getJpegFileName(imageName);
        (new File(getImagePath(context, fileName))).delete();
    }

    public static final String timestamp() {
        // Device-local time at one-second resolution, digits only apart from the underscore.
        String formatted = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    public static File getRoutineImageFile(Context context, RoutineType type, RoutineSchedule subType, boolean onDemand) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(subType, "subType");
        String imageName;
        if ((imageName = getActivityImageName(type, subType, onDemand)) != null) {
            return getImageFile(context, imageName);
        }

        return null;
    }

    public static String getActivityImageName(RoutineType type, RoutineSchedule subType, boolean onDemand) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(subType, "subType");
        // The mapping rests on declaration order: RoutineType ordinal 0 gives custom_activity_N
        // and ordinal 1 gives custom_evening_activity_N, with RoutineSchedule ordinals 15 to 18
        // giving N = 1 to 4; reordering either enum changes which images are found.
        int ordinal = type.ordinal();
        String imageName = null;
        // Only the four custom activity slots have user images
        if (ordinal != 0) {
            if (ordinal == 1) {
                switch (subType.ordinal()) {
                    case 15:
                        imageName = "custom_evening_activity_1";
                        break;
                    case 16:
                        imageName = "custom_evening_activity_2";
                        break;
                    case 17:
                        imageName = "custom_evening_activity_3";
                        break;
                    case 18:
                        imageName = "custom_evening_activity_4";
                        break;
                    default:
                        break;
                }
            }
        } else {
            switch (subType.ordinal()) {
                case 15:
                    imageName = "custom_activity_1";
                    break;
                case 16:
                    imageName = "custom_activity_2";
                    break;
                case 17:
                    imageName = "custom_activity_3";
                    break;
                case 18:
                    imageName = "custom_activity_4";
                    break;
                default:
                    break;
            }
        }

        // E.g. type ordinal 1, subType ordinal 16 and onDemand true give
        // custom_evening_activity_2_ondemand.
        if (onDemand) {
            return imageName + "_ondemand";
        }

        return imageName;
    }

    public static String getJpegFileName(String imageName) {
        // E.g. custom_activity_1 becomes JPEG_custom_activity_1.jpg.
        return "JPEG_" + imageName + ".jpg";
    }

    /** A content: URI for one of the app's files, through its FileProvider (declared in the manifest). */
    public static Uri getUriForFile(Context context, File file) {
        // The authority is the package name plus .provider.TimerFileProvider; FileProvider throws
        // IllegalArgumentException for a file outside the paths it is configured to serve.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider.TimerFileProvider", file);
    }

    public static final File getImageFile(Context context, String imageName) {
        Intrinsics.checkNotNullParameter(imageName, "imageName");
        String fileName = getJpegFileName(imageName);
        // Only builds the path; the file need not exist.
        return new File(getImagePath(context, fileName));
    }

    public static String getImagePath(Context context, String fileName) {
        // getDir creates the directory if needed.
        File dir = context.getDir("morning_routines_images", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(dir, "getDir(...)");
        String path = dir.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
        // Android names the directory on disk with an app_ prefix, so the result is <data
        // dir>/app_morning_routines_images/JPEG_<name>.jpg.
        return path + File.separator + fileName;
    }

    public static final boolean copyImage(Context context, String imageName, File source) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        String fileName = getJpegFileName(imageName);
        File target = new File(getImagePath(context, fileName));
        // createNewFile is false when the target already exists, so copyImage never overwrites;
        // replacing an image means deleting it first with deleteImage.
        if (target.createNewFile()) {
            Log.i(TAG, "Created file at: " + target.getPath());
            // Both streams close on any outcome; a failed copy leaves no partial target behind,
            // which would make every later copy to this name return false.
            try (InputStream input = new FileInputStream(source);
                 OutputStream output = new FileOutputStream(target)) {
                byte[] buffer = new byte[1024];

                int read;
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
            } catch (IOException e) {
                target.delete();
                throw e;
            }
            return true;
        } else {
            return false;
        }
    }

    static {
        // E.g. ImageFiles has 10 characters and 10 + 8 = 18 fits in 23, giving acmeapp_ImageFiles;
        // a longer name keeps its first 14 characters, for a 22-character tag.
        String simpleName = ImageFiles.class.getSimpleName();
        // Log tags may not exceed 23 characters
        TAG = simpleName.length() + 8 <= 23 ? "acmeapp_".concat(simpleName) : "acmeapp_" + simpleName.subSequence(0, 14);
    }
}
