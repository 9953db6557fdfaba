package app.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs (message, input, duration and delete-image dialogs).
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
