/*
 * Implements the three picker callbacks with empty bodies, so a dialog can call them without a
 * null check.
 */
package app.countdown;

/**
 * Callbacks of an ImagePickerDialog that is not attached: a click then does nothing.
 */
public final class NoOpImagePickerCallbacks implements ImagePickerCallbacks {
    @Override
    public void onCameraClicked() {
    }

    @Override
    public void onPicturesClicked() {
    }

    @Override
    public void onRemoveClicked() {
    }
}
