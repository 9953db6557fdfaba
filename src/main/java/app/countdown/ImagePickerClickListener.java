/*
 * Click handler for ImagePickerDialog's three options that forwards the tap to the dialog's
 * current callbacks and then dismisses the dialog.
 */
package app.countdown;

import android.view.View;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final ImagePickerDialog owner;

    public ImagePickerClickListener(ImagePickerDialog dialog, int kind) {
        this.kind = kind;
        owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 is camera and 1 is pictures; any other value, including the 2 the dialog passes,
        // means remove. In every branch the callback runs before dismiss.
        switch (kind) {
            case 0: {
                final ImagePickerDialog dialog = this.owner;
                dialog.callbacks.onCameraClicked();
                dialog.dismiss();
                break;
            }
            case 1: {
                final ImagePickerDialog dialog = this.owner;
                dialog.callbacks.onPicturesClicked();
                dialog.dismiss();
                break;
            }
            default: {
                final ImagePickerDialog dialog = this.owner;
                dialog.callbacks.onRemoveClicked();
                dialog.dismiss();
                break;
            }
        }
    }
}
