/*
 * Shows each shared dialog fragment inside a Robolectric activity and checks what reaches the
 * caller when a button is pressed. A message dialog runs its action and closes. An input dialog
 * hands back the typed text or its placeholder, subject to a filter held on its companion. The
 * duration picker reports to its hosting activity through DurationCallback. Each dialog is
 * committed with show(), and the main looper is idled so its view exists before a button is
 * clicked.
 */
package com.velrimex.morningroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.countdown.DurationCallback;
import app.countdown.DurationPickerDialog;
import app.countdown.InputDialog;
import app.countdown.MessageDialog;
import app.dialog.MessageDialogFactory;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared dialogs hand the user's choice to their callers.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * The picker reports to the activity it is shown in; Host records each report as
     * token:duration, so token 2021 with 0 ms gives "2021:0".
     */
    public static class Host extends FragmentActivity implements DurationCallback {
        final List<String> picked = new ArrayList<>();

        @Override
        public void onDurationSet(int requestToken, long duration) {
            picked.add(requestToken + ":" + duration);
        }
    }

    /**
     * JUnit makes a new test object per test method, so every test gets its own fully set up host.
     */
    private final Host host = Robolectric.buildActivity(Host.class).setup().get();

    private DialogFragment show(DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        // show() only schedules the fragment transaction; idling the main looper commits it so
        // requireView() has a view.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void messageDialogButtonRunsItsAction() {
        List<String> ran = new ArrayList<>();
        // The lambda returns Unit.INSTANCE because the Kotlin function type expects Unit; the test
        // relies on the right button running the Reset action.
        MessageDialog dialog = MessageDialogFactory.create("Reset", "Reset all?", "Cancel", null, "Reset", () -> {
            ran.add("reset");
            return Unit.INSTANCE;
        }, 8);
        show(dialog).requireView().findViewById(R.id.velrimex_button_right).performClick();
        // Dismissal is posted, so the looper runs again before the fragment is looked up by its
        // tag and found gone.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("reset"), ran);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    private InputDialog showInputDialog(List<String> names) {
        return (InputDialog) show(InputDialog.newInstance("Name", "Kid", "Cancel", "OK", name -> {
            names.add(name);
            return Unit.INSTANCE;
        }));
    }

    @Test
    public void inputDialogDeliversTextOrPlaceholder() {
        List<String> names = new ArrayList<>();
        InputDialog dialog = showInputDialog(names);
        ((EditText) dialog.requireView().findViewById(R.id.velrimex_input)).setText("");
        dialog.requireView().findViewById(R.id.velrimex_button_right).performClick();
        assertEquals(List.of("Kid"), names);
    }

    @Test
    public void inputDialogStaysOpenForTextItsFilterRejects() {
        List<String> names = new ArrayList<>();
        // The filter sits on the companion, so it applies to every InputDialog; the finally block
        // puts back an accept-all filter so later tests are not affected.
        InputDialog.Companion.setInputFilter(text -> !text.isBlank());
        try {
            InputDialog dialog = showInputDialog(names);
            EditText input = dialog.requireView().findViewById(R.id.velrimex_input);
            input.setText(" ");
            dialog.requireView().findViewById(R.id.velrimex_button_right).performClick();
            // Idling lets any posted dismissal run; the blank entry must deliver nothing and leave
            // the dialog open, because the same view then takes "Mia".
            ShadowLooper.idleMainLooper();
            assertEquals(List.of(), names);
            input.setText("Mia");
            dialog.requireView().findViewById(R.id.velrimex_button_right).performClick();
            assertEquals(List.of("Mia"), names);
        } finally {
            InputDialog.Companion.setInputFilter(text -> true);
        }
    }

    @Test
    public void timePickerAcceptsMidnight() {
        // The arguments are set directly under the keys the dialog reads, with current_value 0 in
        // time-picker mode as midnight.
        DurationPickerDialog dialog = new DurationPickerDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("token", 2021);
        arguments.putString("title", "Reminder");
        arguments.putLong("current_value", 0L);
        arguments.putBoolean("used_as_time_picker", true);
        dialog.setArguments(arguments);
        // The report arrives during the click, so no looper idle is needed before the assertion.
        show(dialog).requireView().findViewById(R.id.button1).performClick();
        assertEquals(List.of("2021:0"), host.picked);
    }
}
