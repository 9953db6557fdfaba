/*
 * A callback for a text dialog's result that keeps a kind and a target. invoke never reads kind:
 * it writes the text straight to shared preferences under pref_reward, so the target must be a
 * RewardSettingsActivity.
 */
package app.sync;

import com.velrimex.morningroutines.ui.RewardSettingsActivity;

import app.alarm.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Text results of the settings input dialogs; kind 3 stores the entered reward (pref_reward), which
 * the reward screen's preference listener then shows.
 */
public final class InputDialogResult implements Function1<String, Unit> {
    public final int kind;
    public final Object target;

    public InputDialogResult(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(String text) {
        // The cast throws if the target is any other type.
        RewardSettingsActivity activity = (RewardSettingsActivity) this.target;
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting failure.
        AppUtils.getPreferences(activity).edit().putString("pref_reward", text).apply();
        return Unit.INSTANCE;
    }
}
