/*
 * Pairs the repository with a state flow seeded with LOADING. Nothing here moves the state on, so
 * whoever renders the screen must set a DevSettingsLoaded or ERROR value.
 */
package app.dev;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.devsettings.DevSettingsStates;

/**
 * View model of the developer settings screen: the repository whose rows the screen shows
 * (source) and the screen's state, LOADING until the screen hands it the rows or an error.
 */
public final class DevSettingsViewModel extends ViewModel {
    public final DevSettingsRepository source;
    public final MutableStateFlow state;

    public DevSettingsViewModel(DevSettingsRepository source) {
        this.source = source;
        this.state = StateFlowKt.MutableStateFlow(DevSettingsStates.LOADING);
    }
}
