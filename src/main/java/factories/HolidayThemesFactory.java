package factories;

import javax.inject.Provider;

import app.alarm.HolidayThemes;

import modules.ContextModule;

/**
 * Provides the holiday themes of the home screen; they need nothing from the module.
 */
public final class UtilityFactory implements Provider<HolidayThemes> {
    public UtilityFactory(ContextModule module) {
    }

    @Override
    public HolidayThemes get() {
        return new HolidayThemes();
    }
}
