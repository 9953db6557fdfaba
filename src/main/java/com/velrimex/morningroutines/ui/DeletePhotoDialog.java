/*
 * Builds a two-button alert: OK calls the host activity's listener, and Cancel only dismisses the
 * dialog.
 */
package com.velrimex.morningroutines.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velrimex.morningroutines.R;

/**
 * Asks to confirm deleting the current image; a confirmation goes to the host activity, which
 * has to be a PhotoDeleteListener.
 */
public class DeletePhotoDialog extends DialogFragment {

    /**
     * Implemented by the host activity; the dialog never keeps a reference to it.
     */
    public interface PhotoDeleteListener {
        void onPhotoDeleteConfirmed();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity is looked up at click time and not stored, so after a configuration change
        // the recreated activity receives the confirmation. A host that is not a
        // PhotoDeleteListener throws ClassCastException.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_delete_current_image)
                .setMessage(R.string.msg_delete_current_image)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((PhotoDeleteListener) requireActivity()).onPhotoDeleteConfirmed();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
