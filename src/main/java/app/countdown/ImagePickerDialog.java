/*
 * Dialog fragment offering camera, pictures and remove choices that hands the picked one to its
 * host Activity. onAttach requires the Activity to implement ImagePickerCallbacks and stores it,
 * onCreateView wires each button to an ImagePickerClickListener with index 0, 1 or 2, and onDetach
 * puts the no-op callbacks back so no detached Activity stays referenced.
 */
package app.countdown;

import android.view.Window;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public final class ImagePickerDialog extends DialogFragment {
    public static final NoOpImagePickerCallbacks NO_OP_CALLBACKS = new NoOpImagePickerCallbacks();

    /**
     * Starts as a no-op, so a click before attach or after detach calls nothing instead of throwing.
     */
    public ImagePickerCallbacks callbacks = NO_OP_CALLBACKS;

    @Override
    public final void onDetach() {
        super.onDetach();
        this.callbacks = NO_OP_CALLBACKS;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Done here because window features must be requested before the dialog's content view is
        // installed, which happens after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ImagePickerCallbacks) {
            this.callbacks = (ImagePickerCallbacks) activity;
        } else {
            throw new IllegalStateException("Activity has to implement Callbacks.");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Wrapping the context in AppTheme styles the inflated view with that theme whatever the
        // host's theme is; passing false leaves attaching the view to the fragment.
        final View view = LayoutInflater.from(new ContextThemeWrapper(requireContext(), com.velrimex.morningroutines.R.style.AppTheme)).inflate(com.velrimex.morningroutines.R.layout.alert_dialog_custom_image_picker_view, container, false);
        view.findViewById(com.velrimex.morningroutines.R.id.camera).setOnClickListener(new ImagePickerClickListener(this, 0));
        view.findViewById(com.velrimex.morningroutines.R.id.pictures).setOnClickListener(new ImagePickerClickListener(this, 1));
        view.findViewById(com.velrimex.morningroutines.R.id.remove).setOnClickListener(new ImagePickerClickListener(this, 2));
        return view;
    }

    public static final String TAG;

    // Keeps the tag within the 23 character limit for log tags.
    static {
        String simpleName = ImagePickerDialog.class.getSimpleName();
        // ImagePickerDialog is 17 characters, so 17 + 8 = 25 exceeds 23 and the tag becomes
        // "example_" plus the first 14 characters, "example_ImagePickerDia", which is 22
        // characters long.
        TAG = simpleName.length() + 8 > 23 ? "example_" + simpleName.subSequence(0, 14) : "example_".concat(simpleName);
    }
}
