package factories;

import app.alarm.HolidayThemes;

import modules.ContextModule;

/**
 * Provides the holiday themes of the home screen; they need nothing from the module.
 */
public final class UtilityFactory implements p8.c_2<HolidayThemes> {
    public UtilityFactory(ContextModule module) {
    }

    // The argument is the merged-class kind.
    public UtilityFactory(int kind) {
    }

    @Override
    public HolidayThemes get() {
        return new HolidayThemes();
    }
}
