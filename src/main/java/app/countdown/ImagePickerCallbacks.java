/*
 * Actions for the three image picker choices; ImagePickerDialog refuses to attach to an Activity
 * lacking them.
 */
package app.countdown;

public interface ImagePickerCallbacks {
    void onCameraClicked();
    void onPicturesClicked();
    void onRemoveClicked();
}
