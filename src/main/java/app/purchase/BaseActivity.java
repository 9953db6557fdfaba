/*
 * Gives every screen two fields for shared services, filled in after construction, plus accessors
 * used by the routine flow and the view-model lazies. getRoutinesTimer and setRoutinesTimer read
 * and write the same timerState field. The other two only expose the activity's view-model store
 * and default creation extras.
 */
package app.purchase;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.alarm.PreferenceStore;
import app.alarm.TimerState;

/**
 * Base of the app's screens. Each screen fetches the shared preference store and timer state from
 * the component into these fields.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Both fields stay null until a screen fills them.
     */
    public PreferenceStore preferenceStore;
    public TimerState timerState;

    // The routine flow calls the timer state routinesTimer.
    public final TimerState getRoutinesTimer() {
        return timerState;
    }

    public final void setRoutinesTimer(TimerState routinesTimer) {
        this.timerState = routinesTimer;
    }

    // The view-model store and creation extras the screens' view-model lazies read.
    public final ViewModelStore getActivityViewModelStore() {
        return getViewModelStore();
    }

    public final CreationExtras getActivityCreationExtras() {
        return getDefaultViewModelCreationExtras();
    }
}
