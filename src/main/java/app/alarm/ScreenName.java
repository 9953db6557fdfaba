/*
 * Gives each enum constant one fixed title string, read through the public final field title and
 * set only by the constructor.
 */
package app.alarm;

/**
 * Titles are written out per constant and do not follow from the names, e.g. FAQ_SCREEN carries
 * 'Question Screen'; ordinals follow this declaration order.
 */
public enum ScreenName {
    START_SCREEN("Start Screen"),
    SET_CHILD_IMAGE_SCREEN("Set Child's Image Activity Screen"),
    SET_CHILD_IMAGE("Set Theme Screen"),
    SET_CHILD_NAME("Child's Name Startup Screen"),
    SET_CHILD_THEME("Set Theme Screen"),
    FAQ_SCREEN("Question Screen"),
    BUY_SCREEN("Unlock Features Buy Screen"),
    RATE_US_SCREEN("Rate Us Screen"),
    SETTINGS_SCREEN("Settings - Main Screen"),
    SETTINGS_DETAIL_SCREEN("Settings Detail Screen"),
    SETTINGS_CHILD_SCREEN("Settings - Child's Settings Screen"),
    SETTINGS_SELECTED_THEME_SCREEN("Settings - Selected Theme Screen"),
    ACTIVITIES_SETTINGS_SCREEN("Settings - Activities Screen"),
    DIPLOMA_SCREEN("Diploma Screen"),
    CHILD_IMAGE_SCREEN("Settings - Child's Image Screen"),
    REWARD_SCREEN("Settings - Reward Screen"),
    REWARD_STARS_COUNT_SCREEN("Settings - Reward Stars Count Screen");

    public final String title;

    ScreenName(String title) {
        this.title = title;
    }

}
