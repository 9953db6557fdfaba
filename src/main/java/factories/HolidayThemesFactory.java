/*
 * Returns a new HolidayThemes on every get() call and ignores the module passed to the
 * constructor.
 */
package factories;

import javax.inject.Provider;

import app.alarm.HolidayThemes;

import modules.ContextModule;

/**
 * Provides the holiday themes of the home screen; they need nothing from the module.
 */
public final class HolidayThemesFactory implements Provider<HolidayThemes> {
    public HolidayThemesFactory(ContextModule module) {
    }

    @Override
    public HolidayThemes get() {
        return new HolidayThemes();
    }
}
